/*
 * Message row tap handler: it marks the message read, redraws the row, opens the message's
 * business page, and then notifies the row's optional click listener.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.message.ListItem;

/**
 * 加载消息内容
 */
public final class MessageClickListener implements View.OnClickListener {
	
	final ListItem item;

	public MessageClickListener(ListItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Set before onApplyData so that the redraw reflects the read state.
		ListItem.getData(item).is_read = 1;
		item.onApplyData();
		ListItem.getData(item).gotoBusinessPage(ListItem.getContext(item), false);
		if (ListItem.getClickListener(item) != null) {
			ListItem.getClickListener(item).onItemClick(ListItem.getData(item));
		}
	}
}
