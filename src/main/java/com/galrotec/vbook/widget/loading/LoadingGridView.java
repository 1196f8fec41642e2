/*
 * A LoadingLayout whose content is a paging grid built in createContentView. The grid's load
 * callbacks drive the outer layout's states: loading while the first data is fetched into an empty
 * grid, blank for an empty first page, error for a failed first page with no items, and content on
 * success. Subclasses provide the PageLoader through createAdapter, and notifyDataSetChanged and
 * onApplyLoadingData forward to the grid.
 */
package com.galrotec.vbook.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.adapterview.withmodel.MGridView;

import java.util.ArrayList;

import unnamed.ApiResponse2;
import unnamed.DataCallback;
import unnamed.ListResult;
import unnamed.PageLoader;
import unnamed.PageMode;

public abstract  class LoadingGridView<T> extends LoadingLayout {

	public LoadingGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Set during LoadingLayout's constructor, when initView calls createContentView.
	 */
	protected GridContentView gridView;
	@Override
	public final View createContentView() {
		gridView = new GridContentView(getContext());	
		return gridView;
	}
	protected abstract  PageLoader<T> createAdapter() ;
	/**
	 * Passes the list through unchanged before it reaches the grid.
	 */
	protected static ArrayList wrapList(ArrayList list) {
		return list;
	}
	public final class GridContentView extends MGridView<T>{

		public GridContentView(Context context) {
			super(context);
		}
	
		@Override
		protected final boolean hasFooter() {
			return true;
		}

		@Override
		protected final void setLoadingState(boolean state) {
			super.setLoadingState(state);
			if(state && getDataCount() <=0){
				gotoLoading();
			}
		}

		@Override
		public final void loadFromModel(boolean withCache) {
			super.loadFromModel(withCache);
		}

		@Override
		public final void onEmptyPage(ApiResponse2<ListResult<T>> data,	PageMode mode) {
			super.onEmptyPage(data, mode);
			if(mode ==PageMode.FirstPage){
				if(getDataCount() <=0)
				gotoBlank();
			}
		}

		@Override
		public final void onLoadSuccess(ApiResponse2<ListResult<T>> data,PageMode mode) {
			super.onLoadSuccess(data, mode);
			gotoSuccessful();
		}

		@Override
		public final void onLoadError(ApiResponse2<ListResult<T>> data,PageMode mode) {			
			super.onLoadError(data, mode);
			if(mode ==PageMode.FirstPage && getDataCount() <=0){
				gotoError();
			}else{
				if(data.getCode() != 	-2)
					Toast.makeText(Application.getInstance(),R.string.get_data_err, Toast.LENGTH_SHORT).show();
			}			
		}
		@Override
		protected final DataCallback<T> getItemTemplate(int type) {
			return  null;
		}
		@Override
		protected final void initView() {
			super.initView();
			setHorizontalScrollBarEnabled(false);
			setVerticalScrollBarEnabled(true);
			applyDefaultStyle();
		}
		@Override
		protected final  PageLoader<T> createModel() {
			return createAdapter();
		}

		@Override
		protected final int getViewTypeCount() {
			return 1;
		} 
		@Override
		public final void setData(ArrayList<T> data) { 
			super.setData(wrapList(data));
		}
		
	}
	
	@Override
	public final int getContentLayoutId() {
		return 0;
	}
	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (gridView != null)
			gridView.notifyDataSetChanged();
	}	
 
	@Override
	public final void onApplyLoadingData() {	
		gridView.loadFirstPage();
	}
}
