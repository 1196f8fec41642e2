/*
 * Wraps a profile-update callback so that, after a successful reply, the profile object that was
 * sent is written into LoginManager; the local copy therefore matches what was submitted, not
 * anything the server returned.
 */
package unnamed;

final class SaveProfileCallback extends ApiRequest.DelegatingCallback<Void> {
    final UserApi owner;
    private final UserProfile info;
    SaveProfileCallback(UserApi userApi, ApiCallback callback, UserProfile profile) {
        super(callback);
        this.owner = userApi;
        this.info = profile;
    }

    @Override
    public final void handleResponse(ApiResponse2<Void> response2) {
        ApiResponse response = response2.getResponse();
        if (response != null && response.isSuccess()) {
            LoginManager.get().updateInfo(info);
        }
        super.handleResponse(response2);
    }
}
