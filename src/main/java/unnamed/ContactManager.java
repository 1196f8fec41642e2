package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps the friends the SMS service reports and runs the service's background work.
 */
public final class ContactManager {
    public final AccountApi accountApi;
    public final ContactStorage storage;
    public final SyncController syncController = new SyncController(this);

    ContactManager(Context context, AccountApi accountApi) {
        this.accountApi = accountApi;
        storage = new ContactStorage(context);
    }

    public void execute(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Asks the service for new friends and keeps them with the time of asking; returns their number.
     */
    int refreshNewFriends() throws Throwable {
        HashMap<String, Object> reply = accountApi.client.request(SmsServiceClient.NEW_FRIENDS, new HashMap<String, Object>());
        storage.setNewFriends((List<?>) reply.get("list"));
        storage.preferences.putLong("lastRequestNewFriendsTime", System.currentTimeMillis());
        return storage.getNewFriends().size();
    }

    /**
     * The kept friends; a refresh asks the service first.
     */
    public List<Object> load(boolean refresh) throws Throwable {
        if (refresh)
            refreshNewFriends();
        return storage.getNewFriends();
    }
}
