/*
 * Opens the shopping cart activity from the category panel, but only when LoginManager's trylogin
 * returns true for the panel's context; otherwise this handler does nothing more.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.shopping.ShoppingActivity;
import com.galrotec.vbook.app.view.mall.IndexView.CategoryPanel;

/**
 * 跳转到购物车
 */
public final class ShoppingClickListener implements View.OnClickListener {
	
	final CategoryPanel owner;

	public ShoppingClickListener(CategoryPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(LoginManager.get().trylogin(CategoryPanel.getViewContext(owner))){
			CategoryPanel.launchActivity(owner, ShoppingActivity.class);
		}
	}
}
