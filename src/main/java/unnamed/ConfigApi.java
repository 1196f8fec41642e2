package unnamed;

import java.util.HashMap;

/**
 * The splash banner, loaded at every start without login.
 */
public final class ConfigApi extends ApiRequest<Banner> {
    final class BannerParser extends ResponseParser<Banner> {
    }

    public ConfigApi() {
        super(null);
    }

    @Override
    protected final ApiResponse<Banner> createFetcher() {
        return new BannerParser();
    }

    public final void loadConfig(ApiCallback<Banner> callback) {
        post(ApiUrls.splashUrl, new HashMap<String, Object>(), callback);
    }
}
