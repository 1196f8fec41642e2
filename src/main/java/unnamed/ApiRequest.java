package unnamed;

import android.widget.Toast;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Title: ApiRequest
 */
public abstract class ApiRequest<T> extends SimpleLoader<T> {

    public ApiRequest(TaskRegistry registry) {
        super(registry);
    }

    protected final <D> void get(CharSequence url, ApiResult<D> fetcher, ResponseListener<D> callback) {
        get(url, fetcher, new GetCallback(this, callback));
    }

    protected final <D> void get(CharSequence url, ApiResult<D> fetcher, ApiCallback<D> callback) {
        ApiResponse<D> response = new ApiResponse<D>();
        response.setTaskRegistry(getTaskRegistry());
        response.url = url.toString();
        response.setExecuteMode(ExecuteMode.Get);
        response.setApiResult(fetcher);
        TaskManager2.init();
        TaskManager2.submit(response, callback).execute();
    }

    protected final <D> void post(CharSequence url, HashMap<String, Object> params, ResponseListener<D> callback) {
        post(url, params, getFetcher(), callback);
    }

    protected final <D> void post(CharSequence url, HashMap<String, Object> params, ApiResult<D> fetcher, ResponseListener<D> callback) {
        post(url, params, fetcher, new PostCallback(this, callback));
    }

    protected final void post(CharSequence url, HashMap<String, Object> params, ApiCallback<T> callback) {
        post(url, params, getFetcher(), callback);
    }

    protected final <D> void post(CharSequence url, HashMap<String, Object> params, ApiResult<D> fetcher, ApiCallback<D> callback) {
        ApiResponse<D> response = new ApiResponse<D>();
        response.setTaskRegistry(getTaskRegistry());
        response.url = url.toString();
        response.setExecuteMode(ExecuteMode.Post);
        response.params = params;
        response.responseType = ResponseType.TEXT;
        response.setApiResult(fetcher);
        TaskManager2.init();
        TaskManager2.submit(response, callback).execute();
    }

    public static class ApiCallback<T> extends SimpleCallback<T> {

        public ApiCallback(ResponseListener<T> content) {
            super(content);
        }

        public void handleResponse(ApiResponse<T> response) {
            super.handleResponse(response);
            ApiResult result = response.getApiResult();
            String errCode = result.getCode();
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
            if (LoginManager.get().isLogin()) {
                conn.addRequestProperty("", LoginManager.get().userid);
                conn.addRequestProperty("", StringUtils.MD5(LoginManager.get().userid + LoginManager.get().password.toLowerCase()));
            }
            conn.addRequestProperty("", "0");
            conn.addRequestProperty("", "1.0.1");
            conn.addRequestProperty("", DeviceUtils.getIMEI());
        }

        @Override
        public final void onFailure(ApiResponse<T> response) {
            if (response.getErrorCode() == -2) {
                Toast.makeText(Application.getInstance(), R.string.network_invalid, Toast.LENGTH_SHORT).show();
            }
            super.onFailure(response);
        }
    }

}
