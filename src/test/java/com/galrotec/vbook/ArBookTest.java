package com.galrotec.vbook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.app.activity.book.DetailActivity;
import com.galrotec.vbook.app.activity.book.DownloadActivity;
import com.galrotec.vbook.app.activity.book.ScanActivity;
import com.galrotec.vbook.app.activity.bookmark.UpdateHActivity;
import com.galrotec.vbook.app.view.book.LoadingView;
import com.galrotec.vbook.app.view.book.content.ContentView;
import com.galrotec.vbook.app.view.shelf.IndexView;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import unnamed.Book;
import unnamed.ContentPhotoGridItem;
import unnamed.PrefsUtils;
import unnamed.ResourceUtils;
import unnamed.ShelfGridItemView;

/** A shelf book's AR download, the Unity scan screen and its callbacks. */
@RunWith(AppTestRunner.class)
public class ArBookTest {
    /**
     * Waits until the scan button shows, that is, until the detail page has loaded.
     */
    static DetailActivity openFromShelf(IndexView shelf, String name) {
        ShelfTest.item(shelf, ShelfGridItemView.class, name).performClick();
        DetailActivity detail = Ui.open(DetailActivity.class);
        Ui.waitFor(() -> detail.findViewById(R.id.btnscan).isShown());
        return detail;
    }

    /**
     * Confirms the latest dialog through its positive button.
     */
    static void ok() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    /** Logs in, puts the book on the shelf, downloads its AR data from the scan button, then opens the scan. */
    static IndexView shelf;
    /**
     * This and shelf are kept static so BookmarkTest can reach the main window and the detail page
     * after a scan.
     */
    static DetailActivity detail;

    static ScanActivity scanShelfBook(String name) {
        shelf = ShelfTest.loggedInShelf("13900000000", "654321");
        ShelfTest.addToShelf(shelf, name);
        detail = openFromShelf(shelf, name);
        detail.findViewById(R.id.btnscan).performClick();
        ok(); // "not downloaded yet: download now?"
        DownloadActivity download = Ui.open(DownloadActivity.class);
        Ui.waitFor(download::isFinishing);
        assertEquals("Download finished", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.btnscan).performClick(); // up to date: straight to the scan
        return Ui.open(ScanActivity.class);
    }

