/*
 * Handler, bound to the creating thread's looper, that calls onRefreshMessage on
 * PullToRefreshListView for message what 1 and ignores every other message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galrotec.vbook.widget.pulltorefresh.adapterview.PullToRefreshListView;

public final class PullToRefreshListHandler extends Handler {
	final PullToRefreshListView listView;

	public PullToRefreshListHandler(PullToRefreshListView pullListView) {
		this.listView = pullListView;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
		case 1:
			listView.onRefreshMessage();
		}
	}
}
