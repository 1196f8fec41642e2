/*
 * Edits the remark on one bookmark: the book id and key come from the intent, the current remark
 * is fetched through RemarkApi when loading starts, and the user's text is sent back through the
 * same API. Callbacks and listeners outside this class reach its private state through the static
 * helpers, which replace the entity, redraw the views, show toasts and submit. bookmarkEntity is
 * the shared state: built in onQueryArguments, replaced by setBookmarkEntity, and read by
 * bindViews and submitRemark.
 */
package com.galrotec.vbook.app.activity.bookmark;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.LoadingActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.BookmarkGetCallback;
import unnamed.BookmarkSaveCallback;
import unnamed.BookmarkUpdateCloseListener;
import unnamed.BookmarkUpdateSaveListener;
import unnamed.Book;
import unnamed.BookNote;
import unnamed.DeviceUtils;
import unnamed.RemarkApi;
import unnamed.StringUtils;

/**
 * 添加/修改书签
 */
public class UpdateActivity extends LoadingActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private TextView tvbook;
    @ViewInject
    private EditText tvremark;
    @ViewInject
    private Button btnaction;

    /**
     * Holds the book id and key from the intent, then the loaded book name and remark; saving
     * sends this same object.
     */
    private BookNote bookmarkEntity;

    /**
     * Created lazily by whichever of loading or submitting runs first, then reused for later
     * requests.
     */
    private RemarkApi updater;

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

        //解析参数
        String bookid = intent.getStringExtra("id");
        String key = intent.getStringExtra("key");
        // Both extras are needed to look up the remark; if either is missing or empty the screen
        // closes before any entity is built.
        if (StringUtils.isEmpty(bookid) || StringUtils.isEmpty(key)) {
            this.showToastMessage(R.string.error_param);
            this.finish();
            return;
        }
        bookmarkEntity = new BookNote();
        bookmarkEntity.book = new Book();
        bookmarkEntity.book.id = bookid;
        bookmarkEntity.arkey = key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bookmark_update);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        //注册TitleBar监听
        titlebar.setOnLeftClickListener(new BookmarkUpdateCloseListener(this));
        btnaction.setOnClickListener(new BookmarkUpdateSaveListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        bindViews();
    }

    @Override
    protected boolean getAutoLoading() {
        return true;
    }

    @Override
    public void onApplyLoadingData() {
        super.onApplyLoadingData();

        if (updater == null) {
            updater = new RemarkApi(this);
        }
        // Hides the keyboard and switches to the loading state before the request;
        // BookmarkGetCallback receives the result.
        DeviceUtils.hideSoftInput(this);
        gotoLoading();
        updater.loadRemarks(bookmarkEntity.book.id, bookmarkEntity.arkey, new BookmarkGetCallback(this));
    }

    public static void submitRemark(UpdateActivity activity) {
        // The text is written into the entity before it is checked, so an empty input still
        // overwrites the entity's earlier remark.
        activity.bookmarkEntity.remark = activity.tvremark.getText().toString();
        // An empty remark is refused: a toast names the remark field, focus returns to the input,
        // the keyboard is shown, and no request is sent.
        if (StringUtils.isEmpty(activity.bookmarkEntity.remark)) {
            activity.showToastMessage(activity.getString(R.string.verifyinput_plsinput, activity.getString(R.string.bookmark_remark)));
            activity.tvremark.requestFocus();
            DeviceUtils.showSoftInput(activity, activity.tvremark);
            return;
        }

        if (activity.updater == null) {
            activity.updater = new RemarkApi(activity);
        }
        DeviceUtils.hideSoftInput(activity);
        activity.gotoLoading();
        activity.updater.saveRemark(activity.bookmarkEntity, new BookmarkSaveCallback(activity));
    }

    public static void setBookmarkEntity(UpdateActivity activity, BookNote booknote) {
        activity.bookmarkEntity = booknote;
    }

    /**
     * Copies the book name and remark from the entity into the views; refreshViews lets outside
     * code call it, for example after setBookmarkEntity has replaced the entity.
     */
    private void bindViews() {
        tvbook.setText(bookmarkEntity.book.name);
        tvremark.setText(bookmarkEntity.remark);
    }

    public static void refreshViews(UpdateActivity activity) {
        activity.bindViews();
    }

    public static void showToastResId(UpdateActivity activity, int resid) {
        activity.showToastMessage(resid);
    }

    public static void showToastText(UpdateActivity activity, String msg) {
        activity.showToastMessage(msg);
    }
}
