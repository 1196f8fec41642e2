/*
 * One tracking step of a shipment: station, remark and a ms timestamp shown in brackets.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 快递跟踪数据
 */
public final class ExpressTrace extends BaseModel2 {

	private static final long serialVersionUID = -9133251900109205976L;

	public String station;
	public String remark;
	public long time;
	
	public final String getTime() {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		// A time of 0 or less yields "[]"; otherwise the date in the default time zone fills the
		// brackets, as in "[03-05 14:20]".
		if(time > 0)
			builder.append(new SimpleDateFormat("MM-dd HH:mm").format(new Date(time)));
		builder.append("]");
		return builder.toString();
	}
}
