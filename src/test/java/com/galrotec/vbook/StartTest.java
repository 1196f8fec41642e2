package com.galrotec.vbook;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class StartTest {
    @Test
    public void splashCountsDownToMainWindowWithFourTabsAndTheMallsBooks() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Ui.pass(Duration.ofSeconds(5));
        MainActivity main = Ui.open(MainActivity.class);
        // Selects every tab once, from last to first, so the test ends on tab 0.
        for (int tab = 3; tab >= 0; tab--) {
            main.onTabSelected(tab);
        }
        assertNotNull(MainActivity.getShelfIndexView(main));
        assertNotNull(MainActivity.getMsgIndexView(main));
        assertNotNull(MainActivity.getMineIndexView(main));
        main.onTabSelected(1);
        // The mall is tab 1; its books arrive from the server, so they are waited for.
        Ui.waitFor(() -> Ui.shownText(MainActivity.getMallIndexView(main)).contains("Dinosaur Park"));
        assertTrue(Ui.shownText(MainActivity.getMallIndexView(main)).contains("Science"));
    }
}
