/*
 * Shows a screen of bookmarks held in a ListView, closes itself through a listener on the title
 * bar's left button, and reloads that list when a screen started with request code 1003 returns
 * RESULT_OK. The list view does its own loading; this activity only sets the layout, wires the
 * close action and asks for a refresh.
 */
package com.galrotec.vbook.app.activity.bookmark;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.app.view.bookmark.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.BookmarkListCloseListener;

/**
 * 书签列表
 */
public class ListActivity extends BaseActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ListView lstdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bookmark_list);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        //注册TitleBar监听
        titlebar.setOnLeftClickListener(new BookmarkListCloseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1003:
                // Other result codes, including RESULT_CANCELED, leave the list untouched.
                if (resultCode == Activity.RESULT_OK) {
                    lstdata.refresh();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
    }
}
