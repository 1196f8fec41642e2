/*
 * A centred dialog with no title that offers up to three refund types. Each button gets its own
 * click listener, which dismisses the dialog and reports one RefundType to the public listener
 * field. Callers set listener and hideOptions before the first show, because the buttons are
 * looked up and hidden in onCreate.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.galrotec.vbook.R;

/**
 * 退款类型弹窗
 */
public final class RefundTypeDialog extends Dialog {

	/**
	 * 类型选择监听
	 */
	public interface OnTypeSelectedListener {
		void onTypeSelected(Refund.RefundType type);
	}

	/**
	 * May be null; each button listener checks it before calling.
	 */
	public OnTypeSelectedListener listener;
	/**
	 * When true, only the first button stays visible. It is read only once, in onCreate.
	 */
	public boolean hideOptions;
	
	private View type0Button, type1Button, type2Button, separator0, separator1;

	public RefundTypeDialog(Context context) {
		super(context, R.style.MDialogStyle);
		getWindow().setGravity(Gravity.CENTER);
		this.setCanceledOnTouchOutside(true);
        // requestWindowFeature must come before setContentView, so the content view is set after
        // it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(LayoutInflater.from(context).inflate(R.layout.view_refund_type_menu, null));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		type0Button = this.findViewById(R.id.btntype0);
		type0Button.setOnClickListener(new RefundFeeClickListener(this));
		separator0 = this.findViewById(R.id.vwsep0);

		type1Button = this.findViewById(R.id.btntype1);
		type1Button.setOnClickListener(new RefundFeeGoodsClickListener(this));
		separator1 = this.findViewById(R.id.vwsep1);

		type2Button = this.findViewById(R.id.btntype2);
		type2Button.setOnClickListener(new RefundGoodsClickListener(this));

		// The two separators are hidden together with the last two buttons, which leaves the fee
		// option alone with no leftover divider.
		if (this.hideOptions) {
			separator0.setVisibility(View.GONE);
			type1Button.setVisibility(View.GONE);
			separator1.setVisibility(View.GONE);
			type2Button.setVisibility(View.GONE);
		}
	}

    @Override
    public void show() {
    	super.show();
    }
}
