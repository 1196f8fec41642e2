package com.galrotec.vbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.galrotec.vbook.activity.WebViewActivity;
import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.message.DetailActivity;
import com.galrotec.vbook.app.activity.setting.SettingActivity;
import com.galrotec.vbook.app.view.message.ListItem;
import com.galrotec.vbook.app.view.msg.IndexView;
import com.galrotec.vbook.receiver.JPushReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONException;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import unnamed.DeviceUtils;
import unnamed.LoginManager;
import unnamed.StringUtils;

@RunWith(AppTestRunner.class)
public class MessageTest {
    MainActivity main;
    IndexView msgs;

    /** A fresh user (the stand-in's three seeded messages, all unread), logged in from the mine tab. */
    @Before
    public void freshUserLoggedIn() throws Exception {
        LoginManager.get().logout();
        String phone = "137" + (System.nanoTime() % 100000000);
        assertEquals(200, ((HttpURLConnection) new URL(System.getProperty("vbook.apiBase") + "sms/send.ashx?phone=" + phone + "&vc=1").openConnection()).getResponseCode());
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("vbook.apiBase") + "user/regist.ashx").openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("phone=" + phone + "&vc=1&pwd=" + StringUtils.MD5("123456")).getBytes());
        }
        assertEquals(200, c.getResponseCode());
        LoginTest.login(phone, "123456");
        main = LoginTest.main.get();
    }

    /** The message rows shown on the messages tab, once the list has come. */
    List<ListItem> rows() {
        main.onTabSelected(2);
        msgs = MainActivity.getMsgIndexView(main);
        Ui.waitFor(() -> Ui.shownText(msgs).contains("Service notice"));
        return find(msgs, new ArrayList<>());
    }

    static List<ListItem> find(View v, List<ListItem> out) {
        if (v instanceof ListItem) out.add((ListItem) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void unreadBadgeAndOpeningAMessageShowsItAndMarksItRead() {
        Ui.waitFor(() -> main.findViewById(R.id.imgdot03).getVisibility() == View.VISIBLE);
        assertEquals(3, LoginManager.get().unread.system);
        ListItem first = rows().get(0);
        assertEquals(View.VISIBLE, msgs.findViewById(R.id.imgdot01).getVisibility());
        assertEquals(View.GONE, msgs.findViewById(R.id.imgdot02).getVisibility());
        msgs.findViewById(R.id.tab02).performClick();
        View orders = ((ViewGroup) msgs.findViewById(R.id.uvtabcontainer)).getChildAt(1);
        Ui.waitFor(() -> Ui.shownText(orders).contains("Nothing here"));
        assertTrue(find(orders, new ArrayList<>()).isEmpty());
        msgs.findViewById(R.id.tab01).performClick();
        first.performClick();
        assertEquals(View.INVISIBLE, first.findViewById(R.id.imgdot).getVisibility());
        DetailActivity detail = Ui.open(DetailActivity.class);
        Ui.waitFor(() -> LoginManager.get().unread.system == 2);
        assertTrue(Ui.shownText(detail.getWindow().getDecorView()).contains("Service notice\nSystem\n"));
        detail.findViewById(R.id.rlcontent).performClick();
        assertNull(Ui.nextStarted());
        detail.findViewById(R.id.titlebar_btnleft).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void afterLogoutTheMessagesAreNotTheLastUsers() {
        rows();
        LoginManager.get().logout();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onTabSelected(2);
        msgs = MainActivity.getMsgIndexView(main);
        Ui.waitFor(() -> Ui.shownText(msgs).contains("Loading failed") || Ui.shownText(msgs).contains("Service notice"));
        assertFalse(Ui.shownText(msgs).contains("Service notice"));
    }

    @Test
    public void markAllReadAfterConfirmationInAWindowRecreatedOnRotation() {
        Ui.waitFor(() -> main.findViewById(R.id.imgdot03).getVisibility() == View.VISIBLE);
        MainActivity destroyed = main;
        main = LoginTest.main.recreate().get();
        rows();
        msgs.findViewById(R.id.titlebar_tvright).performClick();
        confirm();
        Ui.waitFor(() -> "All messages marked as read".equals(ShadowToast.getTextOfLatestToast()));
        Ui.waitFor(() -> LoginManager.get().unread.system == 0);
        assertEquals(View.GONE, main.findViewById(R.id.imgdot03).getVisibility());
        assertEquals(View.GONE, msgs.findViewById(R.id.imgdot01).getVisibility());
        long settled = System.currentTimeMillis() + 500;
        Ui.waitFor(() -> System.currentTimeMillis() > settled);
        // the destroyed window no longer hears the unread refresh
        assertEquals(View.VISIBLE, destroyed.findViewById(R.id.imgdot03).getVisibility());
    }

    @Test
    public void longPressDeletesOnlyAMessageThatAllowsIt() {
        List<ListItem> rows = rows();
        rows.get(0).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
        rows.get(1).performLongClick();
        confirm();
        Ui.waitFor(() -> !Ui.shownText(msgs).contains("The Solar System is out"));
        Ui.waitFor(() -> LoginManager.get().unread.system == 2);
        assertTrue(Ui.shownText(msgs).contains("Welcome"));
    }

    @Test
    public void aBookMessageOpensItsBookFromTheListAndFromAPushedNotification() {
        ListItem book = rows().get(1);
        book.performClick();
        Intent open = Ui.nextStarted();
        assertEquals(com.galrotec.vbook.app.activity.book.DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("b3", open.getStringExtra("id"));
        Ui.waitFor(() -> LoginManager.get().unread.system == 2);
        assertTrue(Ui.shownText(msgs).contains("The Solar System is out"));

        push("{\"type\":0,\"msgid\":\"" + ListItem.getData(book).id + "\"}");
        DetailActivity detail = Ui.open(DetailActivity.class);
        Ui.waitFor(() -> Ui.shownText(detail.getWindow().getDecorView()).contains("Walk around the planets in AR."));
        detail.findViewById(R.id.rlcontent).performClick();
        assertEquals("b3", Ui.open(com.galrotec.vbook.app.activity.book.DetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void pushedMessagesPostNotificationsOpeningTheirPagesBadOnesNone() {
        Object[][] cases = {{"{\"type\":0,\"url\":\"http://x/a\"}", WebViewActivity.class, "url", "http://x/a"},
                {"{\"type\":1,\"bookid\":\"b2\"}", com.galrotec.vbook.app.activity.book.DetailActivity.class, "id", "b2"},
                {"{\"type\":2,\"orderid\":\"o9\"}", com.galrotec.vbook.app.activity.order.DetailActivity.class, "id", "o9"}};
        for (Object[] c : cases) {
            push((String) c[0]);
            Intent open = Ui.nextStarted();
            assertEquals(((Class<?>) c[1]).getName(), open.getComponent().getClassName());
            assertEquals(c[3], open.getStringExtra((String) c[2]));
        }
        push("{\"type\":0}");
        DetailActivity noId = Robolectric.buildActivity(DetailActivity.class, Ui.nextStarted()).create().get();
        assertEquals("Invalid parameters", ShadowToast.getTextOfLatestToast());
        assertTrue(noId.isFinishing());
        ShadowLog.clear();
        push("{type:");
        push("{\"type\":3}");
        assertNull(Ui.nextStarted());
        receive("{\"type\":2,\"orderid\":\"o7\"}");
        receive("{\"type\":2,\"orderid\":\"o8\"}");
        assertEquals(2, shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertTrue(ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.type == Log.ERROR && l.throwable instanceof JSONException));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.MSG_ID", "42"));
        Ui.waitFor(() -> "42".equals(JPushInterface.lastOpenedMsgId));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "r7"));
        Ui.waitFor(() -> ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.endsWith("Registration Id : r7")));
    }

    @Implements(ActivityManager.class)
    public static class FrontShadow extends ShadowActivityManager {
        static int moved = -1;

        @Implementation
        protected void moveTaskToFront(int taskId, int flags) {
            moved = taskId;
        }
    }

    @Test
    @Config(shadows = FrontShadow.class)
    public void notifyBroadcastBringsTheAppsTaskToTheFront() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo(), ours = new ActivityManager.RunningTaskInfo();
        other.id = 3;
        other.topActivity = new ComponentName("other.app", "other.app.Main");
        ours.id = 7;
        ours.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(other, ours));
        app.sendBroadcast(new Intent("com.galrotec.vbook.ACTION_MOVETOFRONT"));
        Ui.waitFor(() -> FrontShadow.moved == 7);
    }

    @Test
    public void loginSetsThePushAliasTheSettingSwitchStopsAndResumesPushLoggedOutTheDeviceAlias() {
        String alias = "u" + LoginManager.get().userid;
        Ui.waitFor(() -> alias.equals(JPushInterface.alias));
        main.findViewById(R.id.btnsetting).performClick();
        SettingActivity s = Ui.open(SettingActivity.class);
        ToggleButton sw = s.findViewById(R.id.tbpush);
        sw.performClick();
        Ui.waitFor(() -> JPushInterface.stopped && sw.getVisibility() == View.VISIBLE);
        assertEquals("", JPushInterface.alias);
        sw.performClick();
        Ui.waitFor(() -> !JPushInterface.stopped && alias.equals(JPushInterface.alias));
        LoginManager.get().logout();
        Ui.waitFor(() -> JPushInterface.stopped && "".equals(JPushInterface.alias));
        Robolectric.buildActivity(MainActivity.class).setup();
        Ui.waitFor(() -> ("android" + DeviceUtils.getIMEI()).equals(JPushInterface.alias) && !JPushInterface.stopped);
    }

    /** Sends a JPush custom message and taps the notification it posts. */
    static void push(String extras) {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        receive(extras);
        Ui.waitFor(() -> true);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        if (posted.isEmpty()) return;
        try {
            posted.get(0).contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A JPush custom message, taken by a new receiver as Android makes one per broadcast. */
    static void receive(String extras) {
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.TITLE", "T").putExtra("cn.jpush.android.MESSAGE", "M").putExtra("cn.jpush.android.EXTRA", extras));
    }
}
