/*
 * Pull-to-refresh list of receiver addresses. Pages come from an AddressListTask, and each row is
 * an AddrListItemView wired to one shared delete callback. loadData removes an address through a
 * lazily created AddressSaveTask while the list shows its loading state.
 */
package com.galrotec.vbook.app.view.addr;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotec.vbook.widget.loading.LoadingPullToRefreshListView;

import unnamed.AddrListDeleteCallback;
import unnamed.AddrListItemView;
import unnamed.AddrRemoveCallback;
import unnamed.AddressListTask;
import unnamed.AddressSaveTask;
import unnamed.AddrListItemView;
import unnamed.PageLoader;
import unnamed.ReceiverAddress;
import unnamed.TaskRegistry;

public class ListView extends
		LoadingPullToRefreshListView<ReceiverAddress> {
	
	public static interface DataCallback {

		void onData(ReceiverAddress entity);

		public boolean hasMore();

	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Created once per list and handed to every row, so all rows report to the same callback bound
	 * to this list.
	 */
	private DataCallback callback = new AddrListDeleteCallback(this);

	public static Context getViewContext(ListView view) {
		return view.mContext;
	}

	@Override
	public final PageLoader createDataSource() {
		// The task gets the host as a TaskRegistry only when the context implements that
		// interface; otherwise it gets null.
		final TaskRegistry taregistry = mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null;
		return new AddressListTask(taregistry);
	}

	@Override
	protected final boolean hideContentOnAction() {
		return false;
	}

	@Override
	public final AddrListItemView getItemRenderer(int index) {
		AddrListItemView itemview = new AddrListItemView(mContext);
		itemview.listener = callback;
		return itemview;
	}

	public boolean loaded;

	public static boolean isLoaded(ListView view) {
		return view.loaded;
	}

	private AddressSaveTask presenter;

	public static void loadData(ListView view, ReceiverAddress addr) {
		// The save task is built on the first call and reused for later deletes.
		if (view.presenter == null) {
			final TaskRegistry taregistry = view.mContext instanceof TaskRegistry ? (TaskRegistry) view.mContext : null;
			view.presenter = new AddressSaveTask(taregistry);
		}
		// Enters the loading state before the delete request is sent; AddrRemoveCallback receives
		// both the list and the address so it can act on the result.
		view.gotoLoading();
		view.presenter.deleteAddress(addr.id, new AddrRemoveCallback(view, addr));
	}
}
