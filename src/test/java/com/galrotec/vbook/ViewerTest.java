package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrotec.vbook.activity.PhotoChooserActivity;
import com.galrotec.vbook.activity.VideoRecorderActivity;
import com.galrotec.vbook.activity.WebViewActivity;
import com.galrotec.vbook.activity.ZoomImageActivity;
import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.book.DetailActivity;
import com.galrotec.vbook.app.activity.setting.SettingActivity;
import com.galrotec.vbook.app.activity.user.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import unnamed.BookItemView;

@RunWith(AppTestRunner.class)
public class ViewerTest {
    static View find(View root, Class<?> cls, String text) {
        if (cls.isInstance(root) && Ui.shownText(root).contains(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), cls, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }


    @Test
    public void bookPhotosTurnPagesAndSaveAndAFailedSaveSaysSo() throws Exception {
        MainActivity main = SettingTest.mine();
        main.onTabSelected(1);
        View mall = MainActivity.getMallIndexView(main);
        Ui.waitFor(() -> find(mall, BookItemView.class, "Dinosaur Park") != null);
        find(mall, BookItemView.class, "Dinosaur Park").performClick();
        DetailActivity detail = Ui.open(DetailActivity.class);
        Ui.waitFor(() -> Ui.shownText(detail.getWindow().getDecorView()).contains("Mia Stone"));
        detail.findViewById(R.id.imgpic).performClick();
        ZoomImageActivity zoom = Ui.open(ZoomImageActivity.class);
        TextView current = zoom.findViewById(R.id.tvcurrect);
        assertEquals("1/3", current.getText() + "/" + ((TextView) zoom.findViewById(R.id.tvtotal)).getText());
        ((ViewPager) Ui.find(zoom.getWindow().getDecorView(), ViewPager.class)).setCurrentItem(1);
        assertEquals("2", current.getText().toString());
        Ui.waitFor(() -> ZoomImageActivity.getZoomImageLayout(zoom).getCurrentBitmap() != null);
        zoom.findViewById(R.id.imgdownload).performClick();
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("Image saved to "));
        File file = new File(saved.substring("Image saved to ".length()));
        assertTrue(file.length() > 0);
        // the save folder's name taken by a plain file
        assertTrue(file.delete() && file.getParentFile().delete() && file.getParentFile().createNewFile());
        zoom.findViewById(R.id.imgdownload).performClick();
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpPageTakesItsFirstTitleAndClosesAndAPageWithoutAddressIsRefused() {
        SettingTest.mine().findViewById(R.id.btnsetting).performClick();
        Ui.open(SettingActivity.class).findViewById(R.id.btnhelp).performClick();
        WebViewActivity help = Ui.open(WebViewActivity.class);
        android.webkit.WebView web = help.<com.galrotec.vbook.app.view.WebView>findViewById(R.id.uvwebview).webView;
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Help");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Second page");
        assertEquals("Help", ((TextView) help.findViewById(R.id.titlebar_tvtitle)).getText().toString());
        help.findViewById(R.id.titlebar_btnleft).performClick();
        assertTrue(help.isFinishing());

        WebViewActivity blank = Robolectric.buildActivity(WebViewActivity.class, new Intent()).setup().get();
        assertEquals("Invalid parameters", ShadowToast.getTextOfLatestToast());
        assertTrue(blank.isFinishing());
    }

    /** Nothing in the app opens the recorder; it is started as a caller would, for a video. */
    @Test
    public void videoIsRecordedPlayedBackResetAndConfirmed() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        ShadowCamera.addCameraInfo(0, info);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(10, 2, 2, 1000, 15, 176, 144, 2, 12200, 8000, 1, 2));
        VideoRecorderActivity rec = Robolectric.buildActivity(VideoRecorderActivity.class, new Intent()).setup().get();
        SurfaceHolder holder = rec.<SurfaceView>findViewById(R.id.surfaceview).getHolder();
        for (SurfaceHolder.Callback c : shadowOf(rec.<SurfaceView>findViewById(R.id.surfaceview)).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
        }
        assertEquals(View.GONE, rec.findViewById(R.id.btnswitch).getVisibility());
        rec.findViewById(R.id.btnok).performClick();
        assertFalse(rec.isFinishing());

        for (int take = 0; take < 2; take++) {
            rec.findViewById(R.id.btnrecord).performClick();
            Ui.pass(Duration.ofMillis(2100));
            String path = VideoRecorderActivity.getVideoPath(rec);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
            assertEquals(View.GONE, rec.findViewById(R.id.tvrecordtip).getVisibility());
            assertTrue(rec.<ProgressBar>findViewById(R.id.pbtime).getProgress() >= 2000);
            rec.findViewById(R.id.btnrecord).performClick();
            Ui.pass(Duration.ofMillis(10));
            assertEquals(View.GONE, rec.findViewById(R.id.btnrecord).getVisibility());
            assertEquals(View.VISIBLE, rec.findViewById(R.id.btnok).getVisibility());
            assertTrue(VideoRecorderActivity.getMediaPlayer(rec).isPlaying());
            if (take == 0) {
                rec.findViewById(R.id.btnretry).performClick();
                assertNull(VideoRecorderActivity.getVideoPath(rec));
                assertNull(VideoRecorderActivity.getMediaPlayer(rec));
                assertEquals(View.VISIBLE, rec.findViewById(R.id.btnrecord).getVisibility());
                assertEquals(View.GONE, rec.findViewById(R.id.btnok).getVisibility());
                assertEquals(0, rec.<ProgressBar>findViewById(R.id.pbtime).getProgress());
            }
        }
        String path = VideoRecorderActivity.getVideoPath(rec);
        rec.findViewById(R.id.btnok).performClick();
        assertTrue(rec.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rec).getResultCode());
        assertEquals(path, shadowOf(rec).getResultIntent().getData().getPath());
    }

    @Test
    public void profilePhotoFromTheCameraGoesToCropAndACancelledShotOrATouchOutsideIsHandled() {
        MainActivity main = SettingTest.mine();
        SettingTest.login(main, "13900000000", "654321");
        main.findViewById(R.id.imgheader).performClick();
        Ui.open(UserInfoActivity.class).findViewById(R.id.imgheader).performClick();
        PhotoChooserActivity chooser = Ui.open(PhotoChooserActivity.class);
        chooser.findViewById(R.id.btncamera).performClick();
        Intent shot = Ui.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        shadowOf(chooser).receiveResult(shot, Activity.RESULT_CANCELED, null);
        assertFalse(chooser.isFinishing());
        chooser.findViewById(R.id.btncamera).performClick();
        shot = Ui.nextStarted();
        shadowOf(chooser).receiveResult(shot, Activity.RESULT_OK, null);
        Intent crop = Ui.nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        assertEquals(500, crop.getIntExtra("outputX", 0));
        chooser.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
    }
}
