/*
 * Shows one book's detail view with back, favorite, comment and share controls. Each control hands
 * its click to a listener class built with this activity. Those classes read and change the book,
 * the favorite state and the views through the static accessors. The book comes from a serialized
 * "entity" extra, or is built from an "id" extra when the entity is missing. The activity finishes
 * when neither is present. Favorite changes go through one lazily created FavoriteApi, and the
 * result arrives at an add or remove callback.
 */
package com.galrotec.vbook.app.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.LoadingActivity;
import com.galrotec.vbook.app.view.book.BookView;
import com.galrotec.vbook.utils.ViewInject;

import unnamed.Book;
import unnamed.DetailAddFavCallback;
import unnamed.DetailBackListener;
import unnamed.DetailBookViewListener;
import unnamed.DetailCommentListener;
import unnamed.DetailFavListener;
import unnamed.DetailRemoveFavCallback;
import unnamed.DetailShareListener;
import unnamed.FavoriteApi;

public class DetailActivity extends LoadingActivity {

	/**
	 * Shared with the listener and callback classes through getBookEntity and setBookEntity. It
	 * may hold only an id when the activity was opened with just the "id" extra.
	 */
	private Book mBookEntity;
	
	/**
	 * Taken from the "fromshelf" extra and passed to the book view in onApplyData.
	 */
	private boolean fromShelf;
	
	private FavoriteApi bookTask;
	
	@ViewInject
	private BookView uvbook;
	
	@ViewInject
	private ImageView imgback;
	@ViewInject
	private ImageView imgfav;
	@ViewInject
	private TextView tvcomment;
	@ViewInject
	private ImageView imgshare;
	
	/**
	 * Makes the first onResume skip the refresh, so the book view is refreshed only when the user
	 * returns to an activity that was paused.
	 */
	private boolean paused;
	
	// Accessors used by the listener classes
	public static Book getBookEntity(DetailActivity activity){
		return activity.mBookEntity;
	}
	
	public static void setBookEntity(DetailActivity activity, Book mBookEntity){
		activity.mBookEntity = mBookEntity;
	}
	
	/**
	 * Shows loading and asks FavoriteApi to remove the current book by id, and
	 * DetailRemoveFavCallback receives the result. The book entity must be set before this is
	 * called.
	 */
	public static void removeFromFavorites(DetailActivity activity){
		if(activity.bookTask == null){
			activity.bookTask = new FavoriteApi(activity);
		}
		activity.gotoLoading();
		activity.bookTask.remove(activity.mBookEntity.id, new DetailRemoveFavCallback(activity));
	}
	
	/**
	 * Same as removal, except it calls add and hands the result to DetailAddFavCallback. The API
	 * object is created once and shared by both methods.
	 */
	public static void addToFavorites(DetailActivity activity){
		if(activity.bookTask == null){
			activity.bookTask = new FavoriteApi(activity);
		}
		activity.gotoLoading();
		activity.bookTask.add(activity.mBookEntity.id, new DetailAddFavCallback(activity));
	}
	
	public static TextView getCommentView(DetailActivity activity){
		return activity.tvcomment;
	}
	
	public static void updateFavIcon(DetailActivity activity){
		// Only isfav == 1 shows the filled icon; 0 or any other value shows the empty one.
		activity.imgfav.setImageResource(activity.mBookEntity.isfav == 1 ? R.drawable.bar_fav : R.drawable.bar_unfav);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_detail);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(paused){
			paused = false;
			uvbook.notifyDataSetChanged();
		}
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		imgback.setOnClickListener(new DetailBackListener(this));
		imgfav.setOnClickListener(new DetailFavListener(this));
		tvcomment.setOnClickListener(new DetailCommentListener(this));
		imgshare.setOnClickListener(new DetailShareListener(this));
		
		uvbook.listener = new DetailBookViewListener(this);
		
	}
	
	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		
		mBookEntity = (Book)intent.getSerializableExtra("entity");
		// Fallback for callers that pass only an id: a new Book is created that has just its id
		// filled in.
		if(mBookEntity == null && intent.hasExtra("id")){
			mBookEntity = new Book();
			mBookEntity.id = intent.getStringExtra("id");
		}
		if(mBookEntity == null){
			showToastMessage(R.string.error_param);
			finish();
		}else{
			// The shelf flag is read only when a book was found, because the activity is finishing
			// otherwise.
			fromShelf = intent.getBooleanExtra("fromshelf", false);
		}
	}
	
	@Override
	protected void onApplyData() {
		super.onApplyData();
		uvbook.mBookEntity = mBookEntity;
		uvbook.fromShelf = fromShelf;
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 1004 is handled. When it comes back with RESULT_OK, this screen closes
		// too; any other code or result leaves it open.
		switch (requestCode) {
		case 1004:
			if(resultCode == RESULT_OK){
				finish();
			}
			break;
		}
		
	}
	
	

}
