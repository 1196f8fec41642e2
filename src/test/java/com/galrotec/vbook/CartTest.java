package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.app.activity.book.DetailActivity;
import com.galrotec.vbook.app.activity.shopping.ShoppingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ShoppingDb;

@RunWith(AppTestRunner.class)
public class CartTest {
    /** The detail page of a book after the user taps "join cart" the given number of times. */
    static DetailActivity join(String bookId, String name, int times) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", bookId);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        Ui.waitFor(() -> Ui.shownText(detail.getWindow().getDecorView()).contains(name));
        // Each tap adds one copy.
        for (int i = 0; i < times; i++) {
            detail.findViewById(R.id.btnjoinshop).performClick();
        }
        return detail;
    }

    /** The total the buy bar shows once the list has been redrawn. */
    static String money(ShoppingActivity cart) {
        // Waits 100 ms so the total reflects the redrawn list.
        Ui.pass(Duration.ofMillis(100));
        return ((TextView) cart.findViewById(R.id.tvmoney)).getText().toString();
    }

    /** Books joined on their detail pages, then opened in the cart with its list loaded. */
    static ShoppingActivity cart(String phone, String password) {
        AddressTest.mine(phone, password);
        // Cleared after login so the counts below start from an empty cart.
        ShoppingDb.clearShopping();
        join("b1", "Dinosaur Park", 1);
        DetailActivity detail = join("b5", "Tales by the River", 2);
        // 1 copy of b1 plus 2 of b5 gives the badge 3.
        assertEquals("3", ((TextView) detail.findViewById(R.id.tvshopnum)).getText().toString());
        detail.findViewById(R.id.vwshop).performClick();
        ShoppingActivity cart = Ui.open(ShoppingActivity.class);
        Ui.waitFor(() -> Ui.shownText(cart.findViewById(R.id.lstdata)).contains("Tales by the River"));
        return cart;
    }

    @Test
    public void countsSelectionTotalsRemovalAndClear() {
        ShoppingActivity cart = cart("13800000000", "123456");
        View cartView = cart.getWindow().getDecorView();
        // Nothing is selected yet, so the total is 0.00.
        assertEquals("0.00", money(cart));
        cart.findViewById(R.id.btnbuy).performClick();
        assertEquals("Select at least one book", ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.chkall).performClick();
        assertEquals("96.80", money(cart));
        // One more Dinosaur Park raises 96.80 to 136.60, so it costs 39.80; two Tales copies thus
        // cost 57.00.
        AddressTest.row(cart, "Dinosaur Park").findViewById(R.id.imgadd).performClick();
        assertEquals("136.60", money(cart));
        // Deselecting Tales leaves 2 × 39.80 = 79.60.
        AddressTest.row(cart, "Tales by the River").findViewById(R.id.chkselect).performClick();
        assertEquals("79.60", money(cart));
        AddressTest.row(cart, "Tales by the River").findViewById(R.id.imgsub).performClick();
        assertEquals(1, ShoppingDb.countShopping("b5"));
        // Removing the last copy drops the row and the stored entry; the total stays because the
        // row was deselected.
        AddressTest.row(cart, "Tales by the River").findViewById(R.id.imgsub).performClick();
        assertEquals("79.60", money(cart));
        assertFalse(Ui.shownText(cart.findViewById(R.id.lstdata)).contains("Tales by the River"));
        assertEquals(0, ShoppingDb.countShopping("b5"));
        // Clearing asks for confirmation, then empties the stored cart.
        cart.findViewById(R.id.titlebar_tvright).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(0, ShoppingDb.totalShoppingCount());
        assertEquals("0.00", money(cart));
        assertFalse(Ui.shownText(cartView).contains("Dinosaur Park"));
    }
}
