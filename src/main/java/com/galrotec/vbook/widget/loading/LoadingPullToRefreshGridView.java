/*
 * A LoadingLayout whose content is a pull-to-refresh grid: PullToRefreshContentView builds its
 * inner paging grid in createGridView and keeps it in gridView, and the outer methods go through
 * that field. The inner grid's callbacks set the loading, blank, error and content states much
 * like the other loading views. Here an empty page that still leaves items shown goes to the
 * content view. Subclasses supply the PageLoader, item holders per view type, the type count, list
 * wrapping and a hook run when the grid is set up.
 */
package com.galrotec.vbook.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.adapterview.withmodel.MGridView;
import com.galrotec.vbook.widget.pulltorefresh.adapterview.withmodel.PullToRefreshGridView;

import java.util.ArrayList;

import unnamed.ApiResponse2;
import unnamed.DataCallback;
import unnamed.ListResult;
import unnamed.PageLoader;
import unnamed.PageMode;

public abstract class LoadingPullToRefreshGridView<T> extends LoadingLayout{

	public LoadingPullToRefreshGridView(Context context) {
		super(context);
	}
	public LoadingPullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	protected PullToRefreshContentView pullToRefreshView;
	protected abstract  PageLoader<T> createAdapter() ;
	@Override
	public final View createContentView() {
		pullToRefreshView = new PullToRefreshContentView(getContext());	
		return pullToRefreshView;
	} 
	public final class PullToRefreshContentView extends PullToRefreshGridView<T>{
		/**
		 * Set in createGridView; refresh, setData, getData, onApplyLoadingData and
		 * notifyDataSetChanged reach the grid only through this field.
		 */
		MGridView<T> gridView;

		public PullToRefreshContentView(Context context) {
			super(context);
		}
		
		@Override
		protected final MGridView<T> createGridView(Context context, AttributeSet attrs)	{
			// Stores the grid and returns it in one step.
			return gridView = new PullToRefreshGridContentView(context, attrs);
		}
		@Override
		public final int getPullMode() {	return 1;}
		
		public final class PullToRefreshGridContentView  extends PullToRefreshGridView<T>.ModelGridView {
			public PullToRefreshGridContentView(Context context, AttributeSet attrs) {
				super(context, attrs);
			}
			@Override
			protected final boolean hasFooter() {
				return true;
			}

			@Override
			protected final void setLoadingState(boolean state)
			{
				super.setLoadingState(state);
				// Only an empty grid switches to the loading view, so a pull refresh with items
				// shown keeps them visible.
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
				// Example: an empty first page with 0 items shows the blank view; with items still
				// shown, or on any later page, the content view is shown.
				if(mode ==PageMode.FirstPage){
					if(getDataCount() <=0)
					gotoBlank();
					else
					gotoSuccessful();
				}else{
					gotoSuccessful();
				}
			 
			}

			@Override
			public final void onLoadSuccess(ApiResponse2<ListResult<T>> data, PageMode mode)
			{
				super.onLoadSuccess(data, mode);
				gotoSuccessful();
			}

			@Override
			public final void onLoadError(ApiResponse2<ListResult<T>> data, PageMode mode)
			{			 
				super.onLoadError(data, mode);
				// A failed first page with no items shows the error view; other failures show a
				// toast unless the code is -2.
				if(mode ==PageMode.FirstPage && getDataCount() <=0){
					gotoError();
				}else{
					if(data.getCode() != 	-2)
						Toast.makeText(Application.getInstance(),R.string.get_data_err, Toast.LENGTH_SHORT).show();
				}	
				
			}

			@Override
			protected final DataCallback<T> getItemTemplate(int type) {
				// Passes the view type on, so subclasses can return a holder per type.
				return  createItemHolder(type);
			}

			@Override
			protected final void initView()
			{
				super.initView();
				setHorizontalScrollBarEnabled(false);
				setVerticalScrollBarEnabled(true); 
				applyDefaultStyle(); 
				// The hook runs last, after scroll bars and default style are set.
				onGridViewCreated(this);
			}
			
			@Override
			protected final  PageLoader<T> createModel() {
				return createAdapter();
			}
	
			@Override
			protected final int getViewTypeCount() {
				// Must agree with the types createItemHolder handles.
				return LoadingPullToRefreshGridView.this.getViewTypeCount();
			} 
			@Override
			public final void setData(ArrayList<T> data) { 
				super.setData(wrapList(data));
			}
		}	
	}
	
	protected void onGridViewCreated(MGridView<T> gridView) {	}

	/**
	 * Unlike the static versions in the sibling views, subclasses can override this one.
	 */
	protected ArrayList<T> wrapList(ArrayList<T> data){
		return data;
	}
	
	protected int getViewTypeCount() {
		return 1;
	}

	@Override
	public final int getContentLayoutId() {
		return 0;
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Both the wrapper and its inner grid are checked before forwarding.
		if (pullToRefreshView != null&& pullToRefreshView.gridView != null) 
			 pullToRefreshView.gridView.notifyDataSetChanged();
	}

	@Override
	public final void onApplyLoadingData() {
		// Loads the first page; the loading view comes from setLoadingState.
		pullToRefreshView.gridView.loadFirstPage();
	}
 
	protected DataCallback<T> createItemHolder(int type) {
		return	null;
	}
	
	public final void  refresh() {
		pullToRefreshView.gridView.loadFirstPage();
	}
	public final void setData(ArrayList<T> data)	{
		// Checks only the wrapper, relying on gridView having been set when the wrapper was built.
		if(pullToRefreshView!=null)
			pullToRefreshView.gridView.setData(data);
	}

	public final ArrayList<T> getData() {
		// Returns null only when no wrapper exists.
		return pullToRefreshView!=null?pullToRefreshView.gridView.getData():null;
	}
}
