/*
 * Loads the user's book list page by page for the cached paging base class, posting a page number
 * with a fixed size of 15 to one URL and parsing each reply as a list of Book.
 */
package unnamed;

import java.util.HashMap;

public final class BookPageLoader extends CachedPostTask<Book> {
    final class BookPageParser extends ListResponse<Book> {
    }

    @Override
    protected final ApiResponse<ListResult<Book>> createFetcher() {
        return new BookPageParser();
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
        return ApiUrls.userBookListUrl;
    }

    public BookPageLoader(TaskRegistry registry) {
        super(registry);
    }
}
