/*
 * Search button handler that asks the category panel to start SearchActivity.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.book.SearchActivity;
import com.galrotec.vbook.app.view.mall.IndexView.CategoryPanel;

/**
 * 搜索按钮点击事件
 */
public final class SearchClickListener implements View.OnClickListener {

	final CategoryPanel owner;
	public SearchClickListener(CategoryPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		CategoryPanel.launchActivity(owner, SearchActivity.class);
	}
}
