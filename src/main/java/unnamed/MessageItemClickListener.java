package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.message.ListItem;

/**
 * Forwards the confirmed delete of a long-pressed message row to the item's listener, passing that
 * item's data as the message.
 */
final class MessageItemClickListener implements View.OnClickListener {
    final MessageLongClickListener holder;

    MessageItemClickListener(MessageLongClickListener item) {
        this.holder = item;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing when no listener is set on the item.
        if(ListItem.getClickListener(holder.item) != null){
            ListItem.getClickListener(holder.item).onItemLongClick(ListItem.getData(holder.item));
        }
    }
}
