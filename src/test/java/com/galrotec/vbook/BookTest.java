package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galrotec.vbook.activity.ZoomImageActivity;
import com.galrotec.vbook.app.activity.book.CommentActivity;
import com.galrotec.vbook.app.activity.book.DetailActivity;
import com.galrotec.vbook.app.activity.book.ShareActivity;
import com.galrotec.vbook.app.activity.shopping.SettleActivity;
import com.galrotec.vbook.app.activity.user.LoginActivity;
import com.galrotec.vbook.app.view.book.BookView;
import com.galrotec.vbook.app.view.book.content.ContentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.Book;
import unnamed.BookItemView;
import unnamed.CommentItemView;
import unnamed.ContentVideoGridItem;
import unnamed.LoginManager;
import unnamed.ShareSdkManager;
import unnamed.ShoppingDb;

@RunWith(AppTestRunner.class)
public class BookTest {
    /**
     * Every test starts logged out, so each login-gated tap first opens the login screen.
     */
    @Before
    public void loggedOut() {
        LoginManager.get().logout();
    }

    static DetailActivity detail() {
        MallTest.find(MallTest.mall(), BookItemView.class, "Dinosaur Park").performClick();
        DetailActivity detail = Ui.open(DetailActivity.class);
        // The text "Mia Stone" appears only once the detail has loaded.
        Ui.waitFor(() -> Ui.shownText(detail.getWindow().getDecorView()).contains("Mia Stone"));
        return detail;
    }

