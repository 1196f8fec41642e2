/*
 * Handles the send-back result from RefundView: stores the returned refund in DetailActivity and
 * sets RESULT_OK, without finishing the screen.
 */
package unnamed;

import android.app.Activity;

import com.galrotec.vbook.app.activity.refund.DetailActivity;
import com.galrotec.vbook.app.view.refund.RefundView;

/**
 * 监听处理
 */
public final class DetailActivityRefundCallback implements RefundView.SendbackListener {

   final DetailActivity activity;
   public DetailActivityRefundCallback(DetailActivity detailActivity) {

          activity=detailActivity;
   }
   @Override
   public final void onSendbackResult(Refund refund)
   {
       DetailActivity.setRefundEntity(activity, refund);
       activity.setResult(Activity.RESULT_OK);
   }

}
