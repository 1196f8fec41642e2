package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.setting.SettingActivity;
import com.galrotec.vbook.app.activity.user.LoginActivity;
import com.galrotec.vbook.app.activity.user.RegistActivity;
import com.galrotec.vbook.app.view.mine.IndexView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginManager;
import unnamed.SmsServiceClient;

@RunWith(AppTestRunner.class)
public class LoginTest {
    /**
     * Set by mine() and kept static, so callers of login() from other classes read the window from
     * here. MessageTest takes main this way.
     */
    static IndexView mine;
    static ActivityController<MainActivity> main;

    @Before
    public void loggedOut() {
        // LoginManager's session lives in a shared instance, so every test starts from no session.
        LoginManager.get().logout();
    }

    /** The mine tab of a started main window. */
    static IndexView mine() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().onTabSelected(3);
        return mine = MainActivity.getMineIndexView(main.get());
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static LoginActivity openLogin() {
        // Logged out, a tap on the header opens login.
        mine().findViewById(R.id.imgheader).performClick();
        return Ui.open(LoginActivity.class);
    }

    /** Logs in from the mine tab as a user does. */
    static void login(String phone, String pwd) {
        LoginActivity login = openLogin();
        type(login, R.id.tvuser, phone);
        type(login, R.id.tvpwd, pwd);
        login.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(login::isFinishing);
        // Pausing and resuming the main window lets the mine tab show the new session.
        main.pause().resume();
    }

    /** Clicks the shown view that reads the given text (dialog buttons). */
    static void click(View root, String text) {
        for (View v : root.getTouchables()) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void loginWithPhoneAndPasswordStoresTheSessionAndShowsTheUser() {
        login("13800000000", "123456");
        assertTrue(LoginManager.get().isLogin());
        assertEquals("13800000000", LoginManager.get().username);
        assertTrue(Ui.shownText(mine).contains("Ann"));
    }

    @Test
    public void logoutFromSettingsClearsTheSession() {
        login("13900000000", "654321");
        mine.findViewById(R.id.btnsetting).performClick();
        SettingActivity setting = Ui.open(SettingActivity.class);
        setting.findViewById(R.id.btnlogout).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        Ui.waitFor(() -> !LoginManager.get().isLogin());
        main.pause().resume();
        assertFalse(Ui.shownText(mine).contains("Bob"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginActivity login = openLogin();
        // Each tap checks one more step in order: user name, then password, then the server's
        // answer.
        login.findViewById(R.id.btnaction).performClick();
        assertEquals("Please enter User name", ShadowToast.getTextOfLatestToast());
        type(login, R.id.tvuser, "13800000000");
        login.findViewById(R.id.btnaction).performClick();
        assertEquals("Please enter Password", ShadowToast.getTextOfLatestToast());
        type(login, R.id.tvpwd, "000000");
        login.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.get().isLogin());
    }

    @Test
    public void registerWithAWrongCodeIsRefused() {
        openLogin().findViewById(R.id.btnregist).performClick();
        RegistActivity reg = Ui.open(RegistActivity.class);
        // A phone number new on each run: 135 and eight digits of nanoTime. For example,
        // 123456789012 % 100000000 = 56789012 gives 13556789012.
        type(reg, R.id.tvphone, String.format("135%08d", System.nanoTime() % 100000000L));
        reg.findViewById(R.id.btnvc).performClick();
        Ui.waitFor(() -> "The code has been sent".equals(ShadowToast.getTextOfLatestToast()));
        // Appending a digit makes the code surely differ from the one sent.
        type(reg, R.id.tvvc, SmsServiceClient.lastCode + "0");
        type(reg, R.id.tvpwd, "a1");
        type(reg, R.id.tvpwd2, "a1");
        type(reg, R.id.tvname, "Wu");
        reg.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void loginWithQqAndWechatThroughTheSignInService() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.btnqq).performClick();
        Ui.waitFor(login::isFinishing);
        assertEquals("Logged in with QQ", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginManager.LOGINTYPE_QQ, LoginManager.get().loginttype);
        assertTrue(LoginManager.get().name.startsWith("QQ user"));
        // Logged out again, so the WeChat login starts with no session.
        LoginManager.get().logout();
        login = openLogin();
        login.findViewById(R.id.btnwechat).performClick();
        Ui.waitFor(login::isFinishing);
        assertEquals("Logged in with WeChat", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginManager.LOGINTYPE_WECHAT, LoginManager.get().loginttype);
    }
}
