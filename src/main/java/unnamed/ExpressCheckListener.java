/*
 * Passes a tap on an express row's check box to the row's removeListener with the row's Express,
 * if a listener is set.
 */
package unnamed;

import android.view.View;

/**
 * 注册选择框点击事件
 */
final class ExpressCheckListener implements View.OnClickListener {
    final ExpressItemView item;

    ExpressCheckListener(ExpressItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.removeListener != null) {
            item.removeListener.onItemClick(item.data);
        }
    }
}
