/*
 * Runs on the looper HttpTask passes in (the main looper) and turns the task's message codes into
 * request status changes and callbacks. The final codes -1, 1000 and 1010 set the status and
 * unregister the task. Progress codes 1020 and 1025 copy arg1 and arg2 into the request, and 1030
 * only sets the status.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galrotec.vbook.Application;

final class TaskHandler extends Handler {
    final HttpTask owner;

    TaskHandler(HttpTask httpTask, Looper looper) {
        super(looper);
        this.owner = httpTask;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Failure status is -1 when a network is available at handling time and -2 when it is
            // not, so callers can tell offline failures apart.
            case -1:
                if (NetworkUtils.isNetworkAvailable(Application.getInstance())) {
                    this.owner.request.setStatus(-1);
                } else {
                    this.owner.request.setStatus(-2);
                }
                if (this.owner.callback != null) {
                    this.owner.callback.onFailure(this.owner.request);
                }
                this.owner.unregister();
                break;
            case 1000:
                this.owner.request.setStatus(1000);
                if (this.owner.callback != null) {
                    this.owner.callback.onSuccess(this.owner.request);
                }
                this.owner.unregister();
                break;
            case 1010:
                this.owner.request.setStatus(1010);
                if (this.owner.callback != null) {
                    ApiCallback cancelCallback = this.owner.callback;
                    ApiResponse2 cancelRequest = this.owner.request;
                }
                this.owner.unregister();
                break;
            // Status is set on each progress message, so it reads 1020 or 1025 while data moves.
            case 1020:
                this.owner.request.setStatus(1020);
                this.owner.setDownloadProgress(msg.arg1, msg.arg2);
                break;
            case 1025:
                this.owner.request.setStatus(1025);
                this.owner.setUploadProgress(msg.arg1, msg.arg2);
                break;
            case 1030:
                this.owner.request.setStatus(1030);
                if (this.owner.callback != null) {
                    ApiCallback invalidCallback = this.owner.callback;
                    ApiResponse2 invalidRequest = this.owner.request;
                }
                break;
            default:
                break;
        }
    }
}
