/*
 * Ends the express picker activity with RESULT_OK and the chosen Express as extra "entity", so the
 * caller receives the selection.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galrotec.vbook.app.view.express.ListView;

/**
 * 选中快递后返回结果
 */
public final class ExpressSelectListener implements ListView.ExpressItemListener {
	
	final ListView listView;

	public ExpressSelectListener(ListView list) {
		this.listView = list;
	}
	
	 @Override
    public void onItemClick(Express express) {
        Intent data = new Intent();
        data.putExtra("entity", express); 
        // The list's context must be an Activity, or this cast throws.
        Activity context = (Activity)ListView.getViewContext(listView);
        context.setResult(Activity.RESULT_OK, data);
        context.finish();
    }
}
