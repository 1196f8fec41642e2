package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.book.ScanActivity;
import com.galrotec.vbook.app.activity.bookmark.ListActivity;
import com.galrotec.vbook.app.activity.bookmark.UpdateActivity;
import com.galrotec.vbook.app.activity.bookmark.UpdateHActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import unnamed.BookmarkListItemView;

@RunWith(AppTestRunner.class)
public class BookmarkTest {
    static BookmarkListItemView row(Activity list, String text) {
        return ShelfTest.item(list.getWindow().getDecorView(), BookmarkListItemView.class, text);
    }

    /**
     * The wait expects "The Solar System", so this helper only fits bookmarks of that book.
     */
    static void save(UpdateActivity mark, String text) {
        Ui.waitFor(() -> ((TextView) mark.findViewById(R.id.tvbook)).getText().toString().equals("The Solar System"));
        ((TextView) mark.findViewById(R.id.tvremark)).setText(text);
        mark.findViewById(R.id.btnaction).performClick();
    }

    @Test
    public void saveFromScanThenListUpdateAndDelete() {
        ScanActivity scan = ArBookTest.scanShelfBook("The Solar System");
        scan.hangupUnityAndSave("saturn");
        UpdateHActivity mark = Ui.open(UpdateHActivity.class);
        // An empty note is refused and the editor stays open.
        save(mark, "");
        assertEquals("Please enter Note", ShadowToast.getTextOfLatestToast());
        assertFalse(mark.isFinishing());
        save(mark, "Rings of ice");
        Ui.waitFor(mark::isFinishing);
        assertEquals("Bookmark saved", ShadowToast.getTextOfLatestToast());

        // The main window left behind by scanShelfBook, reached through the shelf's context.
        MainActivity main = (MainActivity) ArBookTest.shelf.getContext();
        main.onTabSelected(3);
        MainActivity.getMineIndexView(main).findViewById(R.id.btnbookmark).performClick();
        ListActivity list = Ui.open(ListActivity.class);
        row(list, "Rings of ice").findViewById(R.id.tvedit).performClick();
        UpdateActivity edit = Ui.open(UpdateActivity.class);
        Ui.waitFor(() -> ((TextView) edit.findViewById(R.id.tvremark)).getText().toString().equals("Rings of ice"));
        save(edit, "Seven rings");
        Ui.waitFor(edit::isFinishing);
        // The result is delivered by hand as RESULT_OK, after which the list shows the changed
        // note.
        shadowOf(list).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        row(list, "Seven rings").findViewById(R.id.tvdel).performClick();
        ArBookTest.ok();
        // Deletion is confirmed by toast first, then the row disappears.
        Ui.waitFor(() -> "Bookmark deleted".equals(ShadowToast.getTextOfLatestToast()));
        Ui.waitFor(() -> !Ui.shownText(list.getWindow().getDecorView()).contains("Seven rings"));
    }
}
