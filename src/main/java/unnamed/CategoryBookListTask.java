package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Title: CategoryBookListAction
 */
public final class CategoryBookListTask extends CachedPostTask<BookEntity> {

    public String category;
    public ArrayList<AdsEntity> tags;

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

        params.put("category", category);
        params.put("page", Integer.valueOf(pageSequence));
        params.put("size", Integer.valueOf(15));

        return params;
    }

    @Override
    protected final ApiResult<ListResult<BookEntity>> createFetcher() {
        return new CategoryBookParser();
    }

    final class CategoryBookParser extends ListResponse<BookEntity> {

        @Override
        public final ListResult<BookEntity> parseList(String json) {
            PagedList<BookEntity> results = new PagedList<BookEntity>();

            JSONObject jo = parseStatus(json);
            if (success) {
                PagedList<AdsEntity> _tags = toList(
                        jo.optJSONArray(""), AdsEntity.class);
                if (_tags != null) {
                    tags = _tags.getArray();
                }

                PagedList<BookEntity> list = toList(
                        jo.optJSONArray("data"), BookEntity.class);
                if (list != null) {
                    for (BookEntity entity : list.getArray()) {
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
