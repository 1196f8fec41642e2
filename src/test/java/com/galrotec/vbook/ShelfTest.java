package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.SplashActivity;
import com.galrotec.vbook.app.activity.book.DetailActivity;
import com.galrotec.vbook.app.activity.book.SearchActivity;
import com.galrotec.vbook.app.activity.user.LoginActivity;
import com.galrotec.vbook.app.view.shelf.IndexView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.BookItemView;
import unnamed.LoginManager;
import unnamed.ShelfAddItemView;
import unnamed.ShelfGridItemView;

@RunWith(AppTestRunner.class)
public class ShelfTest {
    /**
     * Adds every view of class c in the tree under v, v included, to out in depth-first order, and
     * returns out.
     */
    static <T extends View> List<T> all(View v, Class<T> c, List<T> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), c, out);
        return out;
    }

    /**
     * Waits for at least one match, then walks the tree again, because the tree may change between
     * the two walks.
     */
    static <T extends View> T first(View v, Class<T> c) {
        Ui.waitFor(() -> !all(v, c, new ArrayList<>()).isEmpty());
        return all(v, c, new ArrayList<>()).get(0);
    }

    /** Waits for a view of the class showing the text. */
    static <T extends View> T item(View root, Class<T> c, String text) {
        // Matching text is checked on every wait; the second walk repeats the filter because the
        // list is not kept.
        Ui.waitFor(() -> all(root, c, new ArrayList<>()).stream().anyMatch(v -> Ui.shownText(v).contains(text)));
        return all(root, c, new ArrayList<>()).stream().filter(v -> Ui.shownText(v).contains(text)).findFirst().get();
    }

    static MainActivity start() {
        // The splash screen starts the main window only after its countdown, so 5 s of looper time
        // must pass first.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Ui.pass(Duration.ofSeconds(5));
        return Ui.open(MainActivity.class);
    }

    static void login(String phone, String pwd) {
        LoginActivity login = Ui.open(LoginActivity.class);
        ((TextView) login.findViewById(R.id.tvuser)).setText(phone);
        ((TextView) login.findViewById(R.id.tvpwd)).setText(pwd);
        login.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(login::isFinishing);
    }

    /** Starts the program logged out; the "+" tile asks to log in. */
    static IndexView loggedInShelf(String phone, String pwd) {
        LoginManager.get().logout(); // one app state for all tests
        IndexView shelf = MainActivity.getShelfIndexView(start());
        // While logged out, tapping the tile starts LoginActivity, which login then opens.
        first(shelf, ShelfAddItemView.class).performClick();
        login(phone, pwd);
        return shelf;
    }

    /** "+" tile, search of AR books by name, the book's detail, its shelf button. */
    static void addToShelf(IndexView shelf, String name) {
        first(shelf, ShelfAddItemView.class).performClick();
        // Ui.open fails the test unless the tap started SearchActivity.
        SearchActivity search = Ui.open(SearchActivity.class);
        ((TextView) search.findViewById(R.id.tvkeyword)).setText(name);
        search.findViewById(R.id.imgsearch).performClick();
        item(search.getWindow().getDecorView(), BookItemView.class, name).performClick();
        DetailActivity detail = Ui.open(DetailActivity.class);
        // The shelf button is not shown right after setup, so clicking it before the wait could
        // miss.
        Ui.waitFor(() -> detail.findViewById(R.id.btnshelf).isShown());
        detail.findViewById(R.id.btnshelf).performClick();
        // The shelf view in the main window must update itself after the add.
        Ui.waitFor(() -> Ui.shownText(shelf).contains(name));
    }

    @Test
    public void addBookFromShelfThenRemoveAllInEditModeThenOpenSearch() {
        IndexView shelf = loggedInShelf("13900000000", "654321");
        addToShelf(shelf, "Ocean Friends");
        assertEquals("Added to the shelf", ShadowToast.getTextOfLatestToast());
        LoginManager.get().logout();
        Ui.waitFor(() -> !Ui.shownText(shelf).contains("Ocean Friends")); // the shelf follows logout and login
        first(shelf, ShelfAddItemView.class).performClick();
        login("13900000000", "654321");
        Ui.waitFor(() -> Ui.shownText(shelf).contains("Ocean Friends"));
        // A long press enters edit mode, which shows the action bar.
        first(shelf, ShelfGridItemView.class).performLongClick();
        assertTrue(shelf.findViewById(R.id.actionbar).isShown());
        shelf.findViewById(R.id.btnselectall).performClick();
        // Cancel must drop the select-all, so the delete below finds nothing selected and only
        // toasts.
        shelf.findViewById(R.id.btncancel).performClick();
        first(shelf, ShelfGridItemView.class).performLongClick();
        shelf.findViewById(R.id.btndelete).performClick();
        assertEquals("Select books to remove", ShadowToast.getTextOfLatestToast());
        shelf.findViewById(R.id.btnselectall).performClick();
        shelf.findViewById(R.id.btndelete).performClick();
        assertTrue(Ui.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Remove the selected books from the shelf?"));
        // button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Ui.waitFor(() -> "Removed from the shelf".equals(ShadowToast.getTextOfLatestToast()));
        Ui.waitFor(() -> !Ui.shownText(shelf).contains("Ocean Friends"));
        // The title bar showing again means edit mode has ended.
        assertTrue(shelf.findViewById(R.id.titlebar).isShown());

        shelf.findViewById(R.id.titlebar).performClick();
        Ui.open(SearchActivity.class);
    }
}
