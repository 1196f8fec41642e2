/*
 * Handles the server reply to removing books from the shelf. Every outcome calls gotoSuccessful. A
 * success shows a message, leaves delete mode and refreshes the grid, while a failure only shows a
 * message.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.shelf.IndexView;

// 移除图书
public final class ShelfBooksRemoveCallback extends ApiCallback<Void> {

  final IndexView indexView;
  
  public ShelfBooksRemoveCallback(IndexView indexView)
  {
    this.indexView = indexView;
  }
  
  @Override
  public void onSuccess(ApiResponse2<Void> response) {
      indexView.gotoSuccessful();

      ApiResponse<Void> apiResponse = response.getResponse();
      String temp = apiResponse.getMessage();
      // The server message is used in both branches when present; otherwise a local success or
      // failure string is shown.
      if (apiResponse.isSuccess()) {
        if (TextUtils.isEmpty(temp)) {
          temp = indexView.getResources().getString(R.string.shelf_remove_succ);
        }

        // show message
        ToastUtil.showToastMessage(temp, Toast.LENGTH_SHORT);

        // change to normal mode
        IndexView.getGridView(indexView).setDeleteMode(false);

        // reload
        IndexView.getGridView(indexView).refresh();
      } else {
        if (TextUtils.isEmpty(temp)) {
          temp = indexView.getResources().getString(R.string.shelf_remove_fail);
        }

        // show message
        ToastUtil.showToastMessage(temp, Toast.LENGTH_SHORT);
      }
  }

  @Override
  public void onFailure(ApiResponse2<Void> response) {
      indexView.gotoSuccessful();

      // no toast for error code -2
      if (response.getErrorCode() != -2) {
        // Error code -2 produces no toast.
        ToastUtil.showToastMessage(R.string.shelf_remove_fail, Toast.LENGTH_SHORT);
      }
  }

}
