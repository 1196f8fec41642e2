/*
 * Intercepts cart replies so that the list handed on to the inherited cached-list handler reflects
 * quantities kept on the device rather than whatever the server returned.
 */
package unnamed;

import java.util.ArrayList;

final class CartRefreshCallback extends CachedPostTask.CachedPostHandler<Book> {
    final CartBookLoader owner;
    CartRefreshCallback(CartBookLoader loader, CachedPostTask task, ApiCallback callback) {
        super(task, callback);
        this.owner = loader;
    }

    @Override
    public final void onSuccess(final ApiResponse2<ListResult<Book>> response2) {
        final ListResult<Book> page = response2.data;
        final ApiResponse<ListResult<Book>> response = response2.getResponse();
        ShoppingDb shoppingDb = ShoppingDb.getInstance();
        final ArrayList<Book> books = shoppingDb.listShopping();
        // carry the locally stored cart quantities over to the fetched books, at least one each
        if (response.isSuccess() && page != null) {
            for (int i = 0; i < page.getArray().size(); i++) {
                Book book = page.getArray().get(i);
                // Linear search by id in which the first local match wins. Example: stored a×3 and
                // fetched a and b, with b's number 0, gives a=3 and b=1.
                for (int j = 0; j < books.size(); j++) {
                    if (books.get(j).id.equals(book.id)) {
                        book.number = books.get(j).number;
                        break;
                    }
                }
                if (book.number <= 0) {
                    book.number = 1;
                }
            }
        }
        // Runs whether or not the merge ran, so failed or empty replies still reach the base
        // handler and the caller.
        super.onSuccess(response2);
    }
}
