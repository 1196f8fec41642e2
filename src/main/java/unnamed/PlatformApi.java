package unnamed;

import java.util.HashMap;

/**
 * Share content for one platform: for the app (invite) or for one book.
 */
public final class PlatformApi extends ApiRequest<Announcement> {
    final class ShareParser extends ResponseParser<Announcement> {
    }

    public PlatformApi(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final ApiResponse<Announcement> createFetcher() {
        return new ShareParser();
    }

    /**
     * App-wide share: only the platform value is posted, to the app share URL.
     */
    public final void loadPlatforms(SharePlatform platform, ApiCallback<Announcement> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("platform", platform.getValue());
        post(ApiUrls.appShareUrl, params, callback);
    }

    /**
     * Book share: the same as loadPlatforms plus the book id, posted to the book share URL.
     */
    public final void loadPlatformsByBook(String bookId, SharePlatform platform, ApiCallback<Announcement> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookid", bookId);
        params.put("platform", platform.getValue());
        post(ApiUrls.bookShareUrl, params, callback);
    }
}
