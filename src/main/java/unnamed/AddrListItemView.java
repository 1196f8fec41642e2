/*
 * Row view for one receiver address. onApplyData copies the name, the phone and the composed
 * address into the labels. onBindListener wires the select checkbox and the edit and delete labels
 * to three small listeners. Each listener reads this row's data and mContext at click time, so a
 * rebound row acts on its new address.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.addr.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

public final class AddrListItemView extends MRelativeLayout<ReceiverAddress> {

	public AddrListItemView(Context context) {
		super(context);
	}

	@ViewInject
	private TextView tvname;
	@ViewInject
	private TextView tvtele;
	@ViewInject
	private TextView tvaddr;
	@ViewInject
	private TextView tvedit;
	@ViewInject
	private TextView tvdel;
	@ViewInject
	private CheckBox chkselect;
	
	/**
	 * Set by the owning list; while it is null, delete clicks are ignored and the checkbox
	 * visibility is left as laid out.
	 */
	public ListView.DataCallback listener;
	
	@Override
	protected final int getContentLayoutId() {
		return R.layout.view_addr_listitem;
	}

	@Override
	protected final void onApplyData() {
		
		// The checkbox is shown only when a listener exists and its hasMore returns true.
		if(null != this.listener && this.listener.hasMore()){
			this.chkselect.setVisibility(VISIBLE);
		}
		
		this.tvname.setText(this.data.name);
		this.tvtele.setText(this.data.tele);
		this.tvaddr.setText(this.data.getAddr());
	}
	@Override
	protected final void onBindListener() {
		
		super.onBindListener();
		
		this.chkselect.setOnClickListener(new AddrSelectClickListener(this));
		this.tvedit.setOnClickListener(new AddrEditClickListener(this));
		this.tvdel.setOnClickListener(new AddrDeleteClickListener(this));
	}

}
