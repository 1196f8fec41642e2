/*
 * Shows the shopping list with a buy bar. The title bar's back and action buttons, the list's
 * change callback and the buy view's select-all callback each get a listener holding this
 * activity. Those listeners reach the list and buy view through getLstdata and getUvbuy. When
 * request code 1004 comes back with RESULT_OK, this activity also returns RESULT_OK and closes.
 */
package com.galrotec.vbook.app.activity.shopping;

import android.content.Intent;
import android.os.Bundle;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.app.view.shopping.BuyView;
import com.galrotec.vbook.app.view.shopping.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.ShoppingClearListener;
import unnamed.ShoppingFinishListener;
import unnamed.ShoppingListChangedListener;
import unnamed.ShoppingSelectAllListener;

public class ShoppingActivity extends BaseActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private BuyView uvbuy;
    @ViewInject
    private ListView lstdata;

    public static ListView getLstdata(ShoppingActivity activity) {
        return activity.lstdata;
    }

    public static BuyView getUvbuy(ShoppingActivity activity) {
        return activity.uvbuy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setOnBackListener(new ShoppingFinishListener(this));
        this.titlebar.setOnActionListener(new ShoppingClearListener(this));
        this.lstdata.changeListener = new ShoppingListChangedListener(this);
        this.uvbuy.listener = new ShoppingSelectAllListener(this);
    }

    @Override
    protected void onApplyData() {
        // Asks the list to refresh each time onApplyData runs.
        this.lstdata.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1004:
                // Any other result, or any other request code, leaves this screen open.
                if (resultCode == RESULT_OK) {
                    // Passing RESULT_OK on lets the screen that opened the shopping list see the
                    // same success.
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                return;
            default:
                return;
        }
    }


}
