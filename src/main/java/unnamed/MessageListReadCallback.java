/*
 * Handles a Void API result for a message ListView without touching the list. Only a successful
 * response sends the local ACTION_REFRESH_UNREAD broadcast; rejected responses and failed calls
 * are ignored and show no toast.
 */
package unnamed;

import android.content.Intent;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.app.view.message.ListView;

public final class MessageListReadCallback extends ApiCallback<Void> {
    final ListView listView;

    public MessageListReadCallback(ListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onSuccess(ApiResponse2<Void> data) {
        ApiResponse<Void> apiResponse = data.getResult();
        if (apiResponse.isSuccess()) {
            Application.getInstance().sendLocalBroadcast(new Intent("com.galrotec.vbook.ACTION_REFRESH_UNREAD"));
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> data) {
    }
}
