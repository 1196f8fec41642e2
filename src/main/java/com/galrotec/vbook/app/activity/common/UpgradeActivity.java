/*
 * Shows an upgrade prompt for the AppVersion passed as extra "entity": a version line and an
 * optional description fill the text view, and the OK and cancel buttons hand off to
 * UpgradeOpenUrlListener and UpgradeCloseListener. When mandatory is 1 the cancel button and its
 * separator are hidden and the back key is swallowed, leaving only the OK button. The screen
 * closes at once if the extra is missing.
 */
package com.galrotec.vbook.app.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.utils.ViewInject;

import unnamed.AppVersion;
import unnamed.UpgradeCloseListener;
import unnamed.UpgradeOpenUrlListener;

/**
 * 软件升级
 */
public class UpgradeActivity extends BaseActivity {

    @ViewInject
    private TextView tvcontent;
    @ViewInject
    private Button btnok;
    @ViewInject
    private Button btncancel;
    @ViewInject
    private View vwsep;

    private AppVersion upgradeEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upgrade);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

        //接收参数
        upgradeEntity = (AppVersion) intent.getSerializableExtra("entity");
        if (upgradeEntity == null) {
            showToastMessage(R.string.error_param);
            this.finish();
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so a mandatory upgrade is not closed by it; any
        // other key, or an optional upgrade, goes to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (upgradeEntity.mandatory == 1) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        btnok.setOnClickListener(new UpgradeOpenUrlListener(this));
        btncancel.setOnClickListener(new UpgradeCloseListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        //显示升级内容
        StringBuilder sb = new StringBuilder();
        // With a description the text has two lines, each ending in a newline; with a null or
        // empty description only the version line is shown.
        sb.append(getString(R.string.version, upgradeEntity.version)).append("\n");
        if (!TextUtils.isEmpty(upgradeEntity.desc)) {
            sb.append(upgradeEntity.desc).append("\n");
        }
        tvcontent.setText(sb);

        //是否是强制升级
        if (upgradeEntity.mandatory == 1) {
            btncancel.setVisibility(View.GONE);
            vwsep.setVisibility(View.GONE);
        }
    }

    public static void showToastResId(UpgradeActivity activity, int resid) {
        activity.showToastMessage(resid);
    }

    /**
     * Exposes the private entity to code outside the class.
     */
    public static AppVersion getUpgradeEntity(UpgradeActivity activity) {
        return activity.upgradeEntity;
    }
}
