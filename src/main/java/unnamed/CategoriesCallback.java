package unnamed;

/**
 * Title: CategoriesCallback
 */
final class CategoriesCallback extends ApiRequest.ApiCallback {
    final BookActionTask owner;

    CategoriesCallback(BookActionTask action, ResponseListener listener) {
        super(listener);
        this.owner = action;
    }

    @Override
    public final Object parseResponse(ApiResponse response, String json) {
        ListResult<Category> list = (ListResult) super.parseResponse(response, json);

        ApiResult result = response.getApiResult();
        if (result.isSuccess() && list != null && list.getArray() != null) {
            LoginManager.get().setCategory(list.getArray());
        }

        return list;
    }

}
