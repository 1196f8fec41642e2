/*
 * Edits the invoice part of an order and returns it to the caller. onQueryArguments takes the
 * Invoice from the "entity" extra and, if it is missing, shows an error toast and calls finish.
 * onApplyData then sets the radio buttons and field visibility from the invoice's title, type and
 * category codes. The listener classes reach the invoice and the refresh and save steps through
 * the static helpers. saveInvoice checks the visible fields, writes them into the same Invoice and
 * returns it as a RESULT_OK result under "entity".
 */
package com.galrotec.vbook.app.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.Invoice;
import unnamed.InvoiceFinishListener;
import unnamed.InvoiceSubmitListener;
import unnamed.InvoiceTitleOption0Listener;
import unnamed.InvoiceTitleOption1Listener;
import unnamed.InvoiceTypeOption0Listener;
import unnamed.InvoiceTypeOption1Listener;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class InvoiceActivity extends BaseActivity {

    /**
     * The object received from the caller; saveInvoice updates this same field before sending it
     * back.
     */
    private Invoice invoice;
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private RadioButton rbinvoicetitle0;
    @ViewInject
    private RadioButton rbinvoicetitle1;
    @ViewInject
    private EditText tvinvoicename;
    @ViewInject
    private EditText tvinvoicecsss;
    @ViewInject
    private RadioButton rbinvoicetype0;
    @ViewInject
    private RadioButton rbinvoicetype1;
    @ViewInject
    private EditText tvinvoicephone;
    @ViewInject
    private RadioButton rbinvoicecategory0;
    @ViewInject
    private RadioButton rbinvoicecategory1;
    @ViewInject
    private RadioButton rbinvoicecategory2;
    @ViewInject
    private Button btnsave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_invoice);
    }

    @Override
    protected void onQueryArguments(Intent extras) {
        super.onQueryArguments(extras);
        this.invoice = (Invoice) extras.getSerializableExtra("entity");
        if (this.invoice == null) {
            showToastMessage(R.string.error_param);
            finish();
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setOnBackListener(new InvoiceFinishListener(this));
        this.rbinvoicetitle0.setOnClickListener(new InvoiceTitleOption0Listener(this));
        this.rbinvoicetitle1.setOnClickListener(new InvoiceTitleOption1Listener(this));
        this.rbinvoicetype0.setOnClickListener(new InvoiceTypeOption0Listener(this));
        this.rbinvoicetype1.setOnClickListener(new InvoiceTypeOption1Listener(this));
        this.btnsave.setOnClickListener(new InvoiceSubmitListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        fillTitleFields();
        fillTypeFields();
    }

    private void fillTitleFields() {
        // Only code 1 selects the second title option and shows the name and csss fields. Any
        // other value, for example 0 or 5, falls to the first option and hides them.
        if (this.invoice.title == 1) {
            this.rbinvoicetitle1.setChecked(true);
            this.tvinvoicename.setVisibility(View.VISIBLE);
            this.tvinvoicecsss.setVisibility(View.VISIBLE);
        } else {
            this.rbinvoicetitle0.setChecked(true);
            this.tvinvoicename.setVisibility(View.GONE);
            this.tvinvoicecsss.setVisibility(View.GONE);
        }
        // The text is filled even when the fields are hidden, so switching options later shows the
        // stored values.
        this.tvinvoicename.setText(this.invoice.name);
        this.tvinvoicecsss.setText(this.invoice.csss);
    }

    private void fillTypeFields() {
        // Type code 1 hides the phone field and any other value shows it, the reverse of the title
        // rule.
        if (this.invoice.type == 1) {
            this.rbinvoicetype1.setChecked(true);
            this.tvinvoicephone.setVisibility(View.GONE);
        } else {
            this.rbinvoicetype0.setChecked(true);
            this.tvinvoicephone.setVisibility(View.VISIBLE);
        }
        // Category codes 2 and 1 pick their own buttons; every other value checks the first
        // category button.
        if (this.invoice.category == 2) {
            this.rbinvoicecategory2.setChecked(true);
        } else if (this.invoice.category == 1) {
            this.rbinvoicecategory1.setChecked(true);
        } else {
            this.rbinvoicecategory0.setChecked(true);
        }
        this.tvinvoicephone.setText(this.invoice.phone);
    }

    // Helpers used by the listener classes.
    public static Invoice getInvoice(InvoiceActivity activity) {
        return activity.invoice;
    }

    public static void refreshTitleFields(InvoiceActivity activity) {
        activity.fillTitleFields();
    }

    public static void refreshTypeFields(InvoiceActivity activity) {
        activity.fillTypeFields();
    }

    // Validates the input and returns the invoice to the caller.
    public static void saveInvoice(InvoiceActivity activity) {
        // required is set to 1 before any check, so a failed check leaves it set, along with any
        // fields already copied in. For example, title 1 and the trimmed name stay when only csss
        // is empty.
        activity.invoice.required = 1;
        if (activity.rbinvoicetitle1.isChecked()) {
            activity.invoice.title = 1;
            // Values are trimmed before the empty check, so surrounding spaces are not saved.
            activity.invoice.name = activity.tvinvoicename.getText().toString().trim();
            if (StringUtils.isEmpty(activity.invoice.name)) {
                ToastUtil.showToastMessage(activity.getResources()
                        .getString(R.string.verifyinput_plsinput,
                        activity.getResources().getString(R.string.settle_invoice_name)), 0);
                activity.tvinvoicename.requestFocus();
                return;
            }
            activity.invoice.csss = activity.tvinvoicecsss.getText().toString().trim();
            if (StringUtils.isEmpty(activity.invoice.csss)) {
                ToastUtil.showToastMessage(activity.getResources()
                        .getString(R.string.verifyinput_plsinput,
                        activity.getResources().getString(R.string.settle_invoice_csss)), 0);
                activity.tvinvoicecsss.requestFocus();
                return;
            }
        } else {
            // The first title option clears name and csss, so no stale text is returned.
            activity.invoice.title = 0;
            activity.invoice.name = "";
            activity.invoice.csss = "";
        }
        // Type 0 requires a phone; type 1 stores an empty phone.
        if (activity.rbinvoicetype0.isChecked()) {
            activity.invoice.type = 0;
            activity.invoice.phone = activity.tvinvoicephone.getText().toString().trim();
            if (StringUtils.isEmpty(activity.invoice.phone)) {
                ToastUtil.showToastMessage(activity.getResources()
                        .getString(R.string.verifyinput_plsinput,
                        activity.getResources().getString(R.string.settle_invoice_phone)), 0);
                activity.tvinvoicephone.requestFocus();
                return;
            }
        } else {
            activity.invoice.type = 1;
            activity.invoice.phone = "";
        }
        // Category is read from the radios in the same order, 2, then 1, then 0 for everything
        // else, that fillTypeFields uses to set them.
        if (activity.rbinvoicecategory2.isChecked()) {
            activity.invoice.category = 2;
        } else if (activity.rbinvoicecategory1.isChecked()) {
            activity.invoice.category = 1;
        } else {
            activity.invoice.category = 0;
        }
        // SettleActivity's request-code 1007 branch reads an Invoice from this same "entity" key
        // when the result is RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("entity", activity.invoice);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

}
