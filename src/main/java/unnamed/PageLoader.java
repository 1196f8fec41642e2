/*
 * Drives paged list loading. refresh and loadNextPage set the caller's mode and build a request
 * from a lazily created fetcher, a page key and page params. The request is sent through
 * HttpClient, wrapped in a PageCallback. That wrapper forwards results and then advances
 * pageIndex. Subclasses supply the fetcher and may override the HTTP method, keys, params and
 * callback. Example: refresh requests page 0, and success sets pageIndex to 1. The next
 * loadNextPage requests page 1, and success raises it to 2.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

public abstract class PageLoader<T> {
    //当前的pageIndex(从0开始)
    protected int pageIndex = 0;

    //标记该页面的唯独标记
    protected String pageTag = "";
    private WeakReference<TaskRegistry> taskRef;
    private ApiResponse<ListResult<T>> fetcher;

    public PageLoader(TaskRegistry taskRegistry) {
        //TaskRegistry的弱引用
        taskRef = new WeakReference<TaskRegistry>(taskRegistry);
    }

    protected abstract ApiResponse<ListResult<T>> createFetcher();

    /**
     * 获取返回结果
     */
    public final ApiResponse<ListResult<T>> getFetcher() {
        // Created once on first use and reused for every later request of this loader.
        if (fetcher == null) {
            fetcher = createFetcher();
        }
        return fetcher;
    }

    private TaskRegistry getTaskRegistry() {
        //如果弱引用可用

        return (taskRef != null ? taskRef.get() : null);
    }

    private String buildKey(ApiCallback<ListResult<T>> callback) {
        // FirstPage always asks for page 0 whatever the current index. Every other mode, including
        // CachePage, uses pageIndex as it stands.
        return callback.getMode() == PageMode.FirstPage ? getPageKey(0) : getPageKey(pageIndex);
    }

    protected boolean load(ApiCallback<ListResult<T>> callback) {
        //请求的模式
        HttpMethod mode = getExecuteMode();

        // With the default Post mode the whole request is built by loadText. Other modes send a
        // request without an explicit method, params or content type.
        if (mode == HttpMethod.Post) {
            loadText(callback);
            return true;
        }

        final ApiResponse2<ListResult<T>> req = new ApiResponse2<ListResult<T>>();
        req.key = buildKey(callback);
        req.setFetcher(getFetcher());
        req.setTaskRegistry(getTaskRegistry());
        final PageCallback<T> callback2 = createCallback(callback);
        // The client is initialized before each request is built and executed.
        HttpClient.ensureInitialized();
        HttpClient.request(req, callback2).execute();
        return true;
    }

    protected final void updatePageIndex(PageMode mode) {
        // The first page counts as page 0, so once it succeeds the next page to ask for is 1.
        // Other modes add one to the current value.
        if (mode == PageMode.FirstPage) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
    }

    protected void loadText(ApiCallback<ListResult<T>> callback) {
        final ApiResponse2<ListResult<T>> req = new ApiResponse2<>();
        req.key = buildKey(callback);
        req.setFetcher(getFetcher());
        req.setTaskRegistry(getTaskRegistry());
        req.setMethod(HttpMethod.Post);
        req.contentType = ContentType.TEXT;
        // Params follow the same page choice as the key, so the key and the body always name the
        // same page.
        req.params = callback.getMode() == PageMode.FirstPage ? getPageParams(0) : getPageParams(pageIndex);
        final PageCallback<T> callback2 = createCallback(callback);
        HttpClient.ensureInitialized();
        HttpClient.request(req, callback2).execute();
    }

    /**
     * This issues no request. It only marks the given callback as a cache callback, and a null
     * callback is accepted.
     */
    public boolean loadCache(ApiCallback<ListResult<T>> callback) {
        if (callback != null) {
            callback.setMode(PageMode.CachePage);
        }

        return true;
    }

    public final boolean refresh(boolean withCache, ApiCallback<ListResult<T>> callback) {
        if (withCache) {
            // The cache callback is marked before the main callback is switched to FirstPage, and
            // the cache step does not send a request.
            loadCache(callback != null ? callback.getCacheCallback() : null);
        }
        if (callback != null) {
            callback.setMode(PageMode.FirstPage);
        }
        //加载
        load(callback);
        return true;
    }

    public final void loadNextPage(ApiCallback<ListResult<T>> callback) {
        if (callback != null) {
            callback.setMode(PageMode.NextPage);

        }
        load(callback);
    }

    /**
     * 返回页的请求方法
     */
    protected HttpMethod getExecuteMode() {
        // Post by default, which sends every load through loadText.
        return HttpMethod.Post;
    }

    protected HashMap<String, Object> getPageParams(int page) {
        return null;
    }

    protected String getPageKey(int page) {
        return null;
    }

    protected PageCallback<T> createCallback(ApiCallback<ListResult<T>> callback) {
        return new PageCallback<>(this, callback);
    }

    /**
     * Wraps the caller's callback. It forwards parsing, headers and mode to it, and falls back to
     * the base parser and to FirstPage when none is given.
     */
    public static class PageCallback<T> extends ApiCallback<ListResult<T>> {

        protected ApiCallback<ListResult<T>> delegate;
        protected PageLoader<T> owner;

        public PageCallback(PageLoader<T> owner, ApiCallback<ListResult<T>> callback) {
            this.owner = owner;
            this.delegate = callback;
        }

        @Override
        public ListResult<T> parse(ApiResponse2<ListResult<T>> req, String data) {
            return delegate != null ? delegate.parse(req, data) : super.parse(req, data);
        }

        @Override
        public void addHeaders(HttpURLConnection conn) {
            if (delegate != null) {
                delegate.addHeaders(conn);
            }
        }

        @Override
        public final PageMode getMode() {
            return delegate != null ? delegate.getMode() : PageMode.FirstPage;
        }

        @Override
        public final void setMode(PageMode mode) {
            if (delegate != null) {
                delegate.setMode(mode);
            }
        }

        @Override
        public void handleResponse(ApiResponse2<ListResult<T>> req) {
            if (delegate != null) {
                delegate.onSuccess(req);
            }

            if (owner != null) {
                owner.updatePageIndex(getMode());;
            }
        }

        @Override
        public void onFailure(ApiResponse2<ListResult<T>> req) {
            if (PrefsUtils.getBoolean("isdebug", true) && !TextUtils.isEmpty(null)) {
                req.data = parse(req, null);
                onSuccess(req);
            } else {
                if (delegate != null) {
                    delegate.onFailure(req);
                }
            }
        }
    }
}
