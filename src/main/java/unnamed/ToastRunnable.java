/*
 * Posted by ToastUtil to the main looper so that a toast can be shown from another thread.
 */
package unnamed;

final class ToastRunnable implements Runnable {
	private final String message;
	private final int duration;

	ToastRunnable(String strMessage, int duration) {
		this.message = strMessage;
		this.duration = duration;
	}

	@Override
	public final void run() {
		ToastUtil.showToast(this.message, this.duration);
	}
}
