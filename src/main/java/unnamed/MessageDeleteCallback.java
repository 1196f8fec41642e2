/*
 * Handles the Void API result of removing one message from a message ListView. gotoSuccessful runs
 * first on every outcome. A successful response removes the held message from the list and sends
 * the local ACTION_REFRESH_UNREAD broadcast. A rejected response or a failed call shows a toast
 * instead.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.message.ListView;

public final class MessageDeleteCallback extends ApiCallback<Void> {
    final ListView listView;
    private final Message2 message;

    public MessageDeleteCallback(ListView listView, Message2 message) {
        this.listView = listView;
        this.message = message;
    }

    @Override
    public final void onSuccess(ApiResponse2<Void> data) {
        listView.gotoSuccessful();
        ApiResponse<Void> apiResponse = data.getResult();
        // This local hides the message field, so the item removed below is reached as
        // this.message.
        String message = apiResponse.getMessage();
        if(apiResponse.isSuccess()){
            listView.removeItem(this.message);
            Application.getInstance().sendLocalBroadcast(new Intent("com.galrotec.vbook.ACTION_REFRESH_UNREAD"));
        }
        else{
            // An empty server text falls back to message_remove_error.
            if (TextUtils.isEmpty(message)) {
                message = listView.getResources().getString(R.string.message_remove_error);
            }
            ToastUtil.showToastMessage(message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> data) {
        listView.gotoSuccessful();
        // Error code -2 shows no toast; any other code shows message_remove_error.
        if(data.getErrorCode() != -2){
            ToastUtil.showToastMessage(R.string.message_remove_error, Toast.LENGTH_SHORT);
        }
    }
}
