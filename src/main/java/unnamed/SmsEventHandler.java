/*
 * Maps SMS SDK results onto SmsCountdownHandler messages. Event 3 gives message 3 or 4, and event
 * 2 gives 1 or 2, with result -1 taken as success.
 */
package unnamed;

import com.galrotec.vbook.activity.SmsActivity;

public final class SmsEventHandler extends Callback {
	final SmsActivity activity;

	public SmsEventHandler(SmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int eventType, int result, Object data) {
		if (eventType == 3) {
			if (result == -1)
				activity.mHandler.sendEmptyMessage(3);
			else {
				((Throwable) data).printStackTrace();
				activity.mHandler.sendEmptyMessage(4);
			}
		} else {
			// Any other event type is ignored.
			if (eventType != 2)
				return;
			if (result == -1)
				activity.mHandler.sendEmptyMessage(1);
			else {
				((Throwable) data).printStackTrace();
				activity.mHandler.sendEmptyMessage(2);
			}
		}
	}

}
