package unnamed;

import java.util.HashMap;

/**
 * The trace of one parcel: carrier code and tracking number.
 */
public final class ExpressQueryApi extends CachedPostTask<ExpressTrace> {
    public String code;
    public String no;

    public ExpressQueryApi(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final String getPageKey(int page) {
        return ApiUrls.expressTraceUrl;
    }

    @Override
    protected final HashMap<String, Object> getPageParams(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("no", no);
        params.put("page", page);
        params.put("size", 15);
        return params;
    }

    @Override
    protected final ApiResponse<ListResult<ExpressTrace>> createFetcher() {
        return new ListParser();
    }

    final class ListParser extends ListResponse<ExpressTrace> {
    }
}
