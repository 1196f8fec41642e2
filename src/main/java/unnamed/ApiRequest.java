/*
 * Base for one-off API calls built on SimpleLoader. Every get and post overload ends in its
 * DelegatingCallback form. That form fills an ApiResponse2 with the task registry, the URL as its
 * key, the HTTP method and a fetcher, makes sure HttpClient is initialized, and executes the
 * request. Overloads taking an ApiCallback first wrap it in GetCallback or PostCallback, and
 * overloads without a fetcher use getFetcher(). The shared callback adds login and device headers,
 * triggers relogin on result code "2", and shows a toast on error code -2.
 */
package unnamed;

import android.widget.Toast;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Title: ApiRequest
 */
public abstract class ApiRequest<T> extends SimpleLoader<T> {

    public ApiRequest(TaskRegistry registry) {
        super(registry);
    }

    protected final <D> void get(CharSequence url, ApiResponse<D> fetcher, ApiCallback<D> callback) {
        get(url, fetcher, new GetCallback(this, callback));
    }

    protected final <D> void get(CharSequence url, ApiResponse<D> fetcher, DelegatingCallback<D> callback) {
        ApiResponse2<D> response = new ApiResponse2<D>();
        response.setTaskRegistry(getTaskRegistry());
        response.key = url.toString();
        response.setMethod(HttpMethod.Get);
        response.setFetcher(fetcher);
        HttpClient.ensureInitialized();
        HttpClient.request(response, callback).execute();
    }

    protected final void post(CharSequence url, HashMap<String, Object> params, ApiCallback<T> callback) {
        post(url, params, getFetcher(), callback);
    }

    protected final <D> void post(CharSequence url, HashMap<String, Object> params, ApiResponse<D> fetcher, ApiCallback<D> callback) {
        post(url, params, fetcher, new PostCallback(this, callback));
    }

    protected final void post(CharSequence url, HashMap<String, Object> params, DelegatingCallback<T> callback) {
        post(url, params, getFetcher(), callback);
    }

    protected final <D> void post(CharSequence url, HashMap<String, Object> params, ApiResponse<D> fetcher, DelegatingCallback<D> callback) {
        ApiResponse2<D> response = new ApiResponse2<D>();
        response.setTaskRegistry(getTaskRegistry());
        response.key = url.toString();
        response.setMethod(HttpMethod.Post);
        response.params = params;
        response.responseType = ResponseType.TEXT;
        response.setFetcher(fetcher);
        HttpClient.ensureInitialized();
        HttpClient.request(response, callback).execute();
    }

    // a form value URL-encoded as UTF-8, as the callers here do for free text and JSON
    protected static String encode(String value) {
        try {
            // A null value is encoded as the empty string; if UTF-8 is unsupported, the value is
            // returned unencoded, which may still be null.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static class DelegatingCallback<T> extends SimpleCallback<T> {

        public DelegatingCallback(ApiCallback<T> content) {
            super(content);
        }

        public void handleResponse(ApiResponse2<T> response) {
            super.handleResponse(response);
            ApiResponse result = response.getApiResult();
            String errCode = result.getCode();
            // Relogin runs after the normal handling, and only when the result code is "2" and
            // shouldRelogin() allows it; a subclass can override shouldRelogin to skip it.
            if ("2".equals(errCode) && shouldRelogin()) {
                LoginManager.get().relogin();
            }
        }

        protected boolean shouldRelogin() {
            return true;
        }

        @Override
        public final void addHeaders(HttpURLConnection conn) {
            super.addHeaders(conn);
            // Credential headers are added only while logged in. The second header carries an MD5
            // of the user id followed by the lower-cased password, so the password must be
            // non-null whenever the user is logged in.
            if (LoginManager.get().isLogin()) {
                conn.addRequestProperty("", LoginManager.get().userid);
                conn.addRequestProperty("", StringUtils.MD5(LoginManager.get().userid + LoginManager.get().password.toLowerCase()));
            }
            conn.addRequestProperty("", "0");
            conn.addRequestProperty("", "1.0.1");
            conn.addRequestProperty("", DeviceUtils.getIMEI());
        }

        @Override
        public final void onFailure(ApiResponse2<T> response) {
            // Error code -2 shows the network_invalid toast, and then the shared failure handling
            // still runs.
            if (response.getErrorCode() == -2) {
                Toast.makeText(Application.getInstance(), R.string.network_invalid, Toast.LENGTH_SHORT).show();
            }
            super.onFailure(response);
        }
    }

}
