/*
 * Pages through the books of one category: each page POSTs categoryCode, the page number and a
 * size of 15 to the book list URL. Its parser reads the reply status, fills the task's tags field
 * with the parsed Ad list, and collects the "data" array into Books.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Title: CategoryBookListAction
 */
public final class CategoryBookListTask extends CachedPostTask<Book> {

    public String categoryCode;
    public String subCategory;
    public ArrayList<Ad> tags;

    public CategoryBookListTask(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final String getPageKey(int pageSequence) {
        return ApiUrls.bookListUrl;
    }

    @Override
    protected final HashMap<String, Object> getPageParams(int pageSequence) {
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("category", categoryCode);
        params.put("page", Integer.valueOf(pageSequence));
        params.put("size", Integer.valueOf(15));

        return params;
    }

    @Override
    protected final ApiResponse<ListResult<Book>> createFetcher() {
        return new CategoryBookParser();
    }

    final class CategoryBookParser extends ListResponse<Book> {

        @Override
        public final ListResult<Book> parseList(String json) {
            PagedList<Book> results = new PagedList<Book>();

            JSONObject jo = parseStatus(json);
            // success is set by parseStatus, and a failed status makes the whole page null rather
            // than empty.
            if (success) {
                PagedList<Ad> _tags = toList(
                        jo.optJSONArray(""), Ad.class);
                // tags keeps its previous value when no Ad list is parsed from the reply.
                if (_tags != null) {
                    tags = _tags.getArray();
                }

                PagedList<Book> list = toList(
                        jo.optJSONArray("data"), Book.class);
                // When no book list is parsed, the result is still an empty, non-null list.
                if (list != null) {
                    for (Book entity : list.getArray()) {
                        results.getArray().add(entity);
                    }
                }
            }
            else {
                return null;
            }

            return results;
        }
    }
}
