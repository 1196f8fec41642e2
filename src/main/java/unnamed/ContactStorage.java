package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend list in memory and the SMS service's times in preferences.
 */
public final class ContactStorage {
    public final Prefs preferences;
    private final ArrayList<Object> newFriends = new ArrayList<>();

    ContactStorage(Context context) {
        preferences = new Prefs(context.getSharedPreferences("sms_contacts", Context.MODE_PRIVATE));
    }

    public synchronized List<Object> getNewFriends() {
        return new ArrayList<>(newFriends);
    }

    synchronized void setNewFriends(List<?> friends) {
        newFriends.clear();
        newFriends.addAll(friends);
    }

    public static final class Prefs {
        private final SharedPreferences sp;

        Prefs(SharedPreferences sp) {
            this.sp = sp;
        }

        public long getLong(String key) {
            return sp.getLong(key, 0L);
        }

        void putLong(String key, long value) {
            sp.edit().putLong(key, value).apply();
        }
    }
}
