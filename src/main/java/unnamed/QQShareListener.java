/*
 * Turns the sharing SDK's QQ callbacks into empty messages on the share activity's handler. It
 * sends 12 on cancel, 4 on success and 5 on error. ShareMessageHandler maps these to a cancel
 * toast and to the QQ success and failure callbacks.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.galrotec.vbook.activity.BaseShareActivity;

import java.util.HashMap;

public final class QQShareListener
  implements PlatformActionListener
{
  final BaseShareActivity activity;

  public QQShareListener(BaseShareActivity paramBaseShareActivity)
  {
    this.activity = paramBaseShareActivity;
  }

  @Override
  public void onCancel(Platform paramPlatform, int paramInt)
  {
    this.activity.mHandler.sendEmptyMessage(12);
  }

  @Override
  public void onComplete(Platform paramPlatform, int paramInt, HashMap<String, Object> paramHashMap)
  {
    this.activity.mHandler.sendEmptyMessage(4);
  }

  @Override
  public void onError(Platform paramPlatform, int paramInt, Throwable paramThrowable)
  {
    this.activity.mHandler.sendEmptyMessage(5);
    // Only the error path logs, under the Share tag, with the thrown cause.
    Logger.e("Share", paramThrowable);
  }
}
