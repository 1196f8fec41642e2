package unnamed;

import java.util.HashMap;

/**
 * Verification-code requests to the SMS service.
 */
public final class AccountApi {
    public final SmsServiceClient client;

    public AccountApi(SmsServiceClient client) {
        this.client = client;
    }

    /**
     * Asks the SMS service to send a code. Only zone and phone go into the request.
     */
    public Object requestCode(String zone, String phone, String tempCode, String extKey) throws Throwable {
        HashMap<String, Object> params = new HashMap<>();
        params.put("zone", zone);
        params.put("phone", phone);
        return client.request(SmsServiceClient.SEND_CODE, params);
    }

    /**
     * Checks a typed code against the one sent to the same zone and phone. Errors from the client
     * pass straight through.
     */
    public Object submitCode(String code, String zone, String phone) throws Throwable {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("zone", zone);
        params.put("phone", phone);
        return client.request(SmsServiceClient.VERIFY_CODE, params);
    }
}
