// Stand-in for the SMS verification service (a sign-in service that can't be had here): it keeps the code it "sends"
// and hands it to the back-end stand-in (server.BookServer, at ApiUrls.apiBase), as the one service they are.
package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

public final class SmsServiceClient {
    static final int UPLOAD_USER = 4, SEND_CODE = 10, VERIFY_CODE = 11, ZONE_RULES = 12, NEW_FRIENDS = 13;
    /** The last code "sent" by SMS and its phone, for tests to read. */
    public static volatile String lastCode;
    public static volatile String lastPhone;
    private static final HashMap<String, Object> ZONES = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static {
        ZONES.put("86", "^1\\d{10}$");
    }

    public boolean isZoneSupported(String zone) {
        return ZONES.containsKey(zone);
    }

    public HashMap<String, Object> request(int type, HashMap<String, Object> params) throws Throwable {
        HashMap<String, Object> reply = new HashMap<>();
        if (type == ZONE_RULES) {
            reply.putAll(ZONES);
        } else if (type == SEND_CODE) {
            String zone = (String) params.get("zone");
            String phone = (String) params.get("phone");
            if (!isZoneSupported(zone))
                throw new Throwable("{\"status\":461}");
            if (phone == null || !phone.matches((String) ZONES.get(zone)))
                throw new Throwable("{\"detail\":\"phone number is invalid\"}");
            String code = String.format("%04d", random.nextInt(10000));
            HttpURLConnection con = (HttpURLConnection) new URL(ApiUrls.apiBase + "sms/send.ashx?phone=" + phone + "&vc=" + code).openConnection();
            con.getResponseCode();
            con.disconnect();
            synchronized (SmsServiceClient.class) {
                lastCode = code;
                lastPhone = phone;
            }
        } else if (type == VERIFY_CODE) {
            synchronized (SmsServiceClient.class) {
                if (lastCode == null || !lastCode.equals(params.get("code")) || !params.get("phone").equals(lastPhone))
                    throw new Throwable("{\"detail\":\"verification code is wrong\"}");
                lastCode = null;
            }
            reply.put("phone", params.get("phone"));
            reply.put("country", params.get("zone"));
        } else if (type == NEW_FRIENDS) {
            // no other user of the service is known here
            reply.put("list", new ArrayList<Object>());
        }
        return reply;
    }
}
