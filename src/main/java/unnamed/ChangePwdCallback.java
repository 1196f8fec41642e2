/*
 * Wraps a password-change callback so that, once the server reports success, the new password is
 * also stored through LoginManager before the wrapped callback runs; failures pass straight
 * through.
 */
package unnamed;

final class ChangePwdCallback extends ApiRequest.DelegatingCallback<Void> {
    final UserApi owner;
    private final String newPwd;
    ChangePwdCallback(UserApi userApi, ApiCallback callback, String newPwd) {
        super(callback);
        this.owner = userApi;
        this.newPwd = newPwd;
    }

    @Override
    public final void handleResponse(ApiResponse2<Void> response2) {
        ApiResponse response = response2.getResponse();
        if (response != null && response.isSuccess()) {
            LoginManager.get().chgpwd(this.newPwd);
        }
        super.handleResponse(response2);
    }
}
