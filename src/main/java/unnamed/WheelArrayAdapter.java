package unnamed;

import android.content.Context;

/**
 * The texts shown by a WheelView.
 */
public final class WheelArrayAdapter {
    private final String[] items;

    public WheelArrayAdapter(Context context, String[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    /**
     * index must lie between 0 and getItemsCount() - 1; anything else throws from the array
     * access.
     */
    public String getItemText(int index) {
        return items[index];
    }
}
