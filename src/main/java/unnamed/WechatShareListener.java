/*
 * Turns the sharing SDK's WeChat callbacks into handler messages. It sends 12 on cancel, 0 on
 * success and 1 on error, which ShareMessageHandler routes to the cancel toast and the WeChat
 * callbacks.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.galrotec.vbook.activity.BaseShareActivity;

import java.util.HashMap;

public final class WechatShareListener
  implements PlatformActionListener
{
  final BaseShareActivity activity;

  public WechatShareListener(BaseShareActivity paramBaseShareActivity)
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
    this.activity.mHandler.sendEmptyMessage(0);
  }

  @Override
  public void onError(Platform paramPlatform, int paramInt, Throwable paramThrowable)
  {
    this.activity.mHandler.sendEmptyMessage(1);
    // Only errors are logged, together with their cause.
    Logger.e("Share", paramThrowable);
  }
}
