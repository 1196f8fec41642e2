/*
 * Lazily creates one process-wide AccountCacheManager that holds a context, an account name, a
 * PreferenceStore built from that context and an empty string map. Only the first getInstance
 * call's arguments are used. Every later call returns that same instance and ignores what it
 * passes.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class AccountCacheManager {
    private static AccountCacheManager instance;
    private static final String suffixText = new String(new char[]{'的', '验', '证', '码', '：'});
    private Context context;
    private HashMap<String, String> cache;
    private String accountName;
    private PreferenceStore preferences;

    static {
        instance = null;
    }

    private AccountCacheManager(Context context, String accountName) {
        this.context = context;
        this.accountName = accountName;
        this.preferences = PreferenceStore.from(context);
        this.cache = new HashMap<>();
    }

    public static AccountCacheManager getInstance(Context context, String accountName) {
        if (instance == null) {
            instance = new AccountCacheManager(context, accountName);
        }
        return instance;
    }
}
