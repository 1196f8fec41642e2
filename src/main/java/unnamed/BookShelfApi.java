/*
 * Sends book-shelf changes as POST requests, either removing several books at once or adding one;
 * replies are read only as raw JSON with no parsed result.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public final class BookShelfApi extends ApiRequest<Void> {
    @Override
    protected final ApiResponse<Void> createFetcher() {
        return new RawJsonResponse();
    }

    public final void removeBooks(ArrayList<String> bookids, ApiCallback<Void> callback) {
        // The ids are packed into one JSON array and sent as a single bookids value, URL-encoded
        // as UTF-8; an empty list sends the encoded form of [], and if the charset is refused the
        // unencoded array text is sent instead.
        JSONArray json_ids = new JSONArray();
        for (int i = 0; i < bookids.size(); i++) {
            json_ids.put(bookids.get(i));
        }
        HashMap<String, Object> params = new HashMap<>();
        try {
            params.put("bookids", URLEncoder.encode(json_ids.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("bookids", json_ids.toString());
        }
        post(ApiUrls.userBookRemoveUrl, params, callback);
    }

    public final void addBook(String bookid, ApiCallback<Void> callback) {
        StringBuilder builder = new StringBuilder().append(ApiUrls.userBookAddUrl);
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookid", bookid);
        post(builder, params, callback);
    }

    public BookShelfApi(TaskRegistry registry) {
        super(registry);
    }
}
