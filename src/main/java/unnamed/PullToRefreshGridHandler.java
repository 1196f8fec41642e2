/*
 * Handler, bound to the creating thread's looper, that calls onRefreshMessage on
 * PullToRefreshGridView for message what 1 and ignores every other message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galrotec.vbook.widget.pulltorefresh.adapterview.PullToRefreshGridView;

public final class PullToRefreshGridHandler extends Handler {
	final PullToRefreshGridView gridView;

	public PullToRefreshGridHandler(PullToRefreshGridView pullGirdView) {
		this.gridView = pullGirdView;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			gridView.onRefreshMessage();
		}
	}
}
