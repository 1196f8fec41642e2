/*
 * List row for one express trace entry that shows its time and station in two text views annotated
 * with ViewInject, from the view_trace_listitem layout. onApplyData reads data directly, so the
 * bound trace must be non-null. onBindListener only calls the base class.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

public final class TraceListItemView extends MRelativeLayout<ExpressTrace>
{
	@ViewInject
	private TextView tvtime;
	@ViewInject
	private TextView tvstation;

	@Override
	protected final int getLayoutId()
	{
		return R.layout.view_trace_listitem;
	}

	@Override
	protected final void onApplyData()
	{
		this.tvtime.setText(data.getTime());
		this.tvstation.setText(data.station);
	}

	@Override
	protected final void onBindListener()
	{
		super.onBindListener();
	}

	public TraceListItemView(Context context)
	{
		super(context);
	}

}
