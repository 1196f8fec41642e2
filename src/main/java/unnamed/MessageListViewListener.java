package unnamed;

import com.galrotec.vbook.app.view.message.ListView;

/**
 * Routes message list events: a tap marks the message read (ListView.deleteMessage), a confirmed
 * long press deletes it (loadMessage).
 */
public final class MessageListViewListener implements ListView.ItemListener {
    final ListView listView;

    public MessageListViewListener(ListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onItemClick(Message2 message) {
        ListView.deleteMessage(listView, message);
    }

    @Override
    public final void onItemLongClick(Message2 message) {
        listView.loadMessage(message);
    }
}
