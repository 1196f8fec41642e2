package unnamed;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.book.DetailActivity;

/**
 * On success sets isfav to 0 and the icon; the server message, if any, is shown.
 */
public final class DetailRemoveFavCallback extends ApiCallback<Void> {
    final DetailActivity activity;

    public DetailRemoveFavCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse2<Void> response) {
        activity.gotoSuccessful();
        ApiResponse<Void> result = response.getResult();
        String msg = result.getMessage();
        if (result.isSuccess()) {
            DetailActivity.getBookEntity(activity).isfav = 0;
            DetailActivity.updateFavIcon(activity);
            activity.showToastMessage(StringUtils.isEmpty(msg) ? activity.getString(R.string.fav_remove_succ) : msg);
        } else {
            activity.showToastMessage(StringUtils.isEmpty(msg) ? activity.getString(R.string.fav_remove_fail) : msg);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> response) {
        activity.gotoSuccessful();
        if (response.getErrorCode() != -2) {
            activity.showToastMessage(R.string.fav_remove_fail);
        }
    }
}
