package com.galrotec.vbook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AppInitializer;

/**
 * Starts the program as the phone would: the application from the manifest, the launcher activity,
 * each activity it opens in turn up to the main window; then prints what each tab shows and writes
 * target/launcher-tabN.png. Run by the README's start command, not by the test run.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        // Robolectric's native graphics abort the process when the image loader decodes on its own
        // threads, so thumbnails stay paused here and their placeholders show.
        AppInitializer.getImageLoader().setPaused(true);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("== " + screen.getClass().getSimpleName() + "\n" + Ui.shownText(screen.getWindow().getDecorView()));
        // Up to 30 one-second passes. Each one builds the activity the current screen started. A
        // chain that never reaches MainActivity fails at the cast below.
        for (int i = 0; i < 30 && !(screen instanceof MainActivity); i++) {
            Ui.pass(Duration.ofSeconds(1));
            Intent next = Ui.nextStarted();
            if (next != null) {
                // Built with the intent that started it, so its extras reach onCreate.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        MainActivity main = (MainActivity) screen;
        for (int tab = 0; tab < 4; tab++) {
            main.onTabSelected(tab);
            // Three seconds of wall-clock time per tab, so its loads can finish before its text
            // and picture are taken.
            long end = System.currentTimeMillis() + 3000;
            Ui.waitFor(() -> System.currentTimeMillis() > end);
            View root = main.getWindow().getDecorView();
            View[] tabs = {MainActivity.getShelfIndexView(main), MainActivity.getMallIndexView(main),
                    MainActivity.getMsgIndexView(main), MainActivity.getMineIndexView(main)};
            System.out.println("== MainActivity, tab " + tab + "\n" + Ui.shownText(tabs[tab]));
            // A view not yet laid out has zero size, and createBitmap refuses a zero side, so the
            // image is at least 1x1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // A relative path: target/ must exist under the working directory.
            try (FileOutputStream out = new FileOutputStream("target/launcher-tab" + tab + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
