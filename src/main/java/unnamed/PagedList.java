/*
 * Gson-backed page of results: the "data" array plus page index, page count, cursor and total,
 * exposed through the ListResult getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PagedList<T> extends ListResult<T> {

	private static final long serialVersionUID = -6502069779001665313L;

	@SerializedName("data")
	public ArrayList<T> array = new ArrayList<>();

	protected int count;
	protected String cursor;
	protected int page;
	protected int total;
	
	@Override
	public final ArrayList<T> getArray() {
		return array;
	}

	@Override
	public final int getPageCount() {
		return count;
	}

	@Override
	public final String getPageCuror() {
		return cursor;
	}

	@Override
	public final int getPageIndex() {
		return page;
	}

	@Override
	public final int getTotalCount() {
		return total;
	}

	@Override
	public final boolean isLastPage() {
		// A count of 0 never reports the last page; with count 3, page 3 is the last page and page
		// 2 is not.
		return count > 0 && page >= count;
	}

}
