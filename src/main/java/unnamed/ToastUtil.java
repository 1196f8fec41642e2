package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galrotec.vbook.Application;

/**
 * Toast工具类，以线程安全的方式显示Toast消息<br/>
 *
 */
public final class ToastUtil {
	/**
	 * One shared Toast is reused, so a new message replaces the one showing instead of queueing
	 * behind it.
	 */
	private static Toast toast = null;

	/**
	 * Must run on the main thread; showToastMessage handles the thread switch.
	 */
	static void showToast(final String strMessage, final int duration) {
		if (toast == null) {
			toast = Toast.makeText(Application.getInstance(), strMessage,
					duration);
		} else {
			toast.setText(strMessage);
			toast.setDuration(duration);
		}

		toast.show();
	}

	/**
	 * 显示Toast消息<br/>
	 * 以线程安全的方式显示Toast消息
	 *
	 * @param resourceId 资源Id
	 * @param duration   显示持续时间
	 * @see Toast#LENGTH_SHORT
	 * @see Toast#LENGTH_LONG
	 */
	public static void showToastMessage(final int resourceId,
			final int duration) {
		// The string is resolved on the calling thread before any hand-off to the main thread.
		showToastMessage(Application.getInstance().getResources().getString(
				resourceId), duration);
	}

	/**
	 * 显示Toast消息<br/>
	 * 以线程安全的方式显示Toast消息
	 *
	 * @param strMessage 消息
	 * @param duration   显示持续时间
	 * @see Toast#LENGTH_SHORT
	 * @see Toast#LENGTH_LONG
	 */
	public static void showToastMessage(final String strMessage,
			final int duration) {
		// Off the main thread, showing is posted to the main looper, so it runs later, not before
		// this returns.
		if (Looper.getMainLooper() == Looper.myLooper()) {
			showToast(strMessage, duration);
		} else {
			new Handler(Looper.getMainLooper())
					.post(new ToastRunnable(strMessage, duration));
		}
	}
}
