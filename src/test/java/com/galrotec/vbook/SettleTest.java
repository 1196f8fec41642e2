package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.galrotec.vbook.app.activity.addr.ListActivity;
import com.galrotec.vbook.app.activity.shopping.InvoiceActivity;
import com.galrotec.vbook.app.activity.shopping.PayActivity;
import com.galrotec.vbook.app.activity.shopping.SettleActivity;
import com.galrotec.vbook.app.activity.shopping.ShoppingActivity;
import com.galrotec.vbook.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AlipayClient;
import unnamed.SettleBookItemView;

@RunWith(AppTestRunner.class)
public class SettleTest {
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settleWithInvoiceSubmitAndPayStaysUnpaidUntilTheStandInSaysPaid() {
        // Every cart item is checked, then bought.
        ShoppingActivity cart = CartTest.cart("13600000002", "222222");
        cart.findViewById(R.id.chkall).performClick();
        cart.findViewById(R.id.btnbuy).performClick();
        SettleActivity settle = Ui.open(SettleActivity.class);
        Ui.waitFor(() -> Ui.shownText(settle.findViewById(R.id.uvsettle)).contains("No. 7 Willow Street"));
        // Count, freight, total: 3 books, 8.00 freight, 104.80 including freight.
        assertTrue(Ui.shownText(settle.findViewById(R.id.uvsettle)).contains("\n3\n8.00\n104.80\n"));
        RefundTest.find(settle.findViewById(R.id.uvsettle), SettleBookItemView.class, "Dinosaur Park").findViewById(R.id.btndelete).performClick();
        RefundTest.click(ShadowDialog.getLatestDialog(), "OK");
        // Removing one book takes 39.80 off the total: 104.80 becomes 65.00.
        Ui.waitFor(() -> Ui.shownText(settle.findViewById(R.id.uvsettle)).contains("\n2\n8.00\n65.00\n"));
        assertFalse(Ui.shownText(settle.findViewById(R.id.uvsettle)).contains("Dinosaur Park"));
        settle.findViewById(R.id.tvaddr).performClick();
        ListActivity choose = Ui.open(ListActivity.class);
        Ui.waitFor(() -> Ui.shownText(choose.findViewById(R.id.lstdata)).contains("No. 7 Willow Street"));
        // In choose mode an address row ends with Select, Edit and Delete.
        assertTrue(Ui.shownText(AddressTest.row(choose, "No. 7 Willow Street")).endsWith("Select\nEdit\nDelete\n"));
        AddressTest.row(choose, "No. 7 Willow Street").findViewById(R.id.chkselect).performClick();
        AddressTest.returnTo(settle, choose);
        Ui.waitFor(() -> Ui.shownText(settle.findViewById(R.id.uvsettle)).contains("No. 7 Willow Street"));

        settle.findViewById(R.id.chkinvoice).performClick();
        InvoiceActivity invoice = Ui.open(InvoiceActivity.class);
        // A company title needs a name, then a phone, before it saves.
        invoice.findViewById(R.id.rbinvoicetitle1).performClick();
        invoice.findViewById(R.id.btnsave).performClick();
        assertEquals("Please enter Invoice title", ShadowToast.getTextOfLatestToast());
        AddressTest.type(invoice, R.id.tvinvoicename, "Acme");
        AddressTest.type(invoice, R.id.tvinvoicecsss, "T123");
        invoice.findViewById(R.id.btnsave).performClick();
        assertEquals("Please enter Phone", ShadowToast.getTextOfLatestToast());
        AddressTest.type(invoice, R.id.tvinvoicephone, "13700000000");
        invoice.findViewById(R.id.btnsave).performClick();
        AddressTest.returnTo(settle, invoice);
        assertTrue(text(settle, R.id.tvinvoice).startsWith("Company Acme T123"));

        settle.findViewById(R.id.btncreate).performClick();
        Ui.waitFor(settle::isFinishing);
        PayActivity pay = Ui.open(PayActivity.class);
        assertEquals("65.00", text(pay, R.id.tvtotal));
        pay.findViewById(R.id.btnalipay).performClick();
        Ui.waitFor(() -> AlipayClient.lastOrderInfo != null);
        // An Alipay call with no result status set leaves the pay screen open after 4 seconds.
        Ui.pass(Duration.ofSeconds(4));
        assertFalse(pay.isFinishing());
        pay.findViewById(R.id.btnwechat).performClick();
        Ui.waitFor(() -> IWXAPI.lastReq != null);
        // The WeChat entry screen closes at once, and the pay screen stays open.
        assertTrue(Ui.open(WXPayEntryActivity.class).isFinishing());
        Ui.pass(Duration.ofSeconds(4));
        assertFalse(pay.isFinishing());

        // Only with this status set for the next call does the pay screen close.
        AlipayClient.setNextResultStatus("9000");
        pay.findViewById(R.id.btnalipay).performClick();
        Ui.waitFor(() -> {
            // Each poll advances time by 500 ms.
            Ui.pass(Duration.ofMillis(500));
            return pay.isFinishing();
        });
        assertEquals("Payment done", ShadowToast.getTextOfLatestToast());
        com.galrotec.vbook.app.activity.order.DetailActivity detail = Ui.open(com.galrotec.vbook.app.activity.order.DetailActivity.class);
        Ui.waitFor(() -> Ui.shownText(detail.getWindow().getDecorView()).contains(text(pay, R.id.tvorderno)));
        String shown = Ui.shownText(detail.getWindow().getDecorView());
        // After the pay screen closes, the order still reads Unpaid. It keeps the invoice and
        // lacks the removed book.
        assertTrue(shown.contains("Unpaid") && shown.contains("Company Acme T123") && !shown.contains("Dinosaur Park"));
        // An unpaid order offers no tracking.
        assertFalse(shown.contains("Track"));
    }

    @Test
    public void homeDeliveryWithoutAddressIsRefusedAndStoreDeliveryDropsTheFreight() {
        AddressTest.mine("13600000003", "333333");
        CartTest.join("b2", "Ocean Friends", 0).findViewById(R.id.btnbuy).performClick();
        SettleActivity settle = Ui.open(SettleActivity.class);
        Ui.waitFor(() -> Ui.shownText(settle.findViewById(R.id.uvsettle)).contains("\n1\n8.00\n40.00\n"));
        settle.findViewById(R.id.btncreate).performClick();
        // Home delivery with no address is refused at once and the screen stays open.
        assertEquals("Please select Delivery address", ShadowToast.getTextOfLatestToast());
        assertFalse(settle.isFinishing());
        settle.findViewById(R.id.rbdistribute0).performClick();
        // Store delivery drops the 8.00 freight: 40.00 becomes 32.00.
        Ui.waitFor(() -> Ui.shownText(settle.findViewById(R.id.uvsettle)).contains("\n1\n0.00\n32.00\n"));
        settle.findViewById(R.id.btncreate).performClick();
        Ui.waitFor(settle::isFinishing);
        assertEquals("32.00", text(Ui.open(PayActivity.class), R.id.tvtotal));
    }
}
