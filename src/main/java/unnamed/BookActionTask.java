/*
 * Groups book-related API calls on one ApiRequest whose default fetcher parses a Book.
 * getCategories POSTs with no params through a CategoriesCallback that also stores the categories.
 * getBookDetail GETs the detail URL with the book id appended. deleteComment and scoreBook POST to
 * the comment URLs and parse their replies as raw JSON.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Title: BookActionTask
 */
public final class BookActionTask extends ApiRequest<Book> {

    public BookActionTask(TaskRegistry registry) {
        super(registry);
    }

    public final void getCategories(ApiCallback<ListResult<Category>> listener) {
        String url = ApiUrls.categoryUrl;
        // An empty map still sends a POST, only with no form fields.
        HashMap<String, Object> params = new HashMap<String, Object>();

        CategoriesCallback callback = new CategoriesCallback(this, listener);
        post(url, params, new CategoryParser(), callback);
    }

    public final void getBookDetail(String bookId, ApiCallback<Book> listener) {
        StringBuilder url = new StringBuilder();
        url.append(ApiUrls.bookDetailUrl).append("").append(bookId);

        get(url, getFetcher(), listener);
    }

    public final void deleteComment(String id, ApiCallback<Void> listener) {
        String url = ApiUrls.commentRemoveUrl;
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("", id);
        post(url, params, new RawJsonResponse(), listener);
    }

    public final void scoreBook(String bookId, String content, float score, ApiCallback<Void> listener) {
        String url = ApiUrls.commentAddUrl;
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("bookid", bookId);
        // The score is sent as a Float object, and the content is URL-encoded as UTF-8 or sent as
        // raw text if that charset is missing; content must be non-null for the encoder.
        params.put("score", Float.valueOf(score));

        try {
            params.put("content", URLEncoder.encode(content, "UTF-8"));
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("content", content);
        }
        post(url, params, new RawJsonResponse(), listener);
    }

    @Override
    protected final ApiResponse<Book> createFetcher() {
        return new BookDetailParser();
    }

    final class BookDetailParser extends ResponseParser<Book> {

    }

    final class CategoryParser extends ListResponse<Category> {

    }
}
