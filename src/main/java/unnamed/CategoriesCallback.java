/*
 * Runs the normal parse of a category-list reply. When the result is a success and the list has a
 * non-null array, the array is also saved through LoginManager.setCategory. The parsed list is
 * returned either way, and it may be null.
 */
package unnamed;

/**
 * Title: CategoriesCallback
 */
final class CategoriesCallback extends ApiRequest.DelegatingCallback {
    final BookActionTask owner;

    CategoriesCallback(BookActionTask action, ApiCallback listener) {
        super(listener);
        this.owner = action;
    }

    @Override
    public final Object parseResponse(ApiResponse2 response, String json) {
        ListResult<Category> list = (ListResult) super.parseResponse(response, json);

        ApiResponse result = response.getApiResult();
        if (result.isSuccess() && list != null && list.getArray() != null) {
            LoginManager.get().setCategory(list.getArray());
        }

        return list;
    }

}
