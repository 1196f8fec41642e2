/*
 * Parcelable creator that rebuilds SlidingMenu.SavedState instances from a parcel and allocates
 * typed arrays of them when the framework restores state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrotec.vbook.widget.slidingmenu.SlidingMenu;

public final class SavedStateCreator implements Parcelable.Creator {
    public SavedStateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SlidingMenu.SavedState(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SlidingMenu.SavedState[i];
    }
}
