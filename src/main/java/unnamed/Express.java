/*
 * Shipment record; isEmpty is true when either the carrier code or the tracking number is empty.
 */
package unnamed;

/**
 * 快递信息
 */
public final class Express extends BaseModel2 {

	private static final long serialVersionUID = 145683220986517426L;

	public String code;
	public String name;
	public String no;

	public final boolean isEmpty() {
		return StringUtils.isEmpty(code) || StringUtils.isEmpty(no);
	}
	
	@Override
	public final String toString() {
		// Joins name and number with a space, so "X" and "123" give "X 123"; a null field prints
		// as "null".
		StringBuilder builder = new StringBuilder();
		builder.append(name).append(" ").append(no);
		return builder.toString();
	}
}
