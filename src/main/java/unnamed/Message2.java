/*
 * Inbox message whose business type decides where a tap leads: to a book, to an order, or to the
 * message's own detail screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.galrotec.vbook.app.activity.book.DetailActivity;

/**
 * 消息
 */
public final class Message2 extends BaseModel2 {

	private static final long serialVersionUID = 7423564890327686807L;

	public String business;	//业务id
	public String content;
	public String id;
	public int is_read;	//是否已读，0：未读，1：已读
	public long time;
	public String title;
	public BusinessType type;	//业务类型
	public int can_del;

	public final String getTypeDesc() {
		// Reads the name sent with the business type; type must be set.
		return type.name;
	}
	
	public final void gotoBusinessPage(Context context, boolean autoGoto){
		// Value 1 opens book detail and value 2 opens order detail, both with business as the "id"
		// extra; any other value is a plain message.
		if(type.value == 1){
			Intent intent = new Intent(context, DetailActivity.class);
			intent.putExtra("id", business);
			context.startActivity(intent);
		}else if(type.value == 2){
			Intent intent = new Intent(context, com.galrotec.vbook.app.activity.order.DetailActivity.class);
			intent.putExtra("id", business);
			context.startActivity(intent);
		}else{
			// With autoGoto true a plain message opens nothing; otherwise it opens its detail
			// screen carrying this Serializable message as "entity".
			if(!autoGoto){
				Intent intent = new Intent(context, com.galrotec.vbook.app.activity.message.DetailActivity.class);
				intent.putExtra("entity", this);
				context.startActivity(intent);
			}
		}
	}

	public final class BusinessType extends BaseModel2 {

		private static final long serialVersionUID = -5482431191890693108L;

		public String name;
		public int value;	//类型值：1 图书，2 订单，其余为普通消息
	}
}
