/*
 * Runs on the share activity's handler and turns the numeric results posted by the WeChat, WeChat
 * Moments, QQ and Weibo share listeners into the matching success or failure callback. All four
 * listeners use code 12 for cancellation, which shows a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseShareActivity;

public final class ShareMessageHandler
  extends Handler
{
  final BaseShareActivity activity;

  public ShareMessageHandler(BaseShareActivity paramBaseShareActivity)
  {
    this.activity = paramBaseShareActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    // Unknown codes return here without calling the activity.
    default:
      return;
    case 3:
      this.activity.onWechatMomentsShareFailed();
      return;
    case 2:
      this.activity.onWechatMomentsShareSucceeded();
      return;
    case 1:
      this.activity.onWechatShareFailed();
      return;
    case 0:
      this.activity.onWechatShareSucceeded();
      return;
    case 5:
      this.activity.onQqShareFailed();
      return;
    case 4:
      this.activity.onQqShareSucceeded();
      return;
    case 12:
      this.activity.showToastMessage(R.string.share_cancel);
      return;
    case 6:
      this.activity.onSinaShareSucceeded();
      return;
    // Code 7 has no return, so control leaves the switch and reaches the Sina failure call below.
    // Every other listed case returns before that point.
    case 7:
    }
    this.activity.onSinaShareFailed();
  }
}
