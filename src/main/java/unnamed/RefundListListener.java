/*
 * Handles the send-back and cancel taps from refund list rows. Send-back opens the tracking entry
 * screen and waits for a result. Cancel first asks for confirmation, and
 * CancelConfirmClickListener runs the cancellation only after the user agrees.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.refund.SendbackActivity;
import com.galrotec.vbook.app.view.refund.ListView;

/**
 * 售后列表中寄回、取消按钮的处理
 */
public final class RefundListListener implements ListView.RefundActionListener {

    final ListView listView;

    public RefundListListener(ListView listView)
    {
        this.listView = listView;
    }

    @Override
    public final void onItemClick(Refund refund)
    {
        // 打开填写物流信息界面
        Activity activity = (Activity) ListView.contextOf(listView);

        // The list view's context must be an Activity. The refund goes as the "entity" extra, and
        // the screen replies under request code 1003.
        Intent intent = new Intent(activity, SendbackActivity.class);
        intent.putExtra("entity", refund);
        activity.startActivityForResult(intent, 1003);
    }

    @Override
    public final void onItemLongClick(Refund refund)
    {
        // 选择了取消售后申请
        DialogUtils.showConfirmDialog(ListView.contextOf(listView),
                                      R.string.orderrefund_action_cancel_confirm,
                                      new CancelConfirmClickListener(this, refund));
    }
}
