/*
 * Hooks profile parsing so that a successfully parsed UserProfile is copied into LoginManager
 * before the result reaches the wrapped callback; a null profile or a failed reply leaves
 * LoginManager unchanged.
 */
package unnamed;

final class ProfileFetchCallback extends ApiRequest.DelegatingCallback {
    final UserApi owner;
    ProfileFetchCallback(UserApi userApi, ApiCallback callback) {
        super(callback);
        this.owner = userApi;
    }

    @Override
    public final Object parse(ApiResponse2 response2, String json) {
        UserProfile info = (UserProfile)super.parse(response2, json);
        if (response2.getResponse().isSuccess() && info != null) {
            LoginManager.get().updateInfo(info);
        }
        return info;
    }
}
