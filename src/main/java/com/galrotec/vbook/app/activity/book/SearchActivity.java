/*
 * Runs a book search, either from a keyword the user types or from the "keyword", "auto" and
 * "type" extras. The back, editor-action and search-icon listeners all lead to doSearch through
 * startSearch. doSearch validates the trimmed keyword, resets the list and sets the list's search
 * task to the type and keyword. It then refreshes the list to load the results.
 */
package com.galrotec.vbook.app.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.app.view.search.ListView;
import com.galrotec.vbook.utils.ViewInject;

import unnamed.BookSearchTask;
import unnamed.DeviceUtils;
import unnamed.SearchCloseListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchStartListener;
import unnamed.StringUtils;

public class SearchActivity extends BaseActivity {

	@ViewInject
	private ImageView btnback;
	@ViewInject
	private EditText tvkeyword;
	@ViewInject
	private ImageView imgsearch;
	
	@ViewInject
	private ListView lstdata;
	
	/**
	 * From the "type" extra, default 0. Only type 0 requires a non-empty keyword.
	 */
	private int searchType;
	
	private String keyword;
	
	private boolean autoSearch;

	// Accessor used by the listener classes
	public static void startSearch(SearchActivity activity){
		activity.doSearch();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		btnback.setOnClickListener(new SearchCloseListener(this));
		tvkeyword.setOnEditorActionListener(new SearchEditorActionListener(this));
		imgsearch.setOnClickListener(new SearchStartListener(this));
		
	}
	
	
	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		
		searchType = intent.getIntExtra("type", 0);
		autoSearch = intent.getBooleanExtra("auto", false);
		keyword = intent.getStringExtra("keyword");
		
	}
	
	@Override
	protected void onApplyData() {
		super.onApplyData();
		
		if(!StringUtils.isEmpty(keyword)){
			tvkeyword.setText(keyword);
			// Places the cursor after the prefilled text so the user can keep typing.
			tvkeyword.setSelection(keyword.length());
			doSearch();
		}else if(autoSearch){
			tvkeyword.setText("");
			doSearch();
		}
	}
	
	private void doSearch(){
		// The input is trimmed first, so "  cat " is searched as "cat" and input made only of
		// spaces counts as empty.
		String key = tvkeyword.getText().toString().trim();
		if(searchType == 0 && StringUtils.isEmpty(key)){
			//搜索关键字为空
			showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.book_search_keyword)));
			DeviceUtils.showSoftInput(this, tvkeyword);
            return;
		}
		keyword = key;
		DeviceUtils.hideSoftInput(this);
		ListView _lst = lstdata;
		// The list is reset before the task is changed and refreshed, so results for the old
		// keyword are dropped before the new ones load.
		_lst.reset();
		BookSearchTask searchTask = _lst.searchTask;
		searchTask.searchType = searchType;
		searchTask.keyword = keyword;
		lstdata.refresh();
	}

}
