/*
 * Pages through the user's favourites, posting a page number and a fixed size of 15 to the
 * favourites URL and parsing each reply as a list of ReadingHistory entries rather than Book.
 */
package unnamed;

import java.util.HashMap;

public final class FavoritePageLoader extends CachedPostTask<ReadingHistory> {
    final class FavoritePageParser extends ListResponse<ReadingHistory> {
    }
    @Override
    protected final ApiResponse<ListResult<ReadingHistory>> createFetcher() {
        return new FavoritePageParser();
    }

    @Override
    protected final HashMap<String, Object> getPageParams(int pageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", 15);
        return params;
    }

    @Override
    protected final String getPageKey(int pageIndex) {
        return ApiUrls.favListUrl;
    }

    public FavoritePageLoader(TaskRegistry registry) {
        super(registry);
    }
}
