package unnamed;

import java.util.HashMap;

/**
 * Bookmarks (remarks) on a scanned book page: load by book id and AR key, add or update, remove.
 */
public final class RemarkApi extends ApiRequest<Void> {
    final class RemarkParser extends ResponseParser<BookNote> {
    }

    public RemarkApi(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final ApiResponse<Void> createFetcher() {
        // The base parser is raw JSON; only loadRemarks passes its own parser for BookNote.
        return new RawJsonResponse();
    }

    public final void loadRemarks(String bookId, String arkey, ApiCallback<BookNote> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookid", bookId);
        params.put("arkey", arkey);
        post(ApiUrls.remarkGetUrl, params, new RemarkParser(), callback);
    }

    /**
     * A note without id is added, otherwise updated.
     */
    public final void saveRemark(BookNote note, ApiCallback<Void> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // A note without a book sends an empty book id instead of throwing.
        params.put("bookid", note.book != null ? note.book.id : "");
        params.put("arkey", note.arkey);
        params.put("remark", encode(note.remark));
        // The id is sent only for updates; isNewEntity also picks the URL below.
        if (!note.isNewEntity()) {
            params.put("id", note.id);
        }
        post(note.isNewEntity() ? ApiUrls.remarkAddUrl : ApiUrls.remarkUpdateUrl, params, callback);
    }

    public final void delete(String id, ApiCallback<Void> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        post(ApiUrls.remarkRemoveUrl, params, callback);
    }
}
