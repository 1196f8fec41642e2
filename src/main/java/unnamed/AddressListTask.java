/*
 * Pages through receiver addresses: CachedPostTask POSTs to the address list URL for each page
 * with the page number and a fixed size of 15, and AddressListParser, a plain ListResponse, turns
 * each reply into a ListResult of ReceiverAddress.
 */
package unnamed;

import java.util.HashMap;

/**
 * Title: AddressListAction
 */
public final class AddressListTask extends CachedPostTask<ReceiverAddress> {

    public AddressListTask(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final String getPageKey(int pageSequence) {
        return ApiUrls.addrListUrl;
    }

    @Override
    protected final HashMap<String, Object> getPageParams(int pageSequence) {
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("page", Integer.valueOf(pageSequence));
        params.put("size", Integer.valueOf(15));

        return params;
    }

    @Override
    protected final ApiResponse<ListResult<ReceiverAddress>> createFetcher() {
        return new AddressListParser();
    }

    final class AddressListParser extends ListResponse<ReceiverAddress> {
    }
}
