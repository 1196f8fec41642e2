package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.SplashActivity;
import com.galrotec.vbook.app.activity.book.DetailActivity;
import com.galrotec.vbook.app.activity.book.SearchActivity;
import com.galrotec.vbook.app.view.mall.AdsItem;
import com.galrotec.vbook.app.view.mall.IndexView;
import com.galrotec.vbook.app.view.mall.ListView;
import com.galrotec.vbook.widget.switchtab.SwitchTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.Book;
import unnamed.BookItemView;

@RunWith(AppTestRunner.class)
public class MallTest {
    static View mall() {
        // The splash opens the main window on its own. Five seconds lets that happen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Ui.pass(Duration.ofSeconds(5));
        MainActivity main = Ui.open(MainActivity.class);
        main.onTabSelected(1);
        View mall = MainActivity.getMallIndexView(main);
        // Returns only once the first category's books show.
        Ui.waitFor(() -> Ui.shownText(mall).contains("Dinosaur Park"));
        return mall;
    }

    /** The first shown view of the class whose texts hold the given text. */
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && root.isShown() && Ui.shownText(root).contains(text)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void mallShowsCategoriesBooksAndAdsThatOpenWhatTheyName() {
        View mall = mall();
        SwitchTabView pages = IndexView.CategoryPanel.getTabContainer(IndexView.getCategoryPanel((IndexView) mall));
        String shown = Ui.shownText(pages.getCurrentView());
        // The first page lists only its own category's books.
        assertTrue(shown, shown.contains("New: The Solar System") && !shown.contains("Tales by the River"));
        find(pages.getCurrentView(), BookItemView.class, "Dinosaur Park").performClick();
        // The tap starts the book's detail and passes the Book as the serializable extra "entity".
        assertEquals("b1", ((Book) Ui.nextStarted().getSerializableExtra("entity")).id);
        find(mall.findViewById(R.id.uvtabbar), TextView.class, "Literature").performClick();
        Ui.waitFor(() -> Ui.shownText(pages.getCurrentView()).contains("Tales by the River"));
        // pull to refresh reloads the tab's first page
        ((ListView) pages.getCurrentView()).refresh();
        // After the refresh the tab lists the same books again.
        Ui.waitFor(() -> Ui.shownText(pages.getCurrentView()).contains("Tales by the River"));
        // the "Science week" ad switches to its category, a book's ad opens the book
        find(pages.getCurrentView(), AdsItem.class, "Science week").performClick();
        Ui.waitFor(() -> Ui.shownText(pages.getCurrentView()).contains("The Solar System\nPlanets"));
        // The ad moved the pager to item 1, the category it names.
        assertEquals(1, pages.getCurrentItem());
        // back on Children while the banner of the Literature page (no longer one of the pager's items) turns;
        // the Literature page then shows its books under its banner
        find(mall.findViewById(R.id.uvtabbar), TextView.class, "Children").performClick();
        Ui.pass(Duration.ofSeconds(6));
        find(mall.findViewById(R.id.uvtabbar), TextView.class, "Literature").performClick();
        // The banner and the list load apart, so the wait needs both.
        Ui.waitFor(() -> find(pages.getCurrentView(), AdsItem.class, "New: The Solar System") != null
                && Ui.shownText(pages.getCurrentView()).contains("Tales by the River"));
        find(pages.getCurrentView(), AdsItem.class, "New: The Solar System").performClick();
        DetailActivity detail = Ui.open(DetailActivity.class);
        Ui.waitFor(() -> Ui.shownText(detail.getWindow().getDecorView()).contains("Ada Lin"));
    }

    @Test
    public void searchFindsBooksByKeywordAndRefusesAnEmptyOne() {
        mall().findViewById(R.id.llsearch).performClick();
        SearchActivity search = Ui.open(SearchActivity.class);
        View root = search.getWindow().getDecorView();
        search.findViewById(R.id.imgsearch).performClick();
        // An empty keyword is refused with the formatted prompt.
        assertEquals(search.getString(R.string.verifyinput_plsinput, search.getString(R.string.book_search_keyword)),
                ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.tvkeyword)).setText("ocean");
        search.findViewById(R.id.imgsearch).performClick();
        Ui.waitFor(() -> Ui.shownText(root).contains("Ocean Friends"));
        // Only books matching the keyword are listed.
        assertTrue(!Ui.shownText(root).contains("Dinosaur Park"));
        find(root, BookItemView.class, "Ocean Friends").performClick();
        Ui.open(DetailActivity.class);
    }
}
