/*
 * Turns the sharing SDK's WeChat Moments callbacks into handler messages. It sends 12 on cancel, 2
 * on success and 3 on error, which ShareMessageHandler routes to the cancel toast and the Moments
 * callbacks.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.galrotec.vbook.activity.BaseShareActivity;

import java.util.HashMap;

public final class WechatMomentsShareListener
  implements PlatformActionListener
{
  final BaseShareActivity activity;

  public WechatMomentsShareListener(BaseShareActivity paramBaseShareActivity)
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
    this.activity.mHandler.sendEmptyMessage(2);
  }

  @Override
  public void onError(Platform paramPlatform, int paramInt, Throwable paramThrowable)
  {
    this.activity.mHandler.sendEmptyMessage(3);
    // Only errors are logged, under the Share tag.
    Logger.e("Share", paramThrowable);
  }
}
