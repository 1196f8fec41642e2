/*
 * Listens for the mall index changed broadcast and, when it carries a non-empty category id,
 * switches the category panel's tab container to the first category whose code matches.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrotec.vbook.app.view.mall.IndexView.CategoryPanel;

import java.util.List;

/**
 * 接收首页变化Action
 */
public final class MallIndexChangedReceiver extends BroadcastReceiver {
	final CategoryPanel owner;
	
	public MallIndexChangedReceiver(CategoryPanel owner) {
		this.owner = owner;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.galrotec.vbook.ACTION_MALLINDEX_CHANGED".equals(action)) {
            String id = intent.getStringExtra("id");
            if (!StringUtils.isEmpty(id)) {
                // 切换到指定分类
            	List<Category> item = owner.getData();
                // The scan stops at the first match; for codes [a, b, c] and id b, tab 1 is
                // selected, and an id with no match leaves the current tab as it is.
                for (int i = 0; i < item.size(); i++) {
                    if (id.equals(item.get(i).code)) {
                    	CategoryPanel.getTabContainer(owner).setCurrentItem2(i);
                        break;
                    }
                }
            }
        }
    }
}
