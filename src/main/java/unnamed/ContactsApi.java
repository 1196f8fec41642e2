package unnamed;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Friends from the phone book; the reply also carries the invite text sent by SMS (smsCode).
 */
public final class ContactsApi extends CachedPostTask<Contact> {
    public String smsCode;

    public ContactsApi(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final String getPageKey(int page) {
        return ApiUrls.teleBookUrl;
    }

    @Override
    protected final HashMap<String, Object> getPageParams(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 15);
        return params;
    }

    @Override
    protected final ApiResponse<ListResult<Contact>> createFetcher() {
        return new ContactParser();
    }

    final class ContactParser extends ListResponse<Contact> {
        @Override
        public final ListResult<Contact> parseList(String json) {
            JSONObject jo = parseStatus(json);
            if (!success) {
                return null;
            }
            smsCode = jo.optString("smscode");
            return toList(jo.optJSONArray("data"), Contact.class);
        }
    }
}
