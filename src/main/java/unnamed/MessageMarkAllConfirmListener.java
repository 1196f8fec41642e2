/*
 * Dialog button handler that calls IndexView.loadMessages for the parent's indexView. The tab
 * comes from getCurrentTab at click time, not from when the dialog opened.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.msg.IndexView;

final class MessageMarkAllConfirmListener implements View.OnClickListener {
    final MessageMarkAllClickListener parent;

    MessageMarkAllConfirmListener(MessageMarkAllClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        IndexView.loadMessages(parent.indexView, IndexView.getCurrentTab(parent.indexView));
    }
}
