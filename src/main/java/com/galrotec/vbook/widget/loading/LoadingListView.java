/*
 * A LoadingLayout whose content is a paging list built in createContentView. The list's load
 * callbacks switch the outer states: loading while an empty list fetches, blank for an empty first
 * page, error for a failed first page with no items, and content on success. Subclasses provide
 * the PageLoader through createAdapter, item holders through createItemHolder, and may use
 * canLoadMore and the onPageLoaded and onPageSucceeded hooks. refresh, setData and getData reach
 * the list through the listView field.
 */
package com.galrotec.vbook.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.adapterview.withmodel.MListView;

import java.util.ArrayList;

import unnamed.ApiResponse2;
import unnamed.DataCallback;
import unnamed.ListResult;
import unnamed.PageLoader;
import unnamed.PageMode;

public abstract  class LoadingListView<T> extends LoadingLayout
{

	public LoadingListView(Context context) {
		super(context);
	}

	public LoadingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Set during LoadingLayout's constructor, when initView calls createContentView.
	 */
	protected ListContentView listView;
	@Override
	public final View createContentView() {
		listView = new ListContentView(getContext());
		return listView;
	}

	protected abstract PageLoader<T> createAdapter();
	protected static ArrayList wrapList(ArrayList list)
	{
		return list;
	}
	/**
	 * Controls only whether the list has a footer.
	 */
	protected boolean canLoadMore()
	{
		return true;
	}

	protected DataCallback<T> createItemHolder() {
		return null;
	}

	public final class ListContentView extends MListView<T>
	{

		public ListContentView(Context context)
		{
			super(context);
		}

		@Override
		protected final boolean hasFooter() {
			// The footer follows the outer canLoadMore, while the list's own canLoadMore below
			// always returns true.
			return LoadingListView.this.canLoadMore();
		}
		@Override
		public final boolean canLoadMore() {
			return true;
		}
		@Override
		protected final void setLoadingState(boolean state)
		{
			super.setLoadingState(state);
			// Switches to the loading view only when the list is empty, so paging keeps the shown
			// rows visible.
			if(state && getDataCount() <=0){
				gotoLoading();
			}
		}

		@Override
		public final void loadFromModel(boolean withCache)
		{
			super.loadFromModel(withCache);
		}

		@Override
		public final void onEmptyPage(ApiResponse2<ListResult<T>> data, PageMode mode)
		{
			super.onEmptyPage(data, mode);
			if(mode ==PageMode.FirstPage){
				if(getDataCount() <=0)
				gotoBlank();
			}
			// Called for every empty page, after any switch to the blank view; it is the only
			// caller of onPageLoaded.
			onPageLoaded(data,mode);
		}

		@Override
		public final void onLoadSuccess(ApiResponse2<ListResult<T>> data, PageMode mode)
		{
			super.onLoadSuccess(data, mode);
			gotoSuccessful();
			// Runs after the content view is shown.
			onPageSucceeded(data,mode);
		}

		@Override
		public final void onLoadError(ApiResponse2<ListResult<T>> data, PageMode mode)
		{
			super.onLoadError(data, mode);
			// Example: a failed first page with 0 rows shows the error view; otherwise a toast
			// appears unless the code is -2.
			if(mode ==PageMode.FirstPage && getDataCount() <=0){
				gotoError();
			}else{
				if(data.getCode() != 	-2)
					Toast.makeText(Application.getInstance(),R.string.get_data_err, Toast.LENGTH_SHORT).show();
			}					
		}
		@Override
		protected final DataCallback<T> getItemTemplate(int type)
		{
			// The same holder source serves every view type; the count below is fixed at 1.
			return createItemHolder();
		}
		@Override
		protected final void initView()
		{
			super.initView();
			setDividerHeight(0);  	
			setHorizontalScrollBarEnabled(false);
			setVerticalScrollBarEnabled(true);  
			applyDefaultStyle();
		}
		@Override
		protected final  PageLoader<T> createModel()
		{
			return createAdapter();
		}

		@Override
		protected final int getViewTypeCount()
		{
			return 1;
		} 
		@Override
		public final void setData(ArrayList<T> data) { 
			super.setData(wrapList(data));
		}
		
	}

	@Override
	public final int getContentLayoutId()
	{
		// Returning 0 makes LoadingLayout skip inflation and use createContentView.
		return 0;
	}
	@Override
	public final void notifyDataSetChanged() {	
		// The base call may start the first page through onApplyLoadingData before the list is
		// told its data changed.
		super.notifyDataSetChanged();
		if(listView!=null)
			listView.notifyDataSetChanged();

	}

	protected void onPageSucceeded(ApiResponse2<ListResult<T>> data, PageMode mode) {

	}
	protected void onPageLoaded(ApiResponse2<ListResult<T>>  data, PageMode mode) {

	}
	public  void  refresh() {
		// Reloads from the first page without a null check, so it relies on construction having
		// set listView.
		listView.loadFirstPage();
	}
	@Override
	public final void onApplyLoadingData() {	 
		listView.loadFirstPage();		
	}
	public final void setData(ArrayList<T> data)
	{
		if(listView!=null)
			listView.setData(data);
	}
	public final ArrayList<T> getData()
	{
		// Returns null only when no list exists.
		return listView!=null?listView.getData():null;
	}

}
