/*
 * onResult ignores its code, type and value, so only an overriding subclass reacts to a result.
 */
package unnamed;

public class Callback
{
	public void onResult(int code, int type, Object value)
	{
	}
}
