package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.galrotec.vbook.widget.slidingmenu.SlidingMenu;

/**
 * Gives a sliding activity its SlidingMenu; Back returns from an open menu to the content.
 */
public final class SlidingHelper {
    private final Activity activity;
    private SlidingMenu slidingMenu;

    public SlidingHelper(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        slidingMenu = new SlidingMenu(activity);
    }

    public void initialize() {
        init();
    }

    /**
     * Call after init or initialize; before either, slidingMenu is null.
     */
    public void attachContentView(View v) {
        slidingMenu.viewAbove.content = v;
    }

    public void attachContent(View v) {
        attachContentView(v);
    }

    public View findViewById(int id) {
        return slidingMenu.findViewById(id);
    }

    public boolean handleKeyDown(int keyCode) {
        // Item 1 of the above view is the content. Back is consumed only while another item shows.
        // Otherwise false lets the activity handle Back.
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.viewAbove.getCurrentItem() != 1) {
            slidingMenu.viewAbove.setCurrentItem(1);
            return true;
        }
        return false;
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
