/*
 * Drives the SMS verification screen. Message 0 ticks a one-second countdown on the resend button,
 * while messages 1 to 4 handle the send and verify results that SmsEventHandler posts.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.SmsActivity;

public final class SmsCountdownHandler extends Handler {
	final SmsActivity activity;

	public SmsCountdownHandler(SmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// At zero or below, the countdown stops instead of rescheduling, which ends the chain
			// of ticks.
			if (activity.countdown <= 0) {
				activity.stopCountdown();
				break;
			}
			// Shows the current value, then decrements it and reposts after 1000 ms. Starting from
			// 3, the button reads 3, 2, 1, and the fourth tick finds 0 and stops.
			activity.btnvc.setText(activity.getString(
					R.string.validcode_retry, activity.countdown));
			activity.countdown--;
			activity.mHandler.sendEmptyMessageDelayed(0, 1000L);
			break;
		case 1:
			activity.gotoSuccessful();
			// The countdown starts only after a successful send.
			activity.startCountdown();
			activity.showToastMessage(R.string.validcode_hassend);
			break;
		case 2:
			activity.gotoSuccessful();
			activity.showToastMessage(R.string.validcode_send_fail);
			break;
		case 3:
			activity.onValidCodeReceived();
			break;
		case 4:
			activity.gotoSuccessful();
			activity.showToastMessage(R.string.validcode_verify_fail);
			break;
		}
	}
}
