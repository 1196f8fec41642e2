package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Core of the SMS verification service: zone rules, code requests, and results delivered to the
 * registered callbacks on the main thread.
 */
public final class ShareCoordinator implements Handler.Callback {
    public final Context context;
    public final PlatformConfig platformConfig = new PlatformConfig();
    public final ArrayList<Callback> handlers = new ArrayList<>();
    public final ArrayList<Object> listeners = new ArrayList<>();
    public final AccountApi accountApi = new AccountApi(new SmsServiceClient());
    public final ContactManager contactManager;
    public final ContactManager contactLoader;
    public final ContactManager syncHolder;
    /**
     * volatile because the start-up task writes it off the main thread while isPhoneValid reads
     * it.
     */
    public volatile HashMap<String, Object> zoneRules;
    public String appLanguage;
    public HashMap countryGroups;
    private final Handler mainHandler = new Handler(Looper.getMainLooper(), this);

    /**
     * The service stand-in needs no app key or secret.
     */
    public ShareCoordinator(Context context, String appKey, String appSecret) {
        this.context = context;
        // one manager keeps the contacts, loads them and syncs them
        contactManager = contactLoader = syncHolder = new ContactManager(context, accountApi);
    }

    public HashMap<String, Object> loadZoneRules() throws Throwable {
        zoneRules = accountApi.client.request(SmsServiceClient.ZONE_RULES, null);
        return zoneRules;
    }

    public boolean isPhoneValid(String phone, String zone) {
        // Read once into a local so a reload cannot swap it between the null check and get.
        HashMap<String, Object> rules = zoneRules;
        Object rule = rules == null ? null : rules.get(zone);
        // Unknown zone, no rules yet or a null phone all give false; the rule must match the whole
        // number.
        return rule != null && phone != null && phone.matches((String) rule);
    }

    public void dispatchResult(int event, int status, Object data) {
        mainHandler.obtainMessage(event, status, 0, data).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Callback[] targets;
        synchronized (handlers) {
            // Copied under the lock so callbacks may change handlers while results are delivered.
            targets = handlers.toArray(new Callback[0]);
        }
        for (Callback target : targets)
            target.onResult(msg.what, msg.arg1, msg.obj);
        return true;
    }
}
