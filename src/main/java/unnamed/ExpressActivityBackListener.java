/*
 * Click handler that finishes the ExpressActivity it was given, closing that screen whenever the
 * attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.refund.ExpressActivity;

/**
 * 监听处理
 */
public final class ExpressActivityBackListener implements View.OnClickListener {

   final ExpressActivity activity;
   public ExpressActivityBackListener(ExpressActivity expressActivity) {

          activity=expressActivity;
   }
   @Override
   public final void onClick(View v)
   {
       activity.finish();
   }

}
