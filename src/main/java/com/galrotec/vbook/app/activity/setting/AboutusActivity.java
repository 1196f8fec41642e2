/*
 * Shows the about screen: it inflates the about layout, wires the title bar's back action to a
 * listener that holds this activity, and fills in the version label.
 */
package com.galrotec.vbook.app.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.AboutusBackListener;

public class AboutusActivity extends BaseActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private TextView tvversion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setOnBackListener(new AboutusBackListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        // The version text is the literal "1.0.1" formatted into the aboutus_version string
        // resource, so it changes only when this argument is edited.
        this.tvversion.setText(getString(R.string.aboutus_version, new Object[]{"1.0.1"}));
    }
}
