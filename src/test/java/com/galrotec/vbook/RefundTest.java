package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galrotec.vbook.activity.PhotoChooserActivity;
import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.order.DetailActivity;
import com.galrotec.vbook.app.activity.refund.AddActivity;
import com.galrotec.vbook.app.activity.refund.ExpressActivity;
import com.galrotec.vbook.app.activity.refund.SendbackActivity;
import com.galrotec.vbook.app.activity.refund.ListActivity;
import com.galrotec.vbook.app.activity.user.LoginActivity;
import com.galrotec.vbook.widget.switchtab.SwitchTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import unnamed.LoginManager;
import unnamed.ExpressItemView;
import unnamed.OrderItemView;
import unnamed.RefundItemView;

@RunWith(AppTestRunner.class)
public class RefundTest {
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Ann's order in the given state, opened from Mine, My orders (its tab if there is one) and its row; logged in first. */
    static DetailActivity order(String status) {
        LoginManager.get().logout(); // whoever an earlier test left logged in
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 selects the tab whose view getMineIndexView returns.
        main.onTabSelected(3);
        View mine = MainActivity.getMineIndexView(main);
        mine.findViewById(R.id.lluserinfo).performClick();
        LoginActivity login = Ui.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.tvuser)).setText("13800000000");
        ((EditText) login.findViewById(R.id.tvpwd)).setText("123456");
        login.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(() -> LoginManager.get().isLogin());
        // Drains every queued started intent, so later nextStarted calls see only new screens.
        while (Ui.nextStarted() != null) { } // the logins the logged-out replies asked for
        mine.findViewById(R.id.btnorder).performClick();
        com.galrotec.vbook.app.activity.order.ListActivity list = Ui.open(com.galrotec.vbook.app.activity.order.ListActivity.class);
        Ui.waitFor(() -> Ui.find(root(list), OrderItemView.class) != null); // the first tab's list, before another tab is asked for
        // A status with no tab of exactly that text leaves the first tab selected, and the row is
        // looked for there.
        View tab = find(Ui.find(root(list), SwitchTabBar.class), TextView.class, status);
        if (tab != null) {
            tab.performClick();
        }
        // One-slot array, because the lambda can only capture effectively final locals but must
        // hand the row out.
        View[] row = new View[1];
        Ui.waitFor(() -> (row[0] = find(root(list), OrderItemView.class, status)) != null);
        row[0].performClick();
        DetailActivity detail = Ui.open(DetailActivity.class);
        Ui.waitFor(() -> Ui.shownText(root(detail)).contains(status));
        return detail;
    }

    /** The first shown view of the class under v that shows the text (a text view: exactly). */
    static View find(View v, Class<?> cls, String text) {
        if (cls.isInstance(v) && v.isShown() && (v instanceof TextView ? text.equals(((TextView) v).getText().toString()) : Ui.shownText(v).contains(text))) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), cls, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void click(Dialog d, String text) {
        // With no exact match this fails with a NullPointerException.
        find(d.getWindow().getDecorView(), TextView.class, text).performClick();
    }

    /** Hands the result of the finished screen to the screen that started it. */
    static void back(Activity caller, Activity finished) {
        Intent started;
        // Skips the caller's other started-for-result intents, and those with no component, until
        // one names the finished screen's class; fails if none does.
        do {
            started = shadowOf(caller).getNextStartedActivityForResult().intent;
        } while (started.getComponent() == null || !started.getComponent().getClassName().equals(finished.getClass().getName()));
        // Delivers the finished screen's result code and intent as the caller's activity result.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static void toast(String text) {
        Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the refund form from the order's button (or its first book's), with the refund options loaded. */
    static AddActivity form(DetailActivity detail, int button) {
        detail.findViewById(button).performClick();
        AddActivity add = Ui.open(AddActivity.class);
        Ui.waitFor(() -> AddActivity.getRefundInfo(add) != null);
        return add;
    }

    @Test
    public void applyForTheWholeShippedOrderWithAPhotoThenCancelItInTheList() throws Exception {
        DetailActivity detail = order("Shipped");
        AddActivity add = form(detail, R.id.btnrefundall);
        // (?s) lets .* span lines: both books, in this order, then the total 108.10.
        assertTrue(Ui.shownText(root(add)).matches("(?s).*Dinosaur Park.*Tales by the River.*108\\.10.*"));
        add.findViewById(R.id.tvtype).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        // For a shipped whole order only type 0 is offered, which later shows as "Refund only".
        assertFalse(types.findViewById(R.id.btntype1).isShown());
        types.findViewById(R.id.btntype0).performClick();
        add.findViewById(R.id.tvreason).performClick();
        click(ShadowDialog.getLatestDialog(), "Wrong book sent");
        ((EditText) add.findViewById(R.id.tvremark)).setText("Not what I ordered");
        add.findViewById(R.id.imgpic0).performClick();
        Intent pick = Ui.nextStarted();
        PhotoChooserActivity chooser = Robolectric.buildActivity(PhotoChooserActivity.class, pick).setup().get();
        chooser.findViewById(R.id.btnalbum).performClick();
        // A real 8×8 JPEG, so the chooser gets a file it can decode, passed back as the album's
        // result.
        File photo = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(chooser).receiveResult(Ui.nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The chooser must have finished and set its result before it is handed to the form.
        Ui.waitFor(chooser::isFinishing);
        back(add, chooser);
        Ui.waitFor(() -> add.findViewById(R.id.imgdel0).isShown());
        // The picture's tag holds the uploaded path, so the upload is done before submitting.
        assertTrue(add.findViewById(R.id.imgpic0).getTag().toString().contains("/upload/refund/"));
        add.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(add::isFinishing);
        assertEquals("Refund submitted", ShadowToast.getTextOfLatestToast());
        back(detail, add);
        Ui.waitFor(() -> Ui.shownText(root(detail)).contains("After-sale"));

        detail.findViewById(R.id.titlebar_btnright).performClick();
        ListActivity refunds = Ui.open(ListActivity.class);
        View[] item = new View[1];
        Ui.waitFor(() -> (item[0] = find(root(refunds), RefundItemView.class, "Applied")) != null);
        assertTrue(Ui.shownText(item[0]).contains("Refund only\nWrong book sent"));
        item[0].findViewById(R.id.btncancel).performClick();
        click(ShadowDialog.getLatestDialog(), "OK");
        toast("Refund cancelled");
        // The same item view is updated in place after the cancel.
        assertTrue(Ui.shownText(item[0]).contains("Cancelled"));
        refunds.findViewById(R.id.titlebar_btnleft).performClick();
        assertTrue(refunds.isFinishing());
    }

    @Test
    public void returnOneBookOfTheReceivedOrderSendItBackWithTheCarrierAndCancelInTheDetail() {
        DetailActivity detail = order("Received");
        AddActivity add = form(detail, R.id.btnrefund);
        add.findViewById(R.id.tvtype).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btntype1).performClick();
        add.findViewById(R.id.tvreason).performClick();
        click(ShadowDialog.getLatestDialog(), "Missing pages");
        add.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(add::isFinishing);
        back(detail, add);
        detail.findViewById(R.id.titlebar_btnright).performClick();
        ListActivity refunds = Ui.open(ListActivity.class);
        View[] item = new View[1];
        Ui.waitFor(() -> (item[0] = find(root(refunds), RefundItemView.class, "Applied")) != null);
        item[0].performClick();
        com.galrotec.vbook.app.activity.refund.DetailActivity refund = Ui.open(com.galrotec.vbook.app.activity.refund.DetailActivity.class);
        // The trailing newline matches the status line itself, not longer text that starts with
        // it.
        Ui.waitFor(() -> Ui.shownText(root(refund)).contains("Applied\n"));
        assertTrue(Ui.shownText(root(refund)).contains("Return and refund\nMissing pages"));

        refund.findViewById(R.id.btnsendback).performClick();
        SendbackActivity send = Ui.open(SendbackActivity.class);
        Ui.waitFor(() -> Ui.shownText(root(send)).contains("No. 8 Book Street"));
        send.findViewById(R.id.btnaction).performClick();
        // Submitting without a carrier toasts at once, with no request, so no wait is needed.
        assertEquals("Please select Carrier", ShadowToast.getTextOfLatestToast());
        send.findViewById(R.id.tvexpressname).performClick();
        ExpressActivity carriers = Ui.open(ExpressActivity.class);
        find(root(carriers), ExpressItemView.class, "YTO Express").findViewById(R.id.chkselect).performClick();
        back(send, carriers);
        ((EditText) send.findViewById(R.id.tvexpressno)).setText("  ");
        send.findViewById(R.id.btnaction).performClick();
        assertEquals("Please enter Tracking number", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.tvexpressno)).setText("YT5550001");
        send.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(send::isFinishing);
        assertEquals("Return submitted", ShadowToast.getTextOfLatestToast());
        back(refund, send);
        Ui.waitFor(() -> Ui.shownText(root(refund)).contains("Sent back\n"));
        assertTrue(Ui.shownText(root(refund)).contains("YT5550001"));

        refund.findViewById(R.id.btncancel).performClick();
        click(ShadowDialog.getLatestDialog(), "OK");
        toast("Refund cancelled");
        assertTrue(Ui.shownText(root(refund)).contains("Cancelled\n"));
        assertFalse(refund.findViewById(R.id.btncancel).isShown());
        refund.findViewById(R.id.titlebar_btnleft).performClick();
        back(refunds, refund);
        Ui.waitFor(() -> find(root(refunds), RefundItemView.class, "Cancelled") != null);
    }

    @Test
    public void theFormRefusesAMissingTypeOrReasonAndTheListAMissingOrder() {
        AddActivity add = form(order("Received"), R.id.btnrefund);
        add.findViewById(R.id.btnaction).performClick();
        assertEquals("Please select Refund type", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tvtype).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btntype0).performClick();
        add.findViewById(R.id.btnaction).performClick();
        assertEquals("Please select Reason", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.titlebar_btnleft).performClick();
        assertTrue(add.isFinishing());

        // A refund list started without extras closes itself at once.
        ListActivity list = Robolectric.buildActivity(ListActivity.class, new Intent()).setup().get();
        assertTrue(list.isFinishing());
        assertEquals("Invalid parameters", ShadowToast.getTextOfLatestToast());
    }
}
