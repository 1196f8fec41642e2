/*
 * Handles the Void API result of marking all messages for a message IndexView tab.
 * IndexView.onLoadSuccess runs first with the held index on every outcome. Success toasts the
 * server text or message_markall_succ, refreshes the view and sends ACTION_REFRESH_UNREAD. A
 * rejected response toasts the text or message_markall_error.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.msg.IndexView;

public final class MessageMarkAllCallback extends ApiCallback<Void> {
    final IndexView indexView;
    /**
     * Index given at construction and passed back to onLoadSuccess unchanged.
     */
    private final int index;

    public MessageMarkAllCallback(IndexView indexView, int index) {
        this.indexView = indexView;
        this.index = index;
    }

    @Override
    public final void onSuccess(ApiResponse2<Void> data) {
        IndexView.onLoadSuccess(indexView, index);
        ApiResponse<Void> apiResponse = data.getResult();
        String message = apiResponse.getMessage();
        if(apiResponse.isSuccess()){
            ToastUtil.showToastMessage(StringUtils.isEmpty(message) ?
                    indexView.getResources().getString(R.string.message_markall_succ) : message, Toast.LENGTH_SHORT);
            indexView.refresh();
            Application.getInstance().sendLocalBroadcast(new Intent("com.galrotec.vbook.ACTION_REFRESH_UNREAD"));
        }
        else{
            ToastUtil.showToastMessage(StringUtils.isEmpty(message) ?
                    indexView.getResources().getString(R.string.message_markall_error) : message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> data) {
        IndexView.onLoadSuccess(indexView, index);
        // Error code -2 shows no toast; any other code shows message_markall_error.
        if(data.getErrorCode() != -2){
            ToastUtil.showToastMessage(R.string.message_markall_error, Toast.LENGTH_SHORT);
        }
    }
}
