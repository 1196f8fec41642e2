/*
 * Toggles whether the behind view of a CustomViewAbove accepts input, driven by which page the
 * above view settles on: pages 0 and 2 turn its childrenEnabled flag on, and page 1 turns it off.
 */
package unnamed;

import com.galrotec.vbook.widget.slidingmenu.CustomViewAbove;

public final class AbovePageSelectedListener extends CustomViewAbove.SimpleOnPageChangeListener {
    final CustomViewAbove viewAbove;

    public AbovePageSelectedListener(CustomViewAbove customViewAbove) {
        super();
        this.viewAbove = customViewAbove;
    }

    @Override
    public final void onPageSelected(int i) {
        // With no behind view nothing changes, and any other page index is ignored.
        if (CustomViewAbove.getViewBehind(this.viewAbove) != null) {
            switch (i) {
                case 0:
                case 2:
                    CustomViewAbove.getViewBehind(this.viewAbove).childrenEnabled = true;
                    return;
                case 1:
                    CustomViewAbove.getViewBehind(this.viewAbove).childrenEnabled = false;
                    return;
                default:
                    return;
            }
        }
    }
}
