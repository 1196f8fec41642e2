/*
 * Background thread that runs one syncNewEntries pass of ItemSyncHandler and reports the result
 * through that handler's callback.
 */
package unnamed;

import android.os.Message;

final class MessageTaskThread extends Thread
{

    final ItemSyncHandler task;

    MessageTaskThread(ItemSyncHandler messagetasktask)
    {
        super();
        task = messagetasktask;
    }

    public final void run()
    {
        try
        {

            // The callback is called directly on this thread with what = pendingCount and arg1 =
            // this result; any throwable is only logged.
            int i = task.syncNewEntries();
            if(task.callback != null){
                Message message = new Message();
                message.what = task.pendingCount;
                message.arg1 = i;
                task.callback.handleMessage(message);
            }
        }
        catch(Throwable throwable)
        {
            Logger.getInstance().w(throwable);
        }
    }
}
