/*
 * Refresh button handler that reloads whichever mall ListView is currently shown in the category
 * panel's tab container.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.mall.IndexView;
import com.galrotec.vbook.app.view.mall.IndexView.CategoryPanel;
import com.galrotec.vbook.app.view.mall.ListView;

/**
 * 刷新按钮点击事件
 */
public final class MallRefreshClickListener implements View.OnClickListener {
	
	final IndexView.CategoryPanel owner;
	public MallRefreshClickListener(CategoryPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// Every page in the container must be a mall ListView, or this cast fails.
		ListView list = (ListView) CategoryPanel.getTabContainer(owner).getCurrentView();
		list.refresh();
	}
}
