/*
 * Creates, updates and deletes receiver addresses. saveAddress picks the update or add URL from
 * whether the address has an id, builds form params from its fields and POSTs them with the task's
 * default fetcher. deleteAddress sends a GET to the remove URL with the id appended and parses the
 * reply as raw JSON.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Title: AddressSaveAction
 */
public final class AddressSaveTask extends ApiRequest<Void> {

    public AddressSaveTask(TaskRegistry registry) {
        super(registry);
    }

    public final void saveAddress(ReceiverAddress address, ApiCallback<Void> listener) {
        StringBuilder url = new StringBuilder();
        // An address with a non-empty id is an existing record and goes to the update URL; a null
        // or empty id goes to the add URL.
        if (!address.isNewEntity()) {
            url.append(ApiUrls.addrUpdateUrl);
        }
        else {
            url.append(ApiUrls.addrAddUrl);
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        if (!address.isNewEntity()) {
            params.put("", address.id);
        }

        // Each field is URL-encoded as UTF-8, so every field must be non-null for the encoder; if
        // the charset is unavailable, the catch overwrites all six keys with the raw values.
        try {
            params.put("name", URLEncoder.encode(address.name, "UTF-8"));
            params.put("tele", URLEncoder.encode(address.tele, "UTF-8"));
            params.put("province", URLEncoder.encode(address.province, "UTF-8"));
            params.put("city", URLEncoder.encode(address.city, "UTF-8"));
            params.put("county", URLEncoder.encode(address.county, "UTF-8"));
            params.put("addr", URLEncoder.encode(address.addr, "UTF-8"));
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("name", address.name);
            params.put("tele", address.tele);
            params.put("province", address.province);
            params.put("city", address.city);
            params.put("county", address.county);
            params.put("addr", address.addr);
        }
        post(url, params, listener);
    }

    public final void deleteAddress(String id, ApiCallback<Void> listener) {
        StringBuilder url = new StringBuilder();
        url.append(ApiUrls.addrRemoveUrl).append("").append(id);

        get(url, new RawJsonResponse(), listener);
    }

    @Override
    protected final ApiResponse<Void> createFetcher() {
        return new RawJsonResponse();
    }

}
