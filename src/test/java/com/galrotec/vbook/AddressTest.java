package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrotec.vbook.activity.CityChooserActivity;
import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.addr.AddActivity;
import com.galrotec.vbook.app.activity.addr.ListActivity;
import com.galrotec.vbook.app.activity.user.LoginActivity;
import com.galrotec.vbook.external.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginManager;

@RunWith(AppTestRunner.class)
public class AddressTest {
    static View mine() {
        return mine("13800000000", "123456");
    }

    /** The main window's Mine tab, logged in through the login page as the given user. */
    static View mine(String phone, String password) {
        // Only a different logged-in user is logged out, so a session for the same phone carries
        // over and no second login runs.
        if (LoginManager.get().isLogin() && !phone.equals(LoginManager.get().username)) {
            LoginManager.get().logout();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 3 is the Mine tab whose view is returned.
        main.onTabSelected(3);
        View mine = MainActivity.getMineIndexView(main);
        if (!LoginManager.get().isLogin()) {
            mine.findViewById(R.id.lluserinfo).performClick();
            LoginActivity login = Ui.open(LoginActivity.class);
            ((EditText) login.findViewById(R.id.tvuser)).setText(phone);
            ((EditText) login.findViewById(R.id.tvpwd)).setText(password);
            login.findViewById(R.id.btnaction).performClick();
            // Login finishes asynchronously; returning earlier would hand back a tab that is still
            // logged out.
            Ui.waitFor(() -> LoginManager.get().isLogin());
        }
        return mine;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Hands the result of the top screen back to the screen that asked for it. */
    static void returnTo(Activity caller, Activity finished) {
        // Fails early if the screen has not finished, since its result could still change.
        assertTrue(finished.isFinishing());
        // This takes the recorded start off the queue, which is why callers only peek at it when
        // building the next screen.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void addEditAndRemoveAnAddress() {
        mine().findViewById(R.id.btnaddr).performClick();
        ListActivity list = Ui.open(ListActivity.class);
        // The list loads from the server; its seeded address has to appear before rows are
        // checked.
        Ui.waitFor(() -> Ui.shownText(list.findViewById(R.id.lstdata)).contains("No. 1 Garden Road"));
        // Outside selection mode the row's select box stays hidden.
        assertFalse(row(list, "No. 1 Garden Road").findViewById(R.id.chkselect).isShown());
        list.findViewById(R.id.titlebar_tvright).performClick();
        AddActivity add = Robolectric.buildActivity(AddActivity.class,
                shadowOf(list).peekNextStartedActivityForResult().intent).setup().get();
        type(add, R.id.tvname, "Zed");
        type(add, R.id.tvtele, "13700000000");
        add.findViewById(R.id.tvcity).performClick();
        CityChooserActivity chooser = Robolectric.buildActivity(CityChooserActivity.class,
                shadowOf(add).peekNextStartedActivityForResult().intent).setup().get();
        ((WheelView) chooser.findViewById(R.id.wvprovince)).setCurrentItem(1);
        chooser.findViewById(R.id.btnok).performClick();
        returnTo(add, chooser);
        assertEquals("East Province/Harbour City/Port", ((TextView) add.findViewById(R.id.tvcity)).getText().toString());
        type(add, R.id.tvaddr, "No. 9 Quay");
        add.findViewById(R.id.btnaction).performClick();
        // Saving is asynchronous, so the result is returned only after the form closes.
        Ui.waitFor(add::isFinishing);
        returnTo(list, add);
        Ui.waitFor(() -> Ui.shownText(list.findViewById(R.id.lstdata)).contains("No. 9 Quay"));

        row(list, "No. 9 Quay").findViewById(R.id.tvedit).performClick();
        AddActivity edit = Robolectric.buildActivity(AddActivity.class,
                shadowOf(list).peekNextStartedActivityForResult().intent).setup().get();
        assertEquals("Zed", ((TextView) edit.findViewById(R.id.tvname)).getText().toString());
        type(edit, R.id.tvaddr, "No. 10 Quay");
        edit.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(edit::isFinishing);
        returnTo(list, edit);
        Ui.waitFor(() -> Ui.shownText(list.findViewById(R.id.lstdata)).contains("No. 10 Quay"));
        // The edit replaces the old address instead of adding a second row.
        assertFalse(Ui.shownText(list.findViewById(R.id.lstdata)).contains("No. 9 Quay"));

        row(list, "No. 10 Quay").findViewById(R.id.tvdel).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Ui.waitFor(() -> !Ui.shownText(list.findViewById(R.id.lstdata)).contains("No. 10 Quay"));
        assertTrue(Ui.shownText(list.findViewById(R.id.lstdata)).contains("No. 1 Garden Road"));
    }

    @Test
    public void emptyFieldsAreRefusedInFormOrderAndAMissingCityOpensTheChooser() {
        mine().findViewById(R.id.btnaddr).performClick();
        ListActivity list = Ui.open(ListActivity.class);
        list.findViewById(R.id.titlebar_tvright).performClick();
        AddActivity add = Ui.open(AddActivity.class);
        // Each save reports only the first empty field, in the order name, phone, city, address.
        add.findViewById(R.id.btnaction).performClick();
        assertEquals("Please enter " + add.getString(R.string.addr_name), ShadowToast.getTextOfLatestToast());
        type(add, R.id.tvname, "Zed");
        add.findViewById(R.id.btnaction).performClick();
        assertEquals("Please enter " + add.getString(R.string.addr_tele), ShadowToast.getTextOfLatestToast());
        // A three-digit phone passes this check; only its emptiness is tested here.
        type(add, R.id.tvtele, "137");
        add.findViewById(R.id.btnaction).performClick();
        // Besides the toast, a missing city starts the chooser, which the next line builds from.
        assertEquals("Please select " + add.getString(R.string.addr_city), ShadowToast.getTextOfLatestToast());
        CityChooserActivity chooser = Robolectric.buildActivity(CityChooserActivity.class,
                shadowOf(add).peekNextStartedActivityForResult().intent).setup().get();
        chooser.findViewById(R.id.btnok).performClick();
        returnTo(add, chooser);
        assertEquals("North Province/North City/Old Town", ((TextView) add.findViewById(R.id.tvcity)).getText().toString());
        add.findViewById(R.id.btnaction).performClick();
        assertEquals("Please enter " + add.getString(R.string.addr_addr), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /** The shown list row whose text holds the given text. */
    static View row(Activity a, String text) {
        View row = find(a.getWindow().getDecorView(), text, true);
        assertTrue("no row with " + text, row != null);
        return row;
    }

    /** The first shown view under root holding the text: a list row (rows) or a text view. */
    static View find(View root, String text, boolean rows) {
        // Hidden views and everything below them are skipped.
        if (!root.isShown()) {
            return null;
        }
        // Text mode needs an exact match; rows mode never returns a bare text view.
        if (!rows && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View child = ((android.view.ViewGroup) root).getChildAt(i);
            // Inside a list in rows mode each child counts as a row and is matched by substring,
            // without descending further.
            View found = rows && root instanceof android.widget.AbsListView
                    ? (Ui.shownText(child).contains(text) ? child : null) : find(child, text, rows);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
