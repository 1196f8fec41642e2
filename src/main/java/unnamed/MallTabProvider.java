/*
 * Gives the tab bar the category panel's tab container as its pager, so the tab bar and the pages
 * share one container.
 */
package unnamed;

import com.galrotec.vbook.app.view.mall.IndexView.CategoryPanel;
import com.galrotec.vbook.widget.switchtab.SwitchTabBar;

/**
 * 为Tab栏提供页面容器
 */
public final class MallTabProvider implements SwitchTabBar.TabAction {

	final CategoryPanel owner;
	public MallTabProvider(CategoryPanel owner) {
		this.owner = owner;
	}

	@Override
	public PagerWrapper getViewPager() {
		return CategoryPanel.getTabContainer(owner);
	}
	
}
