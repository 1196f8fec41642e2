/*
 * Runs HTTP requests on a shared, bounded thread pool held by a lazily created singleton. submit
 * wraps each request in a RequestCallable and a RequestFutureTask and returns that task as the
 * future. Construction also turns on cookie acceptance in the WebView cookie store.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HttpManager implements HttpEngine {
    private static final ThreadFactory threadFactory = new HttpThreadFactory();
    private static HttpManager instance = null;
    long totalBytes;
    long totalConnectTime;
    long totalSocketTime;
    int requestCount;
    Context mContext;
    HttpAgent agent;
    private ThreadPoolExecutor executor;

    private HttpManager(Context context) {
        this.mContext = context;
        agent = HttpAgent.create("android");
        // Ten core threads, at most eleven, and twenty queued tasks; once eleven threads are busy
        // and the queue is full, CallerRunsPolicy runs the next task on the submitting thread, so
        // submit can block.
        executor = new ThreadPoolExecutor(10, 11, 3L, TimeUnit.SECONDS, new ArrayBlockingQueue(20), threadFactory, new ThreadPoolExecutor.CallerRunsPolicy());
        // Core threads may also expire after three idle seconds; any exception from enabling that
        // is ignored, and the pool then keeps its core threads.
        try {
            executor.allowCoreThreadTimeOut(true);
        } catch (Exception ignored) {
        }
        CookieSyncManager.createInstance(this.mContext);
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /**
     * Unsynchronized fast path that returns the existing instance; the first caller's context is
     * kept for all later calls.
     */
    public static final HttpManager getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        return createInstance(context);
    }

    /**
     * Synchronized and rechecking instance, so concurrent first calls build only one manager.
     */
    private static final synchronized HttpManager createInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        HttpManager manager = new HttpManager(context);
        instance = manager;
        return manager;
    }

    @Override
    public final Future<BaseResponse> submit(BaseRequest request) {
        if (DebugConfig.isDebug(this.mContext)) {
            String.format("HttpManager" + hashCode() + ": Active Task = %d, Completed Task = %d, All Task = %d,Avarage Speed = %d KB/S, Connetct Time = %d ms, All data size = %d bytes, All enqueueConnect time = %d ms, All socket time = %d ms, All request times = %d times",
                    Integer.valueOf(executor.getActiveCount()), Long.valueOf(executor.getCompletedTaskCount()), Long.valueOf(executor.getTaskCount()),
                    Long.valueOf(this.totalSocketTime == 0L ? 0L : this.totalBytes * 1000L / this.totalSocketTime >> 10),
                    Long.valueOf(this.requestCount != 0 ? this.totalConnectTime / this.requestCount : 0L),
                    Long.valueOf(this.totalBytes), Long.valueOf(this.totalConnectTime), Long.valueOf(this.totalSocketTime), Integer.valueOf(this.requestCount));
        }
        // The callable is passed twice: once as the FutureTask's work, and once as the source from
        // which the task's done() reads the request.
        RequestCallable callable = new RequestCallable(this, (HttpRequest) request);
        RequestFutureTask task = new RequestFutureTask(this, callable, callable);
        this.executor.execute(task);
        return task;
    }
}
