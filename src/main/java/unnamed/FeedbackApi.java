package unnamed;

import java.util.HashMap;

/**
 * Small system requests: the version check and sending feedback.
 */
public final class FeedbackApi extends ApiRequest<Void> {
    final class VersionParser extends ResponseParser<AppVersion> {
    }

    public FeedbackApi(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final ApiResponse<Void> createFetcher() {
        return new RawJsonResponse();
    }

    /**
     * The quiet version check made at start.
     */
    public final void loadFeedbacks(ApiCallback<AppVersion> callback) {
        checkVersion(callback);
    }

    public final void checkVersion(ApiCallback<AppVersion> callback) {
        post(ApiUrls.versionUrl, new HashMap<String, Object>(), new VersionParser(), callback);
    }

    public final void sendFeedback(String contact, String content, ApiCallback<Void> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("contact", encode(contact));
        params.put("content", encode(content));
        post(ApiUrls.feedbackUrl, params, callback);
    }
}
