/*
 * Express list row that shows only the express name from view_express_listitem; tapping its check
 * box reports the row's Express to the removeListener that the list assigns.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.express.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

/**
 * 列表项
 */
public final class ExpressItemView extends MRelativeLayout<Express> {

	@ViewInject()
	private TextView tvname;
	@ViewInject()
	private CheckBox chkselect;
	
	/**
	 * Receives the row's Express when the check box is tapped; while null, taps go unhandled.
	 */
	public ListView.ExpressItemListener removeListener;

	public ExpressItemView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_express_listitem;
	}

	@Override
	protected void onApplyData() {
		tvname.setText(data.name);
	}
	
	@Override
    protected void onBindListener() {
        super.onBindListener();
        
        chkselect.setOnClickListener(new ExpressCheckListener(this));
    }
}
