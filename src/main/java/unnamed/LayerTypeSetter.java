/*
 * Runnable that applies one layer type to the sliding menu's above content, its behind content
 * and, when present, its secondary content, and logs whether the type is 2, which is
 * View.LAYER_TYPE_HARDWARE.
 */
package unnamed;

import android.util.Log;

import com.galrotec.vbook.widget.slidingmenu.SlidingMenu;

public final class LayerTypeSetter implements Runnable {
    final SlidingMenu slidingMenu;
    private final int layerType;

    public LayerTypeSetter(SlidingMenu slidingMenu, int i) {
        this.slidingMenu = slidingMenu;
        this.layerType = i;
    }

    @Override
    public final void run() {
        String tag = SlidingMenu.getLogTag();
        Log.v(tag, new StringBuilder("changing layerType. hardware? ").append(this.layerType == 2).toString());
        this.slidingMenu.viewAbove.content.setLayerType(this.layerType, null);
        this.slidingMenu.viewBehind.content.setLayerType(this.layerType, null);
        // Secondary content is optional, so it is skipped when null.
        if (this.slidingMenu.viewBehind.secondaryContent != null) {
            this.slidingMenu.viewBehind.secondaryContent.setLayerType(this.layerType, null);
        }
    }
}
