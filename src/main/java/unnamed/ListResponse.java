/*
 * Parses a list response. parseStatus reads the status and the data object, and when that
 * succeeds, the "data" array is turned by gson into a PagedList of the element type the subclass
 * names. parseJson only forwards to parseList.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListResponse<T> extends ResponseParser {

	public ListResult<T> parseList(final String json) {

		final JSONObject jsdata = this.parseStatus(json);

		ListResult<T> data = null;
		// On failure the result is null, not an empty list.
		if (this.success) {
			// the element class is the type argument given by the concrete subclass
			data = this.toList(jsdata.optJSONArray("data"),
					(Class<T>) ((ParameterizedType) this.getClass().getGenericSuperclass())
							.getActualTypeArguments()[0]);
		}

		return data;
	}

	@Override
	public final Object parseJson(final String json) {

		return this.parseList(json);
	}

	protected final <D> D toObject(final JSONObject jsdata, final Class<D> beanclz) {

		return this.gson.fromJson(jsdata.toString(), beanclz);
	}

	public final <D> PagedList<D> toList(final JSONArray jsarray, final Class<D> beanclz) {

		PagedList<D> list = null;
		D entity = null;
		// A null array gives null and an empty array gives an empty list. Each element that fails
		// to parse or maps to null is skipped, so three elements with a bad second one yield a
		// list of two.
		if (null != jsarray) {
			list = new PagedList<D>();
			for (int i = 0; i < jsarray.length(); ++i) {
				entity = null;
				try {
					entity = this.toObject(jsarray.getJSONObject(i), beanclz);
				} catch (final Exception e) {
					e.printStackTrace();
				}

				if (null != entity) {
					list.array.add(entity);
				}
			}
		}

		return list;
	}
}
