/*
 * Hosts the shelf screen: the shelf GridView, a title bar that opens search, and an action bar
 * with cancel, select-all and delete buttons, each wired to a listener built with this view. While
 * attached, it receives local shelf-refresh and login broadcasts through a ShelfRefreshReceiver.
 * Key presses go to the grid so that a key can leave delete mode, and changes to the grid's delete
 * mode reach a ShelfEditModeListener. The static methods give other classes the context, grid,
 * title bar and action bar. loadShelf removes the given books through a BookShelfApi built on
 * first use.
 */
package com.galrotec.vbook.app.view.shelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.loading.LoadingLayout;

import java.util.ArrayList;

import unnamed.BookShelfApi;
import unnamed.ShelfEditModeListener;
import unnamed.ShelfExitDeleteModeClickListener;
import unnamed.ShelfRefreshReceiver;
import unnamed.ShelfBooksRemoveCallback;
import unnamed.ShelfRemoveClickListener;
import unnamed.ShelfSearchClickListener;
import unnamed.ShelfSelectAllClickListener;
import unnamed.TaskRegistry;

public class IndexView extends LoadingLayout {

    @ViewInject
    public GridView lstdata;
    @ViewInject
    private View actionbar;
    @ViewInject
    private View titlebar;

    @ViewInject
    private TextView btncancel;
    @ViewInject
    private TextView btnselectall;
    @ViewInject
    private TextView btndelete;

    public IndexView(Context context) {
        super(context);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 绑定数据刷新消息接收
        IntentFilter intentFilter = new IntentFilter();
        // Both actions go to the same receiver. It is registered here and unregistered in
        // onDetachedFromWindow, so a view attached again registers again.
        intentFilter.addAction("com.galrotec.vbook.ACTION_REFRESH_SHELF");
        intentFilter.addAction("com.galrotec.vbook.ACTION_LOGIN");
        Application.getInstance().registerLocalReceiver(refreshReceiver, intentFilter);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when the grid was in delete mode and has just left it.
        return lstdata.onKeyDown(keyCode, event);
    }

    /**
     * Created once with the view, so the instance unregistered on detach is the one registered on
     * attach.
     */
    private BroadcastReceiver refreshReceiver = new ShelfRefreshReceiver(this);

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Application.getInstance().unregisterLocalReceiver(refreshReceiver);
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.view_main_shelf;
    }

    @Override
    protected final void onApplyData() {
    }

    @Override
    protected boolean hideContentOnAction() {
        return false;
    }

    @Override
    protected boolean getAutoLoading() {
        return false;
    }

    protected final void onBindListener() {
        super.onBindListener();

        // 顶部navigation bar
        {
            titlebar.setOnClickListener(new ShelfSearchClickListener(this));
        }

        // 顶部删除操作栏
        {
            // Cancel, select-all and delete each get their own listener class built with this
            // view, so each can reach the grid and bars through the static methods.
            btncancel.setOnClickListener(new ShelfExitDeleteModeClickListener(this));

            btnselectall.setOnClickListener(new ShelfSelectAllClickListener(this));

            btndelete.setOnClickListener(new ShelfRemoveClickListener(this));
        }

        // 删除操作
        lstdata.deleteModeListener = new ShelfEditModeListener(this);
    }

    private BookShelfApi shelfPresenter = null;

    public static Context getViewContext(IndexView ui) {
        return ui.mContext;
    }

    public static GridView getGridView(IndexView ui) {
        return ui.lstdata;
    }

    public static View getTitleBar(IndexView ui) {
        return ui.titlebar;
    }

    public static View getActionBar(IndexView ui) {
        return ui.actionbar;
    }

    /**
     * Switches to the loading state, then asks the BookShelfApi, created on the first call and
     * reused afterward, to remove the given books, with a ShelfBooksRemoveCallback bound to this
     * view.
     */
    public static void loadShelf(IndexView ui, ArrayList books) {
        if (ui.shelfPresenter == null) {
            TaskRegistry registry = ui.mContext instanceof TaskRegistry ? ((TaskRegistry) ui.mContext) : null;
            ui.shelfPresenter = new BookShelfApi(registry);
        }
        ui.gotoLoading();
        ui.shelfPresenter.removeBooks(books, new ShelfBooksRemoveCallback(ui));
    }

}
