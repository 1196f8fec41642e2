/*
 * Future for one HTTP request that, once the task finishes, copies cancellation state back onto
 * the request when the request has a listener.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class RequestFutureTask extends FutureTask<BaseResponse> {
    final HttpManager manager;
    final RequestCallable callable;

    RequestFutureTask(HttpManager manager, Callable callable, RequestCallable requestCallable) {
        super(callable);
        this.manager = manager;
        this.callable = requestCallable;
    }

    @Override
    protected final void done() {
        // Without a listener, only FutureTask's own done() runs.
        BaseRequest request = this.callable.getRequest();
        if (request.getListener() == null) {
            super.done();
            return;
        }
        try {
            get();
            // A request that was flagged cancelled while its task still completed is also marked
            // cancelled.
            if (isCancelled() || request.cancelled) {
                request.cancelled = true;
                if (!isCancelled() || !isDone()) {
                    cancel(false);
                }
            }
        } catch (InterruptedException interruptedException) {
            String.valueOf(interruptedException);
        } catch (ExecutionException executionException) {
            if ((executionException.getCause() != null) && ((executionException.getCause() instanceof HttpTransportException))) {
                executionException.getCause();
            } else {
                String.valueOf(executionException);
            }
        } catch (CancellationException cancellationException) {
            request.cancelled = true;
        } catch (Throwable throwable) {
            // Only throwables other than interruption, execution failure and cancellation reach
            // here, and they end in a RuntimeException.
            throw new RuntimeException("An error occured while executing http request", throwable);
        }
    }
}
