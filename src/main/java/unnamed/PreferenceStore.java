package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shared preferences of the app's account cache.
 */
public final class PreferenceStore {
    final SharedPreferences preferences;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceStore from(Context context) {
        // MODE_PRIVATE limits the file to this app; each call wraps the same named file.
        return new PreferenceStore(context.getSharedPreferences("account_cache", Context.MODE_PRIVATE));
    }
}
