/*
 * A long press on a message row asks for remove confirmation only when the message's can_del is 1;
 * the press is consumed either way.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.message.ListItem;

/**
 * 消息长按点击事件
 */
public final class MessageLongClickListener implements View.OnLongClickListener {
	
	final ListItem item;

	public MessageLongClickListener(ListItem item) {
		this.item = item;
	}

	@Override
	public boolean onLongClick(View v) {
		if (ListItem.getData(item).can_del == 1) {
			DialogUtils.showConfirmDialog(ListItem.getContext(item), item.getResources().getString(R.string.message_removeconfirm), new MessageItemClickListener(this));
		}
		return true;
    }
}
