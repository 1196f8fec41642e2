/*
 * Handles a tap on an AdsItem by taking that item's Ad data and asking it to open its ad page with
 * the item's context.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.mall.AdsItem;

/**
 * 广告项点击事件
 */
public final class AdsItemClickListener implements View.OnClickListener {
	
	final AdsItem item;

	public AdsItemClickListener(AdsItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Ad entity = AdsItem.getItemData(item);
		entity.gotoAdsPage(AdsItem.getViewContext(item));
	}
	
}
