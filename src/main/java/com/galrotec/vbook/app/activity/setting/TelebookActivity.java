/*
 * Shows a letter-indexed list screen: the title bar's back action and the letter strip each get a
 * listener holding this activity, and getLstdata lets such listeners reach the list.
 */
package com.galrotec.vbook.app.activity.setting;

import android.os.Bundle;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.app.view.telebook.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.TelebookFinishListener;
import unnamed.TelebookLetterListener;

public class TelebookActivity extends BaseActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ListView lstdata;
    @ViewInject
    private com.galrotec.vbook.widget.letter.ListView uvletter;

    public static ListView getLstdata(TelebookActivity activity) {
        return activity.lstdata;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telebook);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list view gets its own onDestroy call, after the activity's, each time this screen
        // is destroyed.
        this.lstdata.onDestroy();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setOnBackListener(new TelebookFinishListener(this));
        // The letter view takes its listener through a public field rather than a setter, so it is
        // assigned directly.
        this.uvletter.listener = new TelebookLetterListener(this);
    }
}
