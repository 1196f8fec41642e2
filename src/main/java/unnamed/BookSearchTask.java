/*
 * Runs a paged book search: each page POSTs the keyword, the search type, the page number and a
 * size of 15 to the search URL, and the reply is parsed into Book entries.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Title: BookSearchTask
 */
public final class BookSearchTask extends CachedPostTask<Book> {

    public int searchType;
    public String keyword;

    public BookSearchTask(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final String getPageKey(int pageSequence) {
        return ApiUrls.bookSearchUrl;
    }

    @Override
    protected final HashMap<String, Object> getPageParams(int pageSequence) {
        HashMap<String, Object> params = new HashMap<String, Object>();

        // A keyword that StringUtils.isEmpty rejects is sent as an empty string; any other keyword
        // is URL-encoded as UTF-8, or sent raw if that charset is unsupported.
        if (!StringUtils.isEmpty(keyword)) {
            try {
                params.put("keyword", URLEncoder.encode(keyword, "UTF-8"));
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                params.put("keyword", keyword);
            }
        }
        else {
            params.put("keyword", "");
        }
        // searchType goes out as an int, and it is 0 if it was never set.
        params.put("type", Integer.valueOf(searchType));
        params.put("page", Integer.valueOf(pageSequence));
        params.put("size", Integer.valueOf(15));

        return params;
    }

    @Override
    protected final ApiResponse<ListResult<Book>> createFetcher() {
        return new BookSearchParser();
    }

    final class BookSearchParser extends ListResponse<Book> {

    }
}
