/*
 * Per-tab click handler: with a listener set, the index goes to that listener and the bar does not
 * select the tab itself; otherwise the bar selects it.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.widget.clickedtab.ClickedTabBar;

public final class TabClickListener implements View.OnClickListener {
	private final int index;
	final ClickedTabBar tabBar;

	public TabClickListener(ClickedTabBar tabBar, int index) {
		this.tabBar = tabBar;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		if (this.tabBar.listener != null) {
			this.tabBar.listener.onTabSelected(this.index);
		} else {
			this.tabBar.selectTab(this.index);
		}
	}
}
