/*
 * Forwards the sharing SDK's platform callbacks for third-party login to the login activity's
 * mHandler. It sends 3 on cancel, 5 on completion and 4 on error. These codes go to the login
 * activity's handler, not to ShareMessageHandler.
 */
package unnamed;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.galrotec.vbook.activity.BaseLoginActivity;

import java.util.HashMap;

public final class ShareLoginListener
  implements PlatformActionListener
{
  final BaseLoginActivity activity;

  public ShareLoginListener(BaseLoginActivity paramBaseLoginActivity)
  {
    this.activity = paramBaseLoginActivity;
  }

  @Override
  public void onCancel(Platform paramPlatform, int paramInt)
  {
    this.activity.mHandler.sendEmptyMessage(3);
  }

  @Override
  public void onComplete(Platform paramPlatform, int paramInt, HashMap<String, Object> paramHashMap)
  {
    // Completion is the only case that carries data: the completed Platform travels in obj so the
    // handler receives it along with the code.
    Message localMessage = this.activity.mHandler.obtainMessage();
    localMessage.obj = paramPlatform;
    localMessage.what = 5;
    this.activity.mHandler.sendMessage(localMessage);
  }

  @Override
  public void onError(Platform paramPlatform, int paramInt, Throwable paramThrowable)
  {
    this.activity.mHandler.sendEmptyMessage(4);
  }
}
