/*
 * Builds the category panel's three ListView pages and, when a tab is selected, reloads the shown
 * list with the category at that index.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.mall.IndexView.CategoryPanel;
import com.galrotec.vbook.app.view.mall.ListView;
import com.galrotec.vbook.widget.switchtab.SwitchTabView;

/**
 * 构建Tab ListView
 */
public final class MallTabViewFactory implements SwitchTabView.SwitchTabAction {

	final CategoryPanel owner;
	
	public MallTabViewFactory(CategoryPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void onTabSelected(int index, View inflatedView) {
		ListView list = (ListView) inflatedView;
		// The index must lie within the panel's category list, or get throws.
		Category category = CategoryPanel.getData(owner).get(index);
		list.clearData();
		// Old rows are cleared, then the list's task is pointed at the selected category with no
		// subcategory before refresh reloads it.
		CategoryBookListTask adapter = (CategoryBookListTask) list.getMallAdapter();
		adapter.categoryCode = category.code;
		adapter.subCategory = null;
		list.refresh();
	}

	@Override
	public View[] getViews() {
		// Each call makes three new lists and stores them in the panel, replacing any earlier
		// ones.
		CategoryPanel.setFirstList(owner, new ListView(CategoryPanel.getViewContext(owner)));
		CategoryPanel.setSecondList(owner, new ListView(CategoryPanel.getViewContext(owner)));
		CategoryPanel.setThirdList(owner, new ListView(CategoryPanel.getViewContext(owner)));
		return new View[] { CategoryPanel.getFirstList(owner), CategoryPanel.getSecondList(owner), CategoryPanel.getThirdList(owner) };
	}

	@Override
	public TabSelector getTabBar() {
		return CategoryPanel.getTabBar(owner);
	}
}
