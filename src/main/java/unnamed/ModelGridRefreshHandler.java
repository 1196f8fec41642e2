/*
 * Handler, bound to the creating thread's looper, that calls onRefreshMessage on the model-backed
 * PullToRefreshGridView for message what 1 and ignores all others.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galrotec.vbook.widget.pulltorefresh.adapterview.withmodel.PullToRefreshGridView;

public final class ModelGridRefreshHandler extends Handler {
	final PullToRefreshGridView gridView;

	public ModelGridRefreshHandler(PullToRefreshGridView pullGirdView) {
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
