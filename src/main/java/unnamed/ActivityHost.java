/*
 * Declares the system-service lookup, task id and finish calls that a host activity must supply.
 */
package unnamed;

public abstract interface ActivityHost {

	public abstract Object getSystemService(String paramString);

	public abstract int getTaskId();

	public abstract void finish();
}
