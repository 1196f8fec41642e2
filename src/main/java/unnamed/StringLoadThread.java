/*
 * Background thread that loads data from the host's source and passes it as a String array to the
 * host's processor. It then delivers the loaded value through the holder's message and handler.
 */
package unnamed;

final class StringLoadThread
  extends Thread
{
  final LoaderHolder loader;

  StringLoadThread(LoaderHolder paramLoaderHolder)
  {
    this.loader = paramLoaderHolder;
  }

  @Override
  public void run()
  {
    Object localObject = this.loader.host.source.load();
    // Processing failures, including a failed cast, are logged and the value is still delivered.
    // An exception from load itself ends the thread.
    try
    {
      this.loader.host.processor.process((String[])localObject);
    }
    catch (Throwable localThrowable)
    {
      Logger.getInstance().w(localThrowable);
    }
    this.loader.message.obj = localObject;
    // handleMessage is called directly, so it runs on this thread, not on the handler's looper.
    this.loader.handler.handleMessage(this.loader.message);
  }
}
