/*
 * Runs one account or contact job for a ShareCoordinator on its own thread, picked by taskType,
 * with its input in argument. Most branches catch any Throwable. They then report through
 * service.dispatchResult(task, status, result): -1 with the result on success, 0 with the
 * Throwable on failure. The phone branches first load the zone rules if they are empty, strip a
 * leading "+" from the zone and check the number before calling the account API. The contact
 * branches hand work to the ContactManager's executor, or answer a callback straight away.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashMap;

public final class ActionThread extends Thread {
    /**
     * Holds the branch's input: an Object[] for cases 2 and 8, a String[] for 3 and 5, and a
     * Boolean for 4.
     */
    final Object argument;
    /**
     * Selects the branch in run; the only constructor shown sets it to 2, the request-code path.
     */
    final int taskType;
    final ShareCoordinator service;

    public ActionThread(ShareCoordinator service1, Object obj) {
        super();
        service = service1;
        taskType = 2;
        argument = obj;
    }

    @Override
    public final void run() {
        // -1 marks success; each failing branch sets 0 before dispatching, so the receiver can
        // tell a normal result from a caught Throwable.
        int status = -1;
        // walks the registered listeners under their lock without acting on them
        synchronized (service.listeners) {
            for (Object listener : service.listeners) {
            }
        }
        switch (taskType) {
            case 1: {
                Object result;
                try {
                    result = service.loadZoneRules();
                } catch (Throwable throwable) {
                    result = throwable;
                    status = 0;
                }
                service.dispatchResult(1, status, result);
                break;
            }
            case 2: {
                Object result;
                try {
                    // Zone rules are loaded on demand before the number check; if loading throws,
                    // the catch below reports it as a failure.
                    if (service.zoneRules == null || service.zoneRules.size() <= 0)
                        service.loadZoneRules();
                    Object[] args = (Object[]) argument;
                    String zone = (String) args[0];
                    String phone = (String) args[1];
                    String tempCode = (String) args[2];
                    String extKey = (String) args[3];
                    // Stripping the "+" makes "+1" and "1" the same zone, "1", for validation and
                    // the request.
                    if (zone.startsWith("+"))
                        zone = zone.substring(1);
                    // In this branch a failed check only logs and the code request still goes out;
                    // case 3 throws instead.
                    if (!service.isPhoneValid(phone, zone))
                        Logger.getInstance().d("phone num error");
                    // args[4] may be null; a cancelled token is checked just before the network
                    // call and surfaces as a CancelException with status 0.
                    CancelToken canceltoken = (CancelToken) args[4];
                    if (canceltoken != null && canceltoken.isCanceled())
                        throw new CancelException();
                    result = service.accountApi.requestCode(zone, phone, tempCode, extKey);
                } catch (Throwable throwable) {
                    result = throwable;
                    status = 0;
                }
                service.dispatchResult(2, status, result);
                break;
            }
            case 3: {
                Object result;
                try {
                    if (service.zoneRules == null || service.zoneRules.size() <= 0)
                        service.loadZoneRules();
                    String[] args = (String[]) argument;
                    String zone = args[0];
                    String phone = args[1];
                    String code = args[2];
                    if (zone.startsWith("+"))
                        zone = zone.substring(1);
                    // Here an invalid number aborts the submit, and the Throwable is dispatched
                    // with status 0.
                    if (!service.isPhoneValid(phone, zone))
                        throw new Throwable("phone num error");
                    result = service.accountApi.submitCode(code, zone, phone);
                } catch (Throwable throwable) {
                    result = throwable;
                    status = 0;
                }
                service.dispatchResult(3, status, result);
                break;
            }
            case 4: {
                // The status logic is reversed here: loadStatus starts at 0 and becomes -1 only
                // once load returns, which keeps -1 meaning success.
                int loadStatus = 0;
                Object result;
                try {
                    boolean flag = (Boolean) argument;
                    result = service.contactLoader.load(flag);
                    loadStatus = -1;
                } catch (Throwable throwable) {
                    result = throwable;
                }
                service.dispatchResult(4, loadStatus, result);
                break;
            }
            case 5: {
                Throwable error;
                try {
                    String[] args = (String[]) argument;
                    String uid = args[0];
                    String nickname = args[1];
                    String avatar = args[2];
                    String zone = args[3];
                    String phone = args[4];
                    // Sends the profile fields as request 4 through the contact manager's API
                    // client; success dispatches null, failure the Throwable.
                    AccountApi accountapi = service.contactManager.accountApi;
                    HashMap<String, Object> hashmap = new HashMap<>();
                    hashmap.put("avatar", avatar);
                    hashmap.put("uid", uid);
                    hashmap.put("nickname", nickname);
                    hashmap.put("phone", phone);
                    hashmap.put("zone", zone);
                    accountapi.client.request(4, hashmap);
                    error = null;
                } catch (Throwable throwable) {
                    error = throwable;
                    status = 0;
                }
                service.dispatchResult(5, status, error);
                break;
            }
            case 6: {
                // Only queues the task; this branch makes no dispatchResult call, so results
                // arrive through ServiceCallback.
                ServiceCallback servicecallback = new ServiceCallback(service);
                ContactManager contactmanager = service.contactManager;
                contactmanager.execute(new ServiceTask(contactmanager, servicecallback));
                break;
            }
            case 7: {
                Handler.Callback callback = new FriendCountHandler(service);
                ContactManager contactmanager = service.contactManager;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. For example, a
                // stored time earlier on the same date gives otherDay false, so no request is
                // made.
                int year = calendar.get(1);
                int month = calendar.get(2);
                int day = calendar.get(5);
                calendar.setTimeInMillis(contactmanager.storage.preferences.getLong("lastRequestNewFriendsTime"));
                int lastYear = calendar.get(1);
                int lastMonth = calendar.get(2);
                int lastDay = calendar.get(5);
                // only ask for new friends once per calendar day
                boolean otherDay = !(year == lastYear && month == lastMonth && day == lastDay);
                if (otherDay) {
                    contactmanager.execute(new NewFriendsTask(contactmanager, callback));
                    break;
                }
                // The same-day path calls the handler on this thread with what 1 and the stored
                // new-friend count, or 0 if reading storage throws.
                Message message = new Message();
                message.what = 1;
                try {
                    message.obj = contactmanager.storage.getNewFriends().size();
                } catch (Throwable throwable) {
                    Logger.getInstance().w(throwable);
                    message.obj = 0;
                }
                callback.handleMessage(message);
                break;
            }
            case 8: {
                // This parsing sits outside the try, so a bad cast or a null zone escapes run
                // without any dispatchResult.
                Object[] args = (Object[]) argument;
                String phone = (String) args[0];
                String zone = (String) args[1];
                String extKey = (String) args[2];
                if (zone.startsWith("+"))
                    zone = zone.substring(1);
                Throwable error;
                try {
                    if (service.zoneRules == null || service.zoneRules.size() <= 0)
                        service.loadZoneRules();
                    if (!service.isPhoneValid(phone, zone))
                        Logger.getInstance().d("phone num error");
                    AccountApi accountapi = service.accountApi;
                    // Empty input and unsupported zones are rejected with JSON-shaped messages;
                    // the catch dispatches them with status 0.
                    if (TextUtils.isEmpty(zone))
                        throw new Throwable("{\"detail\":\"country code cant be empty\"}");
                    if (TextUtils.isEmpty(phone))
                        throw new Throwable("{\"detail\":\"phone number cant be empty\"}");
                    if (!accountapi.client.isZoneSupported(zone))
                        throw new Throwable("{\"status\":461}");
                    HashMap<String, Object> hashmap = new HashMap<>();
                    HashMap<String, Object> hashmap1 = new HashMap<>();
                    // extKey is nested under "attr" only when it is non-empty, so "attr" may be an
                    // empty map.
                    if (!TextUtils.isEmpty(extKey))
                        hashmap1.put("extKey", extKey);
                    hashmap.put("phone", phone);
                    hashmap.put("zone", zone);
                    hashmap.put("attr", hashmap1);
                    hashmap.put("tempCode", "Nul2");
                    accountapi.client.request(10, hashmap);
                    error = null;
                } catch (Throwable throwable) {
                    error = throwable;
                    status = 0;
                }
                service.dispatchResult(8, status, error);
                break;
            }
            default:
                break;
        }
    }
}
