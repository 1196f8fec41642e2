/*
 * Pages through BookNote entries from the remark list URL: CachedPostTask POSTs the page number
 * and a fixed size of 15 for each page, and HomeListParser, a plain ListResponse, turns each reply
 * into a ListResult.
 */
package unnamed;

import java.util.HashMap;

/**
 * Title: HomeListAction
 */
public final class HomeListTask extends CachedPostTask<BookNote> {

    public HomeListTask(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final String getPageKey(int pageSequence) {
        return ApiUrls.remarkListUrl;
    }

    @Override
    protected final HashMap<String, Object> getPageParams(int pageSequence) {
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("page", Integer.valueOf(pageSequence));
        params.put("size", Integer.valueOf(15));

        return params;
    }

    @Override
    protected final ApiResponse<ListResult<BookNote>> createFetcher() {
        return new HomeListParser();
    }

    final class HomeListParser extends ListResponse<BookNote> {
    }
}
