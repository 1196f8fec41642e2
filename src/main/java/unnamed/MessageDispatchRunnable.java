/*
 * Bundles a host, a callback and a message, and when run passes itself to a new MessageRunner and
 * starts it, so that runner works from these three fields.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class MessageDispatchRunnable
  implements Runnable
{
  final Handler.Callback callback;
  final MessageHost host;
  final Message message;

  MessageDispatchRunnable(MessageHost paramMessageHost, Handler.Callback paramCallback, Message paramMessage)
  {
    this.host = paramMessageHost;
    this.callback = paramCallback;
    this.message = paramMessage;
  }

  @Override
  public void run()
  {
    new MessageRunner(this).start();
  }
}
