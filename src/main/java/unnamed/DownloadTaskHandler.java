package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galrotec.vbook.Application;

/**
 * Runs on the main looper and turns DownloadTask message codes into request state and listener
 * callbacks. msg.what is stored as the request's task id.
 */
final class DownloadTaskHandler extends Handler
{
    final DownloadTask downloadTask;

    DownloadTaskHandler(DownloadTask downloadTask, Looper looper)
    {
        super(looper);

        this.downloadTask = downloadTask;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        int taskId = msg.what;
        switch (taskId)
        {
            // The terminal codes 1000, -1 and 1010 unregister the task. Progress (1020) and
            // invalid (1030) leave it registered.
            case 1000:
                // complete
                downloadTask.request.setTaskId(taskId);
                if (downloadTask.listener != null)
                    downloadTask.listener.onSuccess();

                downloadTask.unregister();
                break;
            case -1:
                // A failure is stored as -2 when the network is down at handling time, which
                // separates connectivity loss from other errors.
                if (NetworkUtils.isAvailable(Application.getInstance()))
                    downloadTask.request.setTaskId(taskId);
                else
                    downloadTask.request.setTaskId(-2); // network disconnected

                if (downloadTask.listener != null)
                    downloadTask.listener.onFailure();

                downloadTask.unregister();
                break;
            // Cancellation updates state but does not call the listener.
            case 1010:
                // canceled
                downloadTask.request.setTaskId(taskId);

                downloadTask.unregister();
                break;
            case 1020:
                // on progressing
                downloadTask.request.setTaskId(taskId);
                // Both values are ints, so sizes above Integer.MAX_VALUE cannot be represented.
                downloadTask.request.downloadedBytes = msg.arg1;
                downloadTask.request.totalBytes = msg.arg2;
                if (downloadTask.listener != null)
                    downloadTask.listener.onResult(downloadTask.request);

                break;
            case 1030:
                // invalid
                downloadTask.request.setTaskId(taskId);
                break;
        }
    }
}
