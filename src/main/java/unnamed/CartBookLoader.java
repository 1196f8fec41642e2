/*
 * Loads the books in the shopping cart by turning the ids stored in ShoppingDb into a query string
 * on the cart URL. Replies go to CartRefreshCallback, which copies the stored quantities onto the
 * fetched books.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;

public final class CartBookLoader extends CachedPostTask<Book> {
    final class CartBookParser extends ListResponse<Book> {
    }

    @Override
    protected final ApiResponse<ListResult<Book>> createFetcher() {
        return new CartBookParser();
    }

    @Override
    protected final String getPageKey(int pageIndex) {
        // The page key is the full request URL, rebuilt from the current cart on each call and
        // independent of pageIndex; an empty cart gives bookids=%5B%5D, the UTF-8 encoding of [].
        ShoppingDb shoppingDb = ShoppingDb.getInstance();
        ArrayList<Book> cart = shoppingDb.listShopping();
        JSONArray json_ids = new JSONArray();
        for (int i = 0; i < cart.size(); i++) {
            json_ids.put(cart.get(i).id);
        }
        String json_ids_str = "";
        try {
            json_ids_str = URLEncoder.encode(json_ids.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            json_ids_str = json_ids.toString();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(ApiUrls.shoppingListUrl).append("?bookids=").append(json_ids_str);
        return builder.toString();
    }

    public CartBookLoader(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final PageLoader.PageCallback createCallback(ApiCallback callback) {
        return newCallback(callback);
    }

    @Override
    protected final CachedPostHandler<Book> newCallback(ApiCallback<ListResult<Book>> callback) {
        return new CartRefreshCallback(this, this, callback);
    }
}
