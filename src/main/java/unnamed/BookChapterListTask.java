/*
 * Pages through the comments of one book: each page is POSTed to the comment list URL with bookId,
 * the page number and a size of 15, and is parsed into Comment entries.
 */
package unnamed;

import java.util.HashMap;

/**
 * Title: CommentListAction
 */
public final class BookChapterListTask extends CachedPostTask<Comment> {

    /**
     * Read on every page request, so it must be set before loading.
     */
    public String bookId;

    public BookChapterListTask(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final String getPageKey(int pageSequence) {
        return ApiUrls.commentListUrl;
    }

    @Override
    protected final HashMap<String, Object> getPageParams(int pageSequence) {
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("bookid", bookId);
        params.put("page", Integer.valueOf(pageSequence));
        params.put("size", Integer.valueOf(15));

        return params;
    }

    @Override
    protected final ApiResponse<ListResult<Comment>> createFetcher() {
        return new ChapterParser();
    }

    final class ChapterParser extends ListResponse<Comment> {
    }
}
