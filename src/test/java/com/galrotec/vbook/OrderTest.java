package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.app.activity.order.DetailActivity;
import com.galrotec.vbook.app.activity.order.ListActivity;
import com.galrotec.vbook.app.activity.order.TraceActivity;
import com.galrotec.vbook.app.activity.shopping.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Cai (seeded for these tests) has an unpaid, a cancelled, a paid and a shipped order. */
@RunWith(AppTestRunner.class)
public class OrderTest {
    /**
     * Logs in from Mine and opens My orders. It waits for a price sign in the pages so the tab tap
     * comes after the first lists have loaded.
     */
    static ListActivity orders(String tab) {
        AddressTest.mine("13600000001", "111111").findViewById(R.id.btnorder).performClick();
        ListActivity list = Ui.open(ListActivity.class);
        Ui.waitFor(() -> Ui.shownText(pages(list)).contains("\u00a5"));
        AddressTest.find(list.findViewById(R.id.uvtabbar), tab, false).performClick();
        return list;
    }

    static View pages(ListActivity list) {
        return list.findViewById(R.id.uvtabcontainer);
    }

    /**
     * Lets queued work run for 100 ms before reading, so a waitFor that polls this sees later
     * updates.
     */
    static String shown(android.app.Activity a) {
        Ui.pass(Duration.ofMillis(100));
        return Ui.shownText(a.getWindow().getDecorView());
    }

    /**
     * Taps the button and accepts the dialog's positive button. It then waits until the latest
     * toast equals the given text exactly.
     */
    static void confirm(android.app.Activity a, int button, String toast) {
        a.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Ui.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shippedOrderDelayTraceAndConfirmReceipt() {
        ListActivity list = orders("Shipped");
        // five tabs share three lists in turn: the fourth tab shows the first list
        Ui.waitFor(() -> {
            String shipped = Ui.shownText(ListActivity.getOrderListFirst(list));
            return shipped.contains("The Solar System") && !shipped.contains("Unpaid") && !shipped.contains("To ship");
        });
        // A shipped order's row offers no refund button.
        assertFalse(AddressTest.row(list, "The Solar System").findViewById(R.id.btnrefund).isShown());
        AddressTest.row(list, "The Solar System").performClick();
        DetailActivity detail = Ui.open(DetailActivity.class);
        Ui.waitFor(() -> shown(detail).contains("ZT5500660077"));
        confirm(detail, R.id.btndelay, "Receipt delayed");
        Ui.waitFor(() -> !detail.findViewById(R.id.btndelay).isShown());
        detail.findViewById(R.id.btntrace).performClick();
        TraceActivity trace = Ui.open(TraceActivity.class);
        Ui.waitFor(() -> shown(trace).contains("ZT5500660077"));
        // The trace screen stays open above; the receipt button is tapped on the detail screen
        // itself.
        confirm(detail, R.id.btnreceive, "Order updated");
        Ui.waitFor(() -> shown(detail).contains("Received"));
        assertFalse(detail.findViewById(R.id.btnreceive).isShown());
    }

    @Test
    public void paidOrderCancelsThenDeletesAndUnpaidOnePaysFromTheList() throws InterruptedException {
        ListActivity list = orders("To ship");
        Ui.waitFor(() -> Ui.shownText(pages(list)).contains("Inside the Human Body"));
        AddressTest.row(list, "Inside the Human Body").performClick();
        DetailActivity detail = Ui.open(DetailActivity.class);
        Ui.waitFor(() -> shown(detail).contains("To ship"));
        // An order still to ship has no send time, so the field is empty.
        assertEquals("", ((TextView) detail.findViewById(R.id.tvsendtime)).getText().toString());
        assertFalse(detail.findViewById(R.id.btnpay).isShown() || detail.findViewById(R.id.btndelete).isShown());
        confirm(detail, R.id.btncancel, "Order updated");
        Ui.waitFor(() -> shown(detail).contains("Cancelled"));
        assertFalse(detail.findViewById(R.id.btncancel).isShown());
        confirm(detail, R.id.btndelete, "Order deleted");
        // back in the list the three lists reload; a tab tapped before their answers are handled shows its own
        // orders: After-sale has none
        AddressTest.returnTo(list, detail);
        Thread.sleep(500);
        AddressTest.find(list.findViewById(R.id.uvtabbar), "After-sale", false).performClick();
        Ui.waitFor(() -> Ui.shownText(ListActivity.getOrderListSecond(list)).contains("Nothing here"));

        // A fresh list for the same user, opened again from Mine.
        ListActivity unpaid = orders("Unpaid");
        Ui.waitFor(() -> Ui.shownText(pages(unpaid)).contains("Tales by the River"));
        AddressTest.row(unpaid, "Tales by the River").findViewById(R.id.btnpay).performClick();
        PayActivity pay = Ui.open(PayActivity.class);
        // The pay screen shows the unpaid order's total with two decimals.
        assertEquals("36.50", ((TextView) pay.findViewById(R.id.tvtotal)).getText().toString());
    }
}
