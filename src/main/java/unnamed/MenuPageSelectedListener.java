/*
 * Relays page changes from the sliding menu's above view to that menu's listeners: page 0 fires
 * the open listener, 1 the close listener, 2 the secondary open listener.
 */
package unnamed;

import com.galrotec.vbook.widget.slidingmenu.CustomViewAbove;
import com.galrotec.vbook.widget.slidingmenu.SlidingMenu;

public final class MenuPageSelectedListener implements CustomViewAbove.OnPageChangeListener {
    /**
     * Listeners are read from this menu at each page change, not captured at construction.
     */
    final SlidingMenu slidingMenu;

    public MenuPageSelectedListener(SlidingMenu slidingMenu) {
        this.slidingMenu = slidingMenu;
    }

    @Override // com.galrotec.vbook.widget.slidingmenu.CustomViewAbove.OnPageChangeListener
    public final void onPageSelected(int i) {
        // A listener that is not set makes the event a no-op, and any other page index is ignored.
        if (i == 0 && SlidingMenu.getOpenListener(this.slidingMenu) != null) {
            SlidingMenu.getOpenListener(this.slidingMenu).onOpen();
        } else if (i == 1 && SlidingMenu.getCloseListener(this.slidingMenu) != null) {
            SlidingMenu.getCloseListener(this.slidingMenu).onClose();
        } else if (i == 2 && SlidingMenu.getSecondaryOpenListener(this.slidingMenu) != null) {
            SlidingMenu.getSecondaryOpenListener(this.slidingMenu).onOpen();
        }
    }
}
