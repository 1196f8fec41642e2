package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galrotec.vbook.activity.WebViewActivity;
import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.SplashActivity;
import com.galrotec.vbook.app.activity.setting.AboutusActivity;
import com.galrotec.vbook.app.activity.common.UpgradeActivity;
import com.galrotec.vbook.app.activity.setting.FeedbackActivity;
import com.galrotec.vbook.app.activity.setting.InviteActivity;
import com.galrotec.vbook.app.activity.setting.SettingActivity;
import com.galrotec.vbook.app.activity.setting.TelebookActivity;
import com.galrotec.vbook.app.activity.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.LoginManager;
import unnamed.PrefsUtils;
import unnamed.ShareSdkManager;

import cn.sharesdk.framework.Platform;
import server.TestServer;

@RunWith(AppTestRunner.class)
public class SettingTest {
    /** The program from its start, on the mine tab. */
    static MainActivity mine() {
        // The splash screen hands over to MainActivity within the 5 seconds passed here.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Ui.pass(Duration.ofSeconds(5));
        MainActivity main = Ui.open(MainActivity.class);
        main.onTabSelected(3);
        return main;
    }

    /** Logs in from the mine tab's header as a user does. */
    static void login(MainActivity main, String phone, String pwd) {
        // Logged out first, so the header opens the login screen.
        if (LoginManager.get().isLogin()) {
            LoginManager.get().logout();
        }
        main.findViewById(R.id.imgheader).performClick();
        LoginActivity login = Ui.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.tvuser)).setText(phone);
        ((EditText) login.findViewById(R.id.tvpwd)).setText(pwd);
        login.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(() -> LoginManager.get().isLogin());
    }

    static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShowAndClearCacheSwitchPushCheckVersionOpenHelpAboutAndLogOut() {
        MainActivity main = mine();
        login(main, "13900000000", "654321");
        main.findViewById(R.id.btnsetting).performClick();
        SettingActivity s = Ui.open(SettingActivity.class);
        TextView cache = s.findViewById(R.id.tvcache);
        // The cache size fills in later; the wait lasts until it has text.
        Ui.waitFor(() -> cache.getText().length() > 0);
        s.findViewById(R.id.btncache).performClick();
        Ui.waitFor(() -> toasted("Cache cleared"));

        ToggleButton push = s.findViewById(R.id.tbpush);
        assertTrue(push.isChecked());
        push.performClick();
        // The toggle may be hidden while the change is sent; this waits until it shows again.
        Ui.waitFor(() -> push.getVisibility() == View.VISIBLE);
        // Default true, so a missing key would also fail this check.
        assertFalse(PrefsUtils.getBoolean("open_push", true));

        s.findViewById(R.id.btnnewversion).performClick();
        Ui.waitFor(() -> toasted("You have the latest version"));

        s.findViewById(R.id.btnhelp).performClick();
        WebViewActivity help = Ui.open(WebViewActivity.class);
        // The app's WebView wraps a platform webView field, whose last loaded URL is read.
        assertEquals(ApiUrls.helpUrl, shadowOf(help.<com.galrotec.vbook.app.view.WebView>findViewById(R.id.uvwebview).webView).getLastLoadedUrl());
        s.findViewById(R.id.btnaboutus).performClick();
        AboutusActivity about = Ui.open(AboutusActivity.class);
        assertTrue(Ui.shownText(about.getWindow().getDecorView()).contains("Version 1.0.1"));

        assertEquals(View.VISIBLE, s.findViewById(R.id.lllogout).getVisibility());
        s.findViewById(R.id.btnlogout).performClick();
        // button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertFalse(LoginManager.get().isLogin());
        assertTrue(s.isFinishing());
    }

    /** Sets a value of the back-end stand-in's config (the version it offers); returns the old one. */
    static Object serverConfig(String key, Object value) throws Exception {
        Field f = TestServer.class.getDeclaredField("server");
        f.setAccessible(true);
        Object o = f.get(null);
        for (String name : new String[]{"shop", "cfg"}) {
            f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            o = f.get(o);
        }
        return ((Map<String, Object>) o).put(key, value);
    }

    @Test
    public void newerVersionOpensUpgradeAtStartAndFromSettingsWithItsLinkAndMandatoryOneStays() throws Exception {
        // A version newer than the 1.0.1 the app shows; the old value is kept for restoring.
        Object version = serverConfig("version", "1.0.10");
        try {
            MainActivity main = mine();
            // The start-up check opens the upgrade screen without any tap.
            Ui.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            UpgradeActivity up = Ui.open(UpgradeActivity.class);
            assertTrue(Ui.shownText(up.getWindow().getDecorView()).contains("Version 1.0.10\nBug fixes"));
            up.findViewById(R.id.btncancel).performClick();
            assertTrue(up.isFinishing());

            main.findViewById(R.id.btnsetting).performClick();
            SettingActivity s = Ui.open(SettingActivity.class);
            assertEquals(View.VISIBLE, s.findViewById(R.id.tvnewversion).getVisibility());
            // Back to the old version: a manual check must then clear the new-version marker.
            serverConfig("version", version);
            s.findViewById(R.id.btnnewversion).performClick();
            Ui.waitFor(() -> toasted("You have the latest version"));
            assertEquals(View.GONE, s.findViewById(R.id.tvnewversion).getVisibility());
            serverConfig("version", "1.0.10");
            // With "1" the upgrade has no cancel button and the back key is consumed (onKeyDown
            // returns true).
            serverConfig("mandatory", "1");
            s.findViewById(R.id.btnnewversion).performClick();
            Ui.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            up = Ui.open(UpgradeActivity.class);
            assertEquals(View.VISIBLE, s.findViewById(R.id.tvnewversion).getVisibility());
            assertEquals(View.GONE, up.findViewById(R.id.btncancel).getVisibility());
            assertTrue(up.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            up.findViewById(R.id.btnok).performClick();
            Intent link = Ui.nextStarted();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertTrue(link.getDataString().endsWith("/res/html/download.html"));
        } finally {
            // Always reset, so later tests see the earlier version and a non-mandatory upgrade.
            serverConfig("version", version);
            serverConfig("mandatory", "0");
        }
    }

    @Test
    public void feedbackCountsTextRefusesEmptyAndIsSent() {
        mine().findViewById(R.id.btnsetting).performClick();
        Ui.open(SettingActivity.class).findViewById(R.id.btnfeedback).performClick();
        FeedbackActivity f = Ui.open(FeedbackActivity.class);
        EditText content = f.findViewById(R.id.tvcontent);
        f.findViewById(R.id.btnaction).performClick();
        // An empty submit only prompts and moves focus to the text field.
        assertTrue(toasted("Your feedback"));
        assertTrue(content.hasFocus());
        content.setText("More dinosaurs");
        // "More dinosaurs" is 4 + 1 + 9 = 14 characters, out of 1000.
        assertEquals("14/1000", ((TextView) f.findViewById(R.id.tvlength)).getHint().toString());
        f.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(() -> toasted("Thank you for your feedback"));
        assertTrue(f.isFinishing());
    }

    @Test
    public void inviteSharesTheBackEndsShareInfoToEachPlatformAndPhoneBookNeedsLogin() {
        MainActivity main = mine();
        if (LoginManager.get().isLogin()) {
            LoginManager.get().logout();
        }
        main.findViewById(R.id.btninvite).performClick();
        InviteActivity invite = Ui.open(InviteActivity.class);
        ShareSdkManager sdk = ShareSdkManager.getInstance();
        // Each row holds the button id, its platform object and the name in the toast.
        Object[][] cases = {{R.id.btnwechat, sdk.getWechat(), "WeChat"}, {R.id.btnwechatmoment, sdk.getWechatMoments(), "WeChat Moments"},
                {R.id.btnqq, sdk.getQQ(), "QQ"}, {R.id.btnsina, sdk.getSinaWeibo(), "Weibo"}};
        for (Object[] c : cases) {
            Platform platform = (Platform) c[1];
            // Cleared so the check below sees only this click's share.
            platform.lastShared = null;
            invite.findViewById((Integer) c[0]).performClick();
            Ui.waitFor(() -> toasted("Shared to " + c[2]));
            assertEquals("Scan the pages and watch them move.", platform.lastShared.text);
        }
        assertEquals("AR books that come alive", sdk.getWechat().lastShared.title);
        assertTrue(sdk.getQQ().lastShared.titleUrl.contains("share.html?from="));
        // Logged out, so the phone book opens login instead.
        invite.findViewById(R.id.btntelebook).performClick();
        Ui.open(LoginActivity.class);
    }

    /** The phone's contacts. */
    public static class Phones extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            // Numbers with dashes or spaces are shown as digits only, e.g. 13700000001.
            c.addRow(new Object[]{"Zed", "137-0000-0001"});
            c.addRow(new Object[]{"Bob", "137 0000 0002"});
            c.addRow(new Object[]{"Ann", "13800000000"});
            return c;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void phoneBookGroupsContactsByLetterShowsWhoUsesTheAppJumpsByLetterIndexAndInvitesBySms() {
        // Registered under the contacts authority before the app starts, so its queries land here.
        Robolectric.setupContentProvider(Phones.class, ContactsContract.AUTHORITY);
        MainActivity main = mine();
        login(main, "13900000000", "654321");
        main.findViewById(R.id.btninvite).performClick();
        Ui.open(InviteActivity.class).findViewById(R.id.btntelebook).performClick();
        TelebookActivity book = Ui.open(TelebookActivity.class);
        View root = book.getWindow().getDecorView();
        Ui.waitFor(() -> Ui.shownText(root).contains("13700000001"));
        android.widget.ListView list = Ui.find(root, android.widget.ListView.class);
        StringBuilder rows = new StringBuilder();
        // Six rows: three letter headers, each followed by one contact, sorted A, B, Z.
        for (int i = 0; i < 6; i++) {
            rows.append(Ui.shownText(list.getChildAt(i)).trim().replace("\n", " ")).append('|');
        }
        // 13800000000 is a number RefundTest logs in with, so that row has no Invite button.
        assertEquals("A|Ann 13800000000|B|Bob 13700000002 Invite|Z|Zed 13700000001 Invite|", rows.toString());

        // Child 3 is Bob's row.
        list.getChildAt(3).findViewById(R.id.btnaction).performClick();
        Intent sms = Ui.nextStarted();
        assertEquals("smsto:13700000002", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("invites you"));

        View letters = book.findViewById(R.id.uvletter);
        // The letter bar is split into 27 equal slots. y at 2.5 slots is the middle of the third,
        // shown as "C".
        float slot = letters.getHeight() / 27f;
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, slot * 2.5f, 0));
        // No contact starts with C, so the list moves to the next section, Z, at position 4.
        assertEquals(4, list.getSelectedItemPosition());
        TextView overlay = TelebookActivity.getLstdata(book).overlayText;
        assertEquals("C", overlay.getText().toString());
        // The letter overlay hides within a second.
        Ui.pass(Duration.ofSeconds(1));
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
