/*
 * Turns the sharing SDK's Weibo callbacks into handler messages. It sends 12 on cancel, 6 on
 * success and 7 on error, which ShareMessageHandler routes to the cancel toast and the Sina
 * callbacks.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.galrotec.vbook.activity.BaseShareActivity;

import java.util.HashMap;

public final class WeiboShareListener
  implements PlatformActionListener
{
  final BaseShareActivity activity;

  public WeiboShareListener(BaseShareActivity paramBaseShareActivity)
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
    this.activity.mHandler.sendEmptyMessage(6);
  }

  @Override
  public void onError(Platform paramPlatform, int paramInt, Throwable paramThrowable)
  {
    this.activity.mHandler.sendEmptyMessage(7);
    // Only errors are logged, under the Share tag.
    Logger.e("Share", paramThrowable);
  }
}
