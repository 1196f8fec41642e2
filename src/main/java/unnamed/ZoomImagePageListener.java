/*
 * Keeps the zoom viewer's page counter in step with the pager. Only page selection matters here,
 * so the scroll callbacks are left empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.galrotec.vbook.activity.ZoomImageActivity;

public final class ZoomImagePageListener implements ViewPager.OnPageChangeListener {
	final ZoomImageActivity activity;

	public ZoomImagePageListener(ZoomImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Pager positions start at 0, so the label shows one more than the position: position 0
		// reads 1.
		ZoomImageActivity.getTvcurrect(activity).setText(String.valueOf(position + 1));
	}

}
