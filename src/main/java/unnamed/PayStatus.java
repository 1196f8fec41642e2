/*
 * Payment outcomes, each carrying a private int code from 0 to 3 in declaration order.
 */
package unnamed;

public enum PayStatus {
	
	succ(0),
	fail(1),
	cancel(2),
	doing(3);
	
	private int value;
	
	PayStatus(int value) {
		this.value = value;
	}
}