    /** The step that needs a login opened the login screen: log in there as Bob. */
    static void login() {
        LoginActivity login = Ui.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.tvuser)).setText("13900000000");
        ((EditText) login.findViewById(R.id.tvpwd)).setText("654321");
        login.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(() -> LoginManager.get().isLogin());
    }

    @Test
    public void detailFavouriteCartBuyShelfPhotosAndVideos() {
        DetailActivity detail = detail();
        // Logged out, this tap opens login instead of marking the favourite, hence the second tap.
        detail.findViewById(R.id.imgfav).performClick();
        login();
        detail.findViewById(R.id.imgfav).performClick();
        Ui.waitFor(() -> DetailActivity.getBookEntity(detail).isfav == 1);
        detail.findViewById(R.id.imgfav).performClick();
        Ui.waitFor(() -> DetailActivity.getBookEntity(detail).isfav == 0);
        assertEquals(detail.getString(R.string.fav_remove_succ), ShadowToast.getTextOfLatestToast());

        // Counted before and after, since earlier tests may have left b1 in the cart.
        int inCart = ShoppingDb.getInstance().countShopping("b1");
        detail.findViewById(R.id.btnjoinshop).performClick();
        assertEquals(inCart + 1, ShoppingDb.getInstance().countShopping("b1"));
        detail.findViewById(R.id.btnbuy).performClick();
        Intent buy = Ui.nextStarted();
        assertEquals(SettleActivity.class.getName(), buy.getComponent().getClassName());
        ArrayList<?> bought = (ArrayList<?>) buy.getSerializableExtra("entity");
        // Buying goes straight to settlement with this one book, quantity 1.
        assertEquals(1, ((Book) bought.get(0)).number);

        BookView view = detail.findViewById(R.id.uvbook);
        // The shelf state is read first and flipped with 1 - onShelf, so 0 becomes 1 and back,
        // whatever state earlier tests left.
        int onShelf = BookView.getBookEntity(view).isadd;
        detail.findViewById(R.id.btnshelf).performClick();
        Ui.waitFor(() -> BookView.getBookEntity(view).isadd == 1 - onShelf);
        detail.findViewById(R.id.btnshelf).performClick();
        Ui.waitFor(() -> BookView.getBookEntity(view).isadd == onShelf);

        detail.findViewById(R.id.imgpic).performClick();
        ZoomImageActivity zoom = Ui.open(ZoomImageActivity.class);
        // The book has three photos.
        assertEquals("3", ((TextView) zoom.findViewById(R.id.tvtotal)).getText().toString());
        ContentView content = detail.findViewById(R.id.uvcontent);
        // Tab 2 holds the video grid, which loads asynchronously.
        content.onTabSelected(2);
        Ui.waitFor(() -> MallTest.find(content, ContentVideoGridItem.class, "How to scan") != null);
        MallTest.find(content, ContentVideoGridItem.class, "How to scan").performClick();
        Intent video = Ui.nextStarted();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // Videos open by a view intent on a video.html page.
        assertTrue(video.getDataString().contains("video.html"));
    }

    @Test
    public void commentsListAddWithScoreAndRemoveOnesOwn() {
        DetailActivity detail = detail();
        detail.findViewById(R.id.tvcomment).performClick();
        CommentActivity comments = Ui.open(CommentActivity.class);
        View root = comments.getWindow().getDecorView();
        Ui.waitFor(() -> Ui.shownText(root).contains("My son loves the T-rex."));
        // The first send opens login; the second, with no text, is refused.
        comments.findViewById(R.id.btnsend).performClick();
        login();
        comments.findViewById(R.id.btnsend).performClick();
        assertEquals(comments.getString(R.string.verifyinput_plsinput, comments.getString(R.string.book_comment_content)),
                ShadowToast.getTextOfLatestToast());
        ((RatingBar) comments.findViewById(R.id.llrating).findViewById(R.id.rbscore)).setRating(3);
        ((EditText) comments.findViewById(R.id.toolbar).findViewById(R.id.tvcontent)).setText("Bob's test note");
        comments.findViewById(R.id.btnsend).performClick();
        Ui.waitFor(() -> MallTest.find(root, CommentItemView.class, "Bob's test note") != null);
        CommentItemView mine = MallTest.find(root, CommentItemView.class, "Bob's test note");
        assertEquals(3f, ((RatingBar) mine.findViewById(R.id.rbscore)).getRating(), 0.01);
        // A comment that is not Bob's shows no delete button.
        assertEquals(View.GONE, MallTest.find(root, CommentItemView.class, "download is big").findViewById(R.id.tvdelete).getVisibility());
        mine.findViewById(R.id.tvdelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is found by its OK text.
        MallTest.find(confirm.getWindow().getDecorView(), TextView.class, comments.getString(R.string.dialog_ok)).performClick();
        Ui.waitFor(() -> !Ui.shownText(root).contains("Bob's test note"));
        assertEquals(comments.getString(R.string.book_comment_remove_succ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareGoesToEachPlatformWithTheBacksEndsInfo() {
        detail().findViewById(R.id.imgshare).performClick();
        ShareActivity share = Ui.open(ShareActivity.class);
        // buttons and names are matched by index.
        int[] buttons = {R.id.btnwechat, R.id.btnwechatmoment, R.id.btnqq, R.id.btnsina};
        int[] names = {R.string.share_wechat, R.string.share_wechatmoment, R.string.share_qq, R.string.share_sina};
        for (int i = 0; i < 4; i++) {
            // Cleared each round so the wait sees only this platform's toast.
            ShadowToast.reset();
            share.findViewById(buttons[i]).performClick();
            String done = share.getString(R.string.share_succ, share.getString(names[i]));
            Ui.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        }
        // Each platform received the back end's share info for b1.
        assertEquals("Dinosaur Park", ShareSdkManager.getInstance().getWechat().lastShared.title);
        assertTrue(ShareSdkManager.getInstance().getQQ().lastShared.titleUrl.contains("book=b1"));
        assertEquals("Dinosaurs step out of the page.", ShareSdkManager.getInstance().getSinaWeibo().lastShared.text);
        // an unknown book gets no share info: the back end's refusal is shown and nothing is shared
        ShadowToast.reset();
        // No id of a known book: the back end refuses the share info.
        Intent intent = new Intent(share, ShareActivity.class).putExtra("id", "nosuchbook");
        ShareActivity other = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        other.findViewById(R.id.btnqq).performClick();
        Ui.waitFor(() -> "No such book".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailAndCommentsRefuseAMissingBook() {
        for (Class<? extends Activity> screen : new Class[]{DetailActivity.class, CommentActivity.class}) {
            // Only create() runs: both screens finish there when no book id is passed.
            Activity shown = Robolectric.buildActivity(screen).create().get();
            assertTrue(shown.isFinishing());
            assertEquals(shown.getString(R.string.error_param), ShadowToast.getTextOfLatestToast());
        }
    }
}
