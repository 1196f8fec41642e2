/*
 * Sends account requests by POST: fetching and updating the profile, changing or resetting the
 * password, registering and logging in. Requests that change local account state wrap the caller's
 * callback in ProfileFetchCallback, SaveProfileCallback, ChangePwdCallback or
 * SessionLoginCallback, each of which updates LoginManager on success before handing the reply on.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Account requests. Some of them also update the local LoginManager through their callbacks.
 */
public final class UserApi extends ApiRequest<Void> {
    /**
     * Maps the envelope's data object to UserProfile; getProfile and login both use it.
     */
    public final class ProfileParser extends ResponseParser<UserProfile> {
    }

    @Override
    protected final ApiResponse<Void> createFetcher() {
        return new RawJsonResponse();
    }


    public final void getProfile(ApiCallback<UserProfile> callback) {
        String url = ApiUrls.getInfoUrl;
        HashMap<String, Object> params = new HashMap<>();
        // Uses an empty parameter map; the wrapper stores the parsed profile in LoginManager
        // before the caller sees it.
        ProfileFetchCallback cb = new ProfileFetchCallback(this, callback);
        post(url, params, new ProfileParser(), cb);
    }

    public final void updateProfile(UserProfile info, ApiCallback<Void> callback) {
        String url = ApiUrls.updateInfoUrl;
        HashMap<String, Object> params = new HashMap<>();
        // The four free-text fields are URL-encoded as UTF-8, and sent raw if that charset is
        // refused; gender, header and birthday go unencoded.
        try {
            params.put("name", URLEncoder.encode(info.name, "UTF-8"));
            params.put("mobile", URLEncoder.encode(info.mobile, "UTF-8"));
            params.put("school", URLEncoder.encode(info.school, "UTF-8"));
            params.put("signature", URLEncoder.encode(info.signature, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("name", info.name);
            params.put("mobile", info.mobile);
            params.put("school", info.school);
            params.put("signature", info.signature);
        }
        params.put("gender", info.gender);
        params.put("header", info.header);
        params.put("birthday", info.birthday);
        // The callback keeps a reference to info, not a copy, and writes that same object into
        // LoginManager on success.
        SaveProfileCallback cb = new SaveProfileCallback(this, callback, info);
        post(url, params, new RawJsonResponse(), cb);
    }

    public final void changePassword(String oldPwd, String newPwd, ApiCallback<Void> callback) {
        String url = ApiUrls.chgPwdUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("oldpwd", oldPwd);
        params.put("newpwd", newPwd);
        // Unlike getProfile, no parser is given; ChangePwdCallback records newPwd locally only
        // after a successful reply.
        post(url, params, new ChangePwdCallback(this, callback, newPwd));
    }

    public final void resetPassword(String phone, String pwd, String vc, ApiCallback<Void> callback) {
        String url = ApiUrls.findPwdUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("pwd", pwd);
        params.put("vc", vc);
        // A plain request with the caller's callback; no local login state is touched.
        post(url, params, callback);
    }

    public final void completeRegistration(String phone, String pwd, String vc, String name, int gender, long birthday, String school, ApiCallback<Void> callback) {
        String url = ApiUrls.registUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("pwd", pwd);
        // name and school are URL-encoded as UTF-8, while phone, pwd, vc and the numeric fields go
        // as they are.
        try {
            params.put("name", URLEncoder.encode(name, "UTF-8"));
            params.put("school", URLEncoder.encode(school, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("name", name);
        }
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("vc", vc);
        post(url, params, callback);
    }

    public final void login(int type, String name, String pwd, ApiCallback<UserProfile> callback) {
        String url = ApiUrls.loginUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("code", name);
        params.put("pwd", pwd);
        // device is fixed at "0"; the name argument is sent as code and is also passed to
        // SessionLoginCallback as the stored code.
        params.put("device", "0");
        SessionLoginCallback cb = new SessionLoginCallback(this, callback, type, name, pwd);
        post(url, params, new ProfileParser(), cb);
    }

    public UserApi(TaskRegistry registry) {
        super(registry);
    }
}
