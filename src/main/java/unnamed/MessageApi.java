package unnamed;

import java.util.HashMap;

/**
 * Message box requests: unread counts, detail, read marks and removal, by message id or type.
 */
public final class MessageApi extends ApiRequest<Void> {
    final class UnreadParser extends ResponseParser<UnreadCount> {
    }

    final class MessageParser extends ResponseParser<Message2> {
    }

    public MessageApi(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final ApiResponse<Void> createFetcher() {
        // Void requests read the raw JSON reply, while typed loads pass their own parser.
        return new RawJsonResponse();
    }

    public final void loadUnreadCount(ApiCallback<UnreadCount> callback) {
        // An empty parameter map is still posted.
        post(ApiUrls.messageUnreadUrl, new HashMap<String, Object>(), new UnreadParser(), callback);
    }

    public final void loadMessageDetail(String id, ApiCallback<Message2> callback) {
        post(ApiUrls.messageDetailUrl, idParams(id), new MessageParser(), callback);
    }

    public final void markMessageRead(String id, ApiCallback<Void> callback) {
        // Marking read and removal send only the message id.
        post(ApiUrls.messageMarkReadUrl, idParams(id), callback);
    }

    public final void deleteMessage(String id, ApiCallback<Void> callback) {
        post(ApiUrls.messageRemoveUrl, idParams(id), callback);
    }

    /**
     * Marks every message of one type (0 system, 1 order) as read.
     */
    public final void loadMessages(int type, ApiCallback<Void> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The type is sent as an Integer.
        params.put("type", type);
        post(ApiUrls.messageMarkReadAllUrl, params, callback);
    }

    private static HashMap<String, Object> idParams(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        return params;
    }
}
