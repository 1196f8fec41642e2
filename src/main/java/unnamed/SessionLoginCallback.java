/*
 * Completes a login. When the reply succeeds and carries a parsed UserProfile, LoginManager
 * records the login type, the account code, the password and the profile; the wrapped callback
 * gets the reply either way.
 */
package unnamed;

final class SessionLoginCallback extends ApiRequest.DelegatingCallback<UserProfile> {
    final UserApi owner;
    private final int type;
    private final String code;
    private final String pwd;
    SessionLoginCallback(UserApi userApi, ApiCallback callback, int type, String code, String pwd) {
        super(callback);
        this.owner = userApi;
        this.type = type;
        this.code = code;
        this.pwd = pwd;
    }

    @Override
    public final void handleResponse(ApiResponse2<UserProfile> response2) {
        UserProfile info = response2.data;
        ApiResponse response = response2.getResponse();
        if (response != null && response.isSuccess()) {
            // A successful reply without a profile does not log in locally.
            if (info != null) {
                LoginManager.get().login(this.type, this.code, this.pwd, info);
            }
        }
        super.handleResponse(response2);
    }
}
