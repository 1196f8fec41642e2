/*
 * Base for paged list tasks that are always executed as POST. Its handler parses each page through
 * PageCallback. When getCacheKey gives a non-empty key, it also writes the raw first-page JSON to
 * a file. It adds the same login and device headers as ApiRequest's callback, the same relogin on
 * result code "2", and the same toast on error code -2. The subclasses here supply the page URL,
 * the params and the fetcher.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;

import java.io.File;
import java.net.HttpURLConnection;

/**
 * Title: CachedPostTask
 */
public abstract class CachedPostTask<T> extends PageLoader<T> {

    public CachedPostTask(TaskRegistry registry) {
        super(registry);
    }

    // Delivers the cached page to the listener when a cache key is set
    @Override
    public final boolean load(ApiCallback<ListResult<T>> listener) {
        // The parent load runs first, and this method then returns true in every case.
        super.load(listener);
        if (!TextUtils.isEmpty(null)) {
            String json = FileUtils.readFile(getCacheKey());
            if (!TextUtils.isEmpty(json)) {
                ApiResponse2 response = new ApiResponse2();
                response.data = (ListResult) getFetcher().parseJson(json);
                listener.onResponse(response);
            }
        }
        return true;
    }

    @Override
    protected PageCallback createCallback(ApiCallback callback) {
        // Goes through newCallback so that a subclass can supply a different handler type.
        return newCallback(callback);
    }

    protected CachedPostHandler<T> newCallback(ApiCallback<ListResult<T>> callback) {
        return new CachedPostHandler<T>(this, callback);
    }

    protected static String getCacheKey() {
        String cacheKey = null;
        // A non-empty key is placed under a json folder, so a key k becomes json/k where the
        // separator is /; a null or empty key is returned unchanged.
        if (!TextUtils.isEmpty(cacheKey)) {
            cacheKey = "json" + File.separator + cacheKey;
        }
        return cacheKey;
    }

    public static class CachedPostHandler<F> extends PageCallback<F> {

        public CachedPostHandler(CachedPostTask<F> paramPageLoader, ApiCallback<ListResult<F>> callback) {
            super(paramPageLoader, callback);
        }

        public final ListResult<F> parse(ApiResponse2<ListResult<F>> response, String json) {
            // Only the first page is written to the file, while parsing still goes to the parent
            // for every page.
            if (getPageMode() == PageMode.FirstPage) {
                String cacheKey = getCacheKey();
                if (!TextUtils.isEmpty(cacheKey)) {
                    FileUtils.writeFile(json, cacheKey);
                }
            }
            return super.parse(response, json);
        }

        public void handleResponse(ApiResponse2<ListResult<F>> response) {
            super.handleResponse(response);
            ApiResponse result = response.getApiResult();
            String errCode = result.getCode();
            // Unlike ApiRequest's callback, there is no shouldRelogin check here: result code "2"
            // always triggers relogin.
            if ("2".equals(errCode)) {
                LoginManager.get().relogin();
            }
        }

        @Override
        public final void addHeaders(HttpURLConnection conn) {
            super.addHeaders(conn);
            if (LoginManager.get().isLogin()) {
                conn.addRequestProperty("", LoginManager.get().userid);
                conn.addRequestProperty("", StringUtils.MD5(LoginManager.get().userid + LoginManager.get().password.toLowerCase()));
            }
            conn.addRequestProperty("", "0");
            conn.addRequestProperty("", "1.0.1");
            conn.addRequestProperty("", DeviceUtils.getIMEI());
        }

        public final void onFailure(ApiResponse2<ListResult<F>> response) {
            if (response.getErrorCode() == -2) {
                Toast.makeText(Application.getInstance(), R.string.network_invalid, Toast.LENGTH_SHORT).show();
            }
            super.onFailure(response);
        }
    }

    @Override
    protected final HttpMethod getExecuteMode() {
        return HttpMethod.Post;
    }

}
