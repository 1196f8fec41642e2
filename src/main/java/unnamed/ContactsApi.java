package unnamed;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.galrotec.vbook.Application;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Friends from the phone book: the phone's contacts (name, mobile) go up as URL-encoded JSON, the
 * reply lists them with their accounts and carries the invite text sent by SMS (smsCode).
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
        params.put("mobiles", ApiRequest.encode(readContacts().toString()));
        return params;
    }

    private static JSONArray readContacts() {
        JSONArray contacts = new JSONArray();
        try (Cursor c = Application.getInstance().getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                contacts.put(new JSONObject().put("name", c.getString(0)).put("mobile", c.getString(1)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contacts;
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
