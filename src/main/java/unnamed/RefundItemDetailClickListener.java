/*
 * Opens the refund detail screen for the tapped list row, passes its refund under "entity" and
 * waits for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.refund.DetailActivity;

import java.io.Serializable;

/**
 * 点击跳转售后详情页面
 */
final class RefundItemDetailClickListener implements View.OnClickListener {

    final RefundItemView itemView;

    RefundItemDetailClickListener(RefundItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v)
    {
        // The row's context must be an Activity, both for this cast and for
        // startActivityForResult.
        Activity activity = (Activity) itemView.mContext;

        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("entity", (Serializable) itemView.data);
        // The result comes back under request code 1003.
        activity.startActivityForResult(intent, 1003);
    }
}
