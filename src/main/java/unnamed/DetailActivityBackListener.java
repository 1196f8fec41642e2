/*
 * Click handler that finishes the DetailActivity it was given, closing the refund detail screen on
 * each click.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.refund.DetailActivity;

/**
 * 监听处理
 */
public final class DetailActivityBackListener implements View.OnClickListener {

   final DetailActivity activity;

   public DetailActivityBackListener(DetailActivity detailActivity) {

          activity=detailActivity;
   }
   @Override
   public final void onClick(View v)
   {
       activity.finish();
   }

}
