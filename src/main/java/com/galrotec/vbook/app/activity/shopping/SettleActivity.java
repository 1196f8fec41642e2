/*
 * Hosts the settlement view for a list of books, which come from the "entity" extra. onApplyData
 * gives the SettleView a default Order the first time and then attaches the books to it. Results
 * for request codes 1006 and 1007 replace the order's address or invoice and refresh only that
 * part of the view.
 */
package com.galrotec.vbook.app.activity.shopping;

import android.content.Intent;
import android.os.Bundle;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.app.view.settle.SettleView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import java.util.ArrayList;

import unnamed.Book;
import unnamed.Invoice;
import unnamed.Order;
import unnamed.ReceiverAddress;
import unnamed.SettleFinishListener;

public class SettleActivity extends BaseActivity {

    /**
     * Set from the intent and assigned into the order on every onApplyData, replacing any earlier
     * list.
     */
    private ArrayList<Book> books;
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private SettleView uvsettle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle);
    }

    @Override
    protected void onQueryArguments(Intent extras) {
        super.onQueryArguments(extras);
        // The unchecked cast expects the extra to be an ArrayList of Book.
        this.books = (ArrayList) extras.getSerializableExtra("entity");
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setOnBackListener(new SettleFinishListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        // Start with a default order the first time the view is filled.
        if (this.uvsettle.order == null) {
            this.uvsettle.order = new Order();
            this.uvsettle.order.distribute = 1;
            this.uvsettle.order.addr = new ReceiverAddress();
            this.uvsettle.order.addr.id = "";
            this.uvsettle.order.delivery = 0;
            this.uvsettle.order.invoice = new Invoice();
            this.uvsettle.order.remark = "";
        }
        this.uvsettle.order.books = this.books;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1006:
                // An address result is applied only when it is RESULT_OK and carries a non-null
                // "entity"; otherwise the order keeps its current address.
                if (resultCode == RESULT_OK) {
                    ReceiverAddress addr = (ReceiverAddress) data.getSerializableExtra("entity");
                    if (addr != null) {
                        this.uvsettle.order.addr = addr;
                        this.uvsettle.refreshAddress();
                        return;
                    }
                    return;
                }
                return;
            case 1007:
                // The invoice follows the same rule, using the "entity" key and RESULT_OK that
                // InvoiceActivity.saveInvoice sends back.
                if (resultCode == RESULT_OK) {
                    Invoice invoice = (Invoice) data.getSerializableExtra("entity");
                    if (invoice != null) {
                        this.uvsettle.order.invoice = invoice;
                        this.uvsettle.refreshInvoice();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }


}