    @Test
    public void downloadThenScanWithUnityCallbacks() throws Exception {
        ScanActivity scan = scanShelfBook("Dinosaur Park");
        // The AR library is version 1.2.0 and book b1's AR data version 1.0.2.
        assertTrue(new File(ResourceUtils.getArlibDirPath("1.2.0"), "dataset.xml").isFile());
        assertTrue(new File(ResourceUtils.getArDirPath("b1", "1.0.2")).list().length > 0);
        // A whole-book scan is mode "1" with both paths ending in the file separator; a single
        // model is mode "2" with its modelName.
        JSONObject mode = new JSONObject(scan.chooseMode());
        assertEquals("1", mode.getString("mode"));
        assertEquals(ResourceUtils.getArDirPath("b1", "1.0.2") + File.separator, mode.getString("pathURL"));
        assertEquals(ResourceUtils.getArlibDirPath("1.2.0") + File.separator, mode.getString("dataSetPathURL"));
        View loading = Ui.find(scan.getWindow().getDecorView(), LoadingView.class);
        assertTrue(loading.isShown());
        scan.cancleUI(); // Unity's scene is up
        Ui.waitFor(() -> !loading.isShown());
        new Instrumentation().callActivityOnPause(scan);
        new Instrumentation().callActivityOnResume(scan);
        // Only the last message is checked: resuming tells Unity's HangUpManager IsOrNoGet true.
        assertArrayEquals(new String[]{"HangUpManager", "IsOrNoGet", "true"}, UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1));
        // This hang-up variant opens the given page in a view intent.
        scan.hangupUnity2("http://example.com/page");
        assertEquals(Intent.ACTION_VIEW, Ui.nextStarted().getAction());
        // Opens the bookmark editor for the scanned book.
        scan.hangupUnityAndSave("trex");
        UpdateHActivity mark = Ui.open(UpdateHActivity.class);
        Ui.waitFor(() -> ((TextView) mark.findViewById(R.id.tvbook)).getText().toString().equals("Dinosaur Park"));
        // A plain hang-up finishes the scan screen.
        scan.hangupUnity();
        assertTrue(scan.isFinishing());
        ContentView content = detail.findViewById(R.id.uvcontent);
        content.onTabSelected(1); // the book's AR models
        ShelfTest.item(content, ContentPhotoGridItem.class, "Tyrannosaurus").performClick();
        JSONObject one = new JSONObject(Ui.open(ScanActivity.class).chooseMode());
        assertEquals("2", one.getString("mode"));
        assertEquals("trex", one.getString("modelName"));
    }

    @Test
    public void downloadFailsWithoutNetworkThenCancelAndRetry() throws Exception {
        IndexView shelf = ShelfTest.loggedInShelf("13900000000", "654321");
        ShelfTest.addToShelf(shelf, "Poems that Move");
        DetailActivity detail = openFromShelf(shelf, "Poems that Move");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored before the retry.
        android.net.NetworkInfo net = cm.getActiveNetworkInfo();
        // No active network makes the download fail.
        shadowOf(cm).setActiveNetworkInfo(null);
        detail.findViewById(R.id.btnscan).performClick();
        ok();
        DownloadActivity failed = Ui.open(DownloadActivity.class);
        Ui.waitFor(() -> failed.findViewById(R.id.btnretry).isShown());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // Cancelling asks for confirmation before the screen finishes.
        failed.findViewById(R.id.btncancel).performClick();
        ok(); // "Cancel the download?"
        assertTrue(failed.isFinishing());
        detail.findViewById(R.id.btnscan).performClick();
        ok();
        DownloadActivity download = Ui.open(DownloadActivity.class);
        Ui.waitFor(() -> download.findViewById(R.id.btnretry).isShown());
        byte[] lib = new URL(DownloadActivity.getMBookEntity(download).arlibres.url).openStream().readAllBytes();
        Path cut = Paths.get(ResourceUtils.getArlibZipPath("1.2.0") + ".tmp"); // half of it left by a cut download
        Files.createDirectories(cut.getParent());
        // Half the archive is written, e.g. 500 of 1000 bytes, so the retry must fetch only the
        // rest.
        Files.write(cut, Arrays.copyOf(lib, lib.length / 2));
        shadowOf(cm).setActiveNetworkInfo(net);
        download.findViewById(R.id.btnretry).performClick();
        // The retry button hides as soon as the retry starts.
        assertFalse(download.findViewById(R.id.btnretry).isShown());
        TextView progress = download.findViewById(R.id.tvprogress);
        Ui.waitFor(() -> "Unpacking…".contentEquals(progress.getText()));
        // Cancelled while unpacking: the unpack still completes, but no next download may start
        // afterwards.
        download.findViewById(R.id.btncancel).performClick();
        ok(); // "Cancel the download?" while unpacking
        CountDownLatch unpacked = new CountDownLatch(1);
        AsyncTask.execute(unpacked::countDown); // runs after the unpack task, which has posted its result
        Ui.waitFor(() -> unpacked.getCount() == 0);
        // Lets the posted unpack result be handled before the progress text is read.
        Ui.pass(Duration.ZERO);
        assertEquals("Unpacking…", progress.getText().toString()); // no next download started
        assertTrue(new File(ResourceUtils.getArlibDirPath("1.2.0"), "dataset.xml").isFile()); // resumed by Range
    }

    @Test
    public void arLibraryIsReadyOnlyWhenTheStoredVersionIsNotNewerThanTheBooksAndItsFolderExists() {
        Book book = new Book();
        book.arlibres = new Book.ArResource();
        book.arlibres.version = "1.9";
        // Equal versions are not enough while the library folder is missing.
        PrefsUtils.putString("arlib_version", "1.9");
        assertFalse(ResourceUtils.isArlibReady(book));
        new File(ResourceUtils.getArlibDirPath("1.9")).mkdirs();
        assertTrue(ResourceUtils.isArlibReady(book));
        PrefsUtils.putString("arlib_version", "1.10");
        assertFalse(ResourceUtils.isArlibReady(book));
    }
}
