package unnamed;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.book.CommentActivity;

/**
 * A saved comment clears the form and reloads the list; the server message, if any, is shown.
 */
public final class CommentSubmitCallback extends ApiCallback<Void> {
    final CommentActivity activity;

    public CommentSubmitCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse2<Void> response) {
        activity.gotoSuccessful();
        ApiResponse<Void> result = response.getResult();
        String msg = result.getMessage();
        if (result.isSuccess()) {
            activity.showToastMessage(StringUtils.isEmpty(msg) ? activity.getString(R.string.book_comment_add_succ) : msg);
            CommentActivity.clearForm(activity);
            CommentActivity.getListView(activity).refresh();
        } else {
            activity.showToastMessage(StringUtils.isEmpty(msg) ? activity.getString(R.string.book_comment_add_error) : msg);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> response) {
        activity.gotoSuccessful();
        if (response.getErrorCode() != -2) {
            activity.showToastMessage(R.string.book_comment_add_error);
        }
    }
}
