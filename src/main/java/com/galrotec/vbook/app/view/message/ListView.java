/*
 * A pull-to-refresh list of messages of one type. Its paging source is a lazily created
 * TypedPageApi, and setType writes the type onto that same instance. Every row is a ListItem that
 * shares one MessageListViewListener. A lazily created MessageApi handles two calls: loadMessage
 * enters the loading state and sends deleteMessage for the given entity, and the static
 * deleteMessage sends markMessageRead. Both callbacks receive this list. Each api gets the context
 * as its TaskRegistry when the context is one, and null otherwise.
 */
package com.galrotec.vbook.app.view.message;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotec.vbook.widget.loading.LoadingPullToRefreshListView;

import unnamed.CachedPostTask;
import unnamed.DataCallback;
import unnamed.MessageApi;
import unnamed.MessageDeleteCallback;
import unnamed.Message2;
import unnamed.MessageListViewListener;
import unnamed.MessageListReadCallback;
import unnamed.PageLoader;
import unnamed.TaskRegistry;
import unnamed.TypedPageApi;

/**
 * 消息列表
 */
public class ListView extends LoadingPullToRefreshListView<Message2> {

    private TypedPageApi adapter;

    private MessageApi messageLoader;

    private ItemListener itemListener = new MessageListViewListener(ListView.this);

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the adapter on first use. setType and createDataSource both go through here, so they
     * share one instance and the type set earlier applies to the source.
     */
    private CachedPostTask<Message2> getAdapter() {
        if (adapter == null) {
            TaskRegistry registry = null;
            if (mContext instanceof TaskRegistry) {
                registry = (TaskRegistry) mContext;
            }
            adapter = new TypedPageApi(registry);
        }
        return adapter;
    }

    public final void setType(int type) {
        // Called for its side effect, so that adapter is non-null before its field is written.
        getAdapter();
        adapter.listType = type;
    }

    public final void loadMessage(Message2 entity) {
        // A null entity does nothing: no loading state is shown and no request is made.
        if (entity != null) {
            if (messageLoader == null) {
                TaskRegistry registry = null;
                if (mContext instanceof TaskRegistry) {
                    registry = (TaskRegistry) mContext;
                }
                messageLoader = new MessageApi(registry);
            }
            gotoLoading();
            messageLoader.deleteMessage(entity.id, new MessageDeleteCallback(ListView.this, entity));
        }
    }

    @Override
    public final PageLoader createDataSource() {
        return getAdapter();
    }

    @Override
    public final DataCallback getItemRenderer(int type) {
        // Every call makes a new row. The type argument is ignored, and each row gets the same
        // itemListener.
        ListItem item = new ListItem(mContext);
        item.listener = itemListener;
        return item;
    }

    @Override
    protected final boolean hideContentOnAction() {
        return false;
    }

    public interface ItemListener {

        void onItemClick(Message2 data);

        void onItemLongClick(Message2 data);
    }

    /**
     * Builds messageLoader lazily in the same way as loadMessage, so the two share one api
     * instance.
     */
    public static void deleteMessage(ListView lv, Message2 entity) {
        if (lv.messageLoader == null) {
            TaskRegistry registry = null;
            if (lv.mContext instanceof TaskRegistry) {
                registry = (TaskRegistry) lv.mContext;
            }
            lv.messageLoader = new MessageApi(registry);
        }
        // Unlike loadMessage, this does not enter the loading state before it sends the request.
        lv.messageLoader.markMessageRead(entity.id, new MessageListReadCallback(lv));
    }
}
