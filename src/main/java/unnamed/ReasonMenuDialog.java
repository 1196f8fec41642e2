/*
 * Shows a centred, title-less dialog that lists refund reasons as radio buttons and reports the
 * chosen one. Callers set reasons, and optionally mValue and listener, before showing it. The
 * radio rows are rebuilt from those fields when the dialog is created and again on every show. A
 * tap goes through ReasonItemClickListener, which stores the text in mValue, notifies the listener
 * and dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.galrotec.vbook.R;

/**
 * 售后原因选择
 */
public final class ReasonMenuDialog extends Dialog {

    /**
     * Stays null until onCreate finds it, so onApplyData does nothing before then.
     */
    private LinearLayout reasonContainer;
    /**
     * Holds the selected reason text; the row with matching text is drawn checked. It is reset to
     * an empty string when reasons is null.
     */
    public String mValue;
    public String[] reasons;

    public ReasonSelectListener listener;

    public ReasonMenuDialog(Context context)
    {
        super(context, R.style.MDialogStyle);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view is set in the constructor, so findViewById in onCreate can locate the
        // container.
        setContentView(LayoutInflater.from(context).inflate(R.layout.view_refund_reason_menu, null));
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        reasonContainer = (LinearLayout) findViewById(R.id.llcontent);
        onApplyData();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first Back press cancels the dialog and is consumed; auto-repeats and all other
        // keys return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            cancel();
            return true;
        }
        return false;
    }

    @Override
    public final void show()
    {
        super.show();
        // On the first show the dialog's onCreate has already applied the data, and this call then
        // picks up any later change to reasons or mValue.
        onApplyData();
    }

    private void onApplyData()
    {
        if (reasonContainer != null)
        {
            if (reasons != null)
            {
                for (int i = 0; i < reasons.length; i++)
                {
                    RadioButton itemView = null;
                    // Rows are reused by index, and new ones are inflated only when there are more
                    // reasons than rows; e.g. 3 reasons and 5 rows reuse rows 0 to 2 and hide rows
                    // 3 and 4.
                    if (i < reasonContainer.getChildCount())
                    {
                        itemView = (RadioButton) reasonContainer.getChildAt(i);
                    }
                    else
                    {
                        itemView = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.view_refund_reason_menuitem,
                                                                                           null);
                        reasonContainer.addView(itemView);
                    }

                    // A fresh handler is set on each apply, replacing the earlier one.
                    itemView.setOnClickListener(new ReasonItemClickListener(this));
                    itemView.setVisibility(View.VISIBLE);
                    itemView.setText(reasons[i]);
                    // A row is checked only when its text equals mValue exactly.
                    itemView.setChecked(reasons[i].equals(mValue));
                }

                for (int i = reasons.length; i < reasonContainer.getChildCount(); i++)
                {
                    reasonContainer.getChildAt(i).setVisibility(View.GONE);
                }
            }
            else
            {
                mValue = "";
                for (int i = 0; i < reasonContainer.getChildCount(); i++)
                {
                    reasonContainer.getChildAt(i).setVisibility(View.GONE);
                }
            }

        }
    }

    public static interface ReasonSelectListener {

        void onReasonSelected(String value);
    }
}
