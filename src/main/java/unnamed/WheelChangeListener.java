package unnamed;

import com.galrotec.vbook.external.wheel.WheelView;

/**
 * Told each time a wheel's current item changes.
 */
public interface WheelChangeListener {
    /**
     * The wheel is passed along, so one listener can tell several wheels apart.
     */
    void onWheelChanged(WheelView wheel, int currentItem);
}
