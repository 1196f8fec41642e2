/*
 * Advances the ad carousel of an AdsView by one page each time a message with what 0 arrives,
 * wrapping back to the first page after the last.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galrotec.vbook.app.view.mall.AdsView;

/**
 * 自动轮播
 */
public final class AdsAutoScrollHandler extends Handler {
	
	final AdsView view;

	public AdsAutoScrollHandler(AdsView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			int index = AdsView.getViewPager(view).getCurrentItem() + 1;
			// Wraps to the start once past the end: with 4 ads and current item 3, index is 4,
			// which is >= 4, so it becomes 0.
			index = index >= AdsView.getData(view).size() ? 0 : index;
			AdsView.getViewPager(view).setCurrentItem(index, true);
			break;
		}
	}
}
