package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.view.mall.IndexView;
import com.galrotec.vbook.widget.adapterview.withmodel.MListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.net.ServerSocket;

import unnamed.ApiCallback;
import unnamed.ApiResponse2;
import unnamed.ApiUrls;
import unnamed.Banner;
import unnamed.BookShelfApi;
import unnamed.ConfigApi;
import unnamed.LoginManager;
import unnamed.UserProfile;

/**
 * The request rules every job rests on: the session dropped on code "2",
 * transport failures reported, paging ended by an empty page.
 */
@RunWith(AppTestRunner.class)
public class HttpTest {
    /**
     * Records whichever callback fired. done() turns true once either has, so a wait on it ends on
     * success and failure alike.
     */
    static final class Result<T> extends ApiCallback<T> {
        ApiResponse2<T> ok, failed;

        @Override
        public void onSuccess(ApiResponse2<T> response) {
            ok = response;
        }

        @Override
        public void onFailure(ApiResponse2<T> response) {
            failed = response;
        }

        boolean done() {
            return ok != null || failed != null;
        }
    }

    @After
    public void resetUrl() {
        ApiUrls.splashUrl = ApiUrls.apiBase + "system/splash.ashx"; // statics outlive the test
    }

    @Test
    public void codeTwoLogsTheUserOut() {
        UserProfile profile = new UserProfile();
        profile.userid = "u1";
        LoginManager.get().login(LoginManager.LOGINTYPE_PHONE, "13800000000", "x", profile); // a session the stand-in voids
        Result<Void> result = new Result<>();
        // With the voided session the request answers code 2. Only the logout that follows is
        // checked, not which callback fired.
        new BookShelfApi(null).addBook("b1", result);
        Ui.waitFor(result::done);
        assertFalse(LoginManager.get().isLogin());
    }

    @Test
    public void errorStatusAndUnreachableServerReachOnFailure() throws Exception {
        ApiUrls.splashUrl = ApiUrls.apiBase + "x.ashx"; // the stand-in answers 404
        Result<Banner> result = new Result<>();
        new ConfigApi().loadConfig(result);
        Ui.waitFor(result::done);
        assertNotNull(result.failed);

        int closedPort;
        // Port 0 gives a free port. Closing the socket before the request leaves nothing listening
        // there, so the connection is refused rather than answered.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Set before the request. resetUrl puts the address back after the test.
        ApiUrls.splashUrl = "http://127.0.0.1:" + closedPort + "/x.ashx";
        Result<Banner> unreachable = new Result<>();
        new ConfigApi().loadConfig(unreachable);
        Ui.waitFor(unreachable::done);
        assertNotNull(unreachable.failed);
    }

    @Test
    public void pagingStopsAtAnEmptyPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onTabSelected(1);
        IndexView mall = MainActivity.getMallIndexView(main);
        IndexView.CategoryPanel panel = IndexView.getCategoryPanel(mall);
        Ui.waitFor(() -> IndexView.CategoryPanel.getFirstList(panel) != null);
        MListView<?> list = Ui.find(IndexView.CategoryPanel.getFirstList(panel), MListView.class);
        // The first page must have finished loading, so noMoreData so far reflects only that page.
        Ui.waitFor(() -> list.getDataCount() > 0 && !list.loading);
        int count = list.getDataCount();
        assertFalse(list.noMoreData);
        // The next page comes back empty. Paging must stop and keep every row already loaded.
        list.loadNextPage();
        Ui.waitFor(() -> !list.loading);
        assertTrue(list.noMoreData);
        assertEquals(count, list.getDataCount());
    }
}
