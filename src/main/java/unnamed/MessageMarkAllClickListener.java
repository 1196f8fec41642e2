/*
 * Click handler that shows the message_markall_confirm dialog through DialogUtils. It hands the
 * dialog a MessageMarkAllConfirmListener built around this object, which later reads indexView
 * from it.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.msg.IndexView;

public final class MessageMarkAllClickListener implements View.OnClickListener {
    final IndexView indexView;

    public MessageMarkAllClickListener(IndexView indexView) {
        this.indexView = indexView;
    }

    @Override
    public final void onClick(View v) {
        DialogUtils.showConfirmDialog(IndexView.getContext(indexView), R.string.message_markall_confirm, new MessageMarkAllConfirmListener(this));
    }
}
