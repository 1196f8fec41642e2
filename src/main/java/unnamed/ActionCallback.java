package unnamed;

import android.view.View;

/**
 * Action回调
 *
 */
public interface ActionCallback {
    /**
     * @param v 外部传入的控件
     */
    void onAction(View v);
}
