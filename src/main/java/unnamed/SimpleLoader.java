/*
 * Base for loaders of a single item. It lazily creates one fetcher and keeps a weak link to the
 * owning task registry. SimpleCallback forwards headers, success and failure to a caller's
 * callback. In debug it can replace a failure with a success parsed from canned text.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * 简单单条信息展示的加载器
 *
 * @param <T> 数据
 */
public abstract class SimpleLoader<T> {
    private WeakReference<TaskRegistry> taskRef;
    private ApiResponse<T> fetcher;

    public SimpleLoader(TaskRegistry taskRegistry) {
        taskRef = new WeakReference<TaskRegistry>(taskRegistry);
    }


    protected abstract ApiResponse<T> createFetcher();

    public final ApiResponse<T> getFetcher() {
        // Built on the first call and reused afterwards.
        if (fetcher == null) {
            fetcher = createFetcher();
        }
        return fetcher;
    }
    //返回request绑定的modleActivity或fragment

    protected final TaskRegistry getTaskRegistry() {
        return (taskRef != null ? taskRef.get() : null);
    }

    public static class SimpleCallback<T> extends ApiCallback<T> {
        //返回结果后回调当前类
        protected ApiCallback<T> delegate;


        public SimpleCallback(ApiCallback<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public T parse(ApiResponse2<T> resp, String data) {
            // This always uses the base parser and never the delegate's.
            return super.parse(resp, data);
        }

        @Override
        public void addHeaders(HttpURLConnection conn) {
            if (delegate != null) {
                delegate.addHeaders(conn);
            }
        }

        @Override
        public void onFailure(ApiResponse2<T> req) {
            // The debug flag defaults to true when unset. A failure turns into a success only if
            // getDebugText returns non-empty text, which by default it never does, so failures
            // normally reach the delegate.
            if (PrefsUtils.getBoolean("isdebug", true)) {
                String text = getDebugText();
                if (!TextUtils.isEmpty(text)) {
                    req.data = parse(req, text);
                    onSuccess(req);
                    return;
                }
            }
            if (delegate != null) {
                delegate.onFailure(req);
            }
        }

        @Override
        public void handleResponse(ApiResponse2<T> req) {
            if (delegate != null) {
                delegate.onSuccess(req);
            }
        }

        /**
         * Subclasses return sample response text here to stand in for a failed request while
         * debugging.
         */
        protected String getDebugText() {
            return null;
        }
    }
}
