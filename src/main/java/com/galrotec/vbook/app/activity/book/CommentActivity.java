/*
 * Shows a book's comment list and a form for rating the book and posting a comment. Views are
 * injected by field, and each user action is handed to a separate listener class built with this
 * activity. Those classes reach back in through the static accessors below. A missing book id ends
 * the activity at argument time. Otherwise onApplyData clears the form, points the list's request
 * at the book and computes the item width. submitComment checks login and content before it sends
 * the score and text through a lazily created BookActionTask.
 */
package com.galrotec.vbook.app.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.LoadingActivity;
import com.galrotec.vbook.app.view.comment.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.BookActionTask;
import unnamed.CommentBackListener;
import unnamed.CommentLayoutChangeListener;
import unnamed.CommentRatingChangeListener;
import unnamed.CommentSendListener;
import unnamed.CommentSubmitCallback;
import unnamed.DeviceUtils;
import unnamed.ScreenInfo;
import unnamed.StringUtils;
import unnamed.LoginManager;

public class CommentActivity extends LoadingActivity {

	@ViewInject
	private ViewGroup root;
	@ViewInject
    private TitleBar titlebar;
	@ViewInject
	private ListView lstdata;
	
	@ViewInject
	private View toolbar;
	
	@ViewInject
	private RatingBar rbscore;
	@ViewInject
	private View llrating;
	@ViewInject
	private TextView tvscore;
	@ViewInject
	private EditText tvcontent;
	@ViewInject
	private Button btnsend;
	
	/**
	 * Set in onApplyData to one third of the screen height and read by listeners through
	 * getItemWidth.
	 */
	private int itemWidth;
	
	private String bookId;
	
	/**
	 * Created on the first submit and reused for later ones, so repeated posts share one task
	 * object.
	 */
	private BookActionTask commentTask;

	// Accessors used by the listener classes
	public static int getItemWidth(CommentActivity activity){
		return activity.itemWidth;
	}
	
	public static View getRatingLayout(CommentActivity activity){
		return activity.llrating;
	}
	
	public static View getToolbar(CommentActivity activity){
		return activity.toolbar;
	}
	
	public static TextView getScoreView(CommentActivity activity){
		return activity.tvscore;
	}
	
	public static void clearForm(CommentActivity activity){
		activity.resetForm();
	}
	
	public static ListView getListView(CommentActivity activity){
		return activity.lstdata;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setListener(new CommentBackListener(this));
		root.addOnLayoutChangeListener(new CommentLayoutChangeListener(this));
		rbscore.setOnRatingBarChangeListener(new CommentRatingChangeListener(this));
		btnsend.setOnClickListener(new CommentSendListener(this));
		
	}
	
	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		// The book id is required. Without it the activity shows a parameter error and finishes,
		// so no later step runs with an empty id.
		bookId = intent.getStringExtra("id");
		if(StringUtils.isEmpty(bookId)){
			showToastMessage(R.string.error_param);
			finish();
		}
	}
	
	@Override
	protected void onApplyData() {
		super.onApplyData();
		// Puts the form back to its defaults on every data apply, so a reused screen does not keep
		// old text or an old rating.
		resetForm();
		
		ListView _lst = lstdata;
		// The list is reset before the new book id is set on its request, so old rows are cleared
		// before paging starts again for this book.
		_lst.reset();
		_lst.request.bookId = bookId;
		
		int screenHeight = ScreenInfo.getInstance().screenHeight;
		// Uses integer division, so the remainder is dropped: a 1920 px height gives 640 and a
		// 1000 px height gives 333.
		itemWidth = screenHeight/3;
	}
	
	public final void submitComment(){
		// Login is checked before anything else. If trylogin returns false, nothing is validated
		// or sent.
		if(!LoginManager.get().trylogin(this)){
			return;
		}
		
		String content = tvcontent.getText().toString();
		// Empty content stops the submit. The user sees a prompt naming the field, and the
		// keyboard and focus go back to the text box.
		if(StringUtils.isEmpty(content)){
			showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.book_comment_content)));
			DeviceUtils.showSoftInput(this, tvcontent);
            tvcontent.requestFocus();
            return;
		}
		
		// The rating bar's current value is sent as the score; resetForm sets it to 5 each time.
		final float score = rbscore.getRating();
		if(commentTask == null){
			commentTask = new BookActionTask(this);
		}
		DeviceUtils.hideSoftInput(this);
		// The loading state is entered before the request starts, and CommentSubmitCallback
		// receives the result.
		gotoLoading();
		commentTask.scoreBook(bookId, content, score, new CommentSubmitCallback(this));
	}
	
	private void resetForm(){
		tvcontent.setText("");
		// Rating and score label are both set to 5 so the text matches the bar, because the label
		// only changes later through the rating listener.
		rbscore.setRating(5f);
		tvscore.setText(getString(R.string.book_comment_score_value, 5f));
	}

}
