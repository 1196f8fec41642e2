package com.galrotec.vbook;

import static com.galrotec.vbook.LoginTest.click;
import static com.galrotec.vbook.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.galrotec.vbook.activity.PhotoChooserActivity;
import com.galrotec.vbook.activity.SmsActivity;
import com.galrotec.vbook.app.activity.book.DetailActivity;
import com.galrotec.vbook.app.activity.user.ChgPwdActivity;
import com.galrotec.vbook.app.activity.user.FavActivity;
import com.galrotec.vbook.app.activity.user.FindPwdActivity;
import com.galrotec.vbook.app.activity.user.LoginActivity;
import com.galrotec.vbook.app.activity.user.RegistActivity;
import com.galrotec.vbook.app.activity.user.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import unnamed.ApiCallback;
import unnamed.ApiResponse2;
import unnamed.Book;
import unnamed.FavItemView;
import unnamed.FavoriteApi;
import unnamed.LoginManager;
import unnamed.SmsServiceClient;
import unnamed.StringUtils;

@RunWith(AppTestRunner.class)
public class UserTest {
    /**
     * Keeps phone numbers apart when two are made in the same millisecond.
     */
    private static long seq;

    @Before
    public void loggedOut() {
        LoginManager.get().logout();
    }

    private static void toast(String text) {
        Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for the SMS code on the screen and types the code the phone received. */
    private static void smsCode(SmsActivity a, String phone) {
        type(a, R.id.tvphone, phone);
        a.findViewById(R.id.btnvc).performClick();
        toast("The code has been sent");
        // After a code is sent, the button stays disabled until its countdown ends.
        assertFalse(a.findViewById(R.id.btnvc).isEnabled());
        type(a, R.id.tvvc, SmsServiceClient.lastCode);
    }

    /** Registers a new phone number from the login screen, with a birthday when asked; returns it. */
    private static String register(boolean birthday) {
        // 137 followed by 8 digits of (ms*10+seq) mod 10^8. For example, ms 1700000000123 with seq
        // 0 gives 13700001230.
        String phone = String.format("137%08d", (System.currentTimeMillis() * 10 + seq++) % 100000000L);
        LoginTest.openLogin().findViewById(R.id.btnregist).performClick();
        RegistActivity reg = Ui.open(RegistActivity.class);
        smsCode(reg, phone);
        type(reg, R.id.tvpwd, "secret1");
        type(reg, R.id.tvpwd2, "secret1");
        type(reg, R.id.tvname, "Cara");
        reg.findViewById(R.id.rbfemale).performClick();
        if (birthday) {
            reg.findViewById(R.id.tvbirthday).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months count from 0, so 5 is June; that is why the test expects
            // 2015-06-01.
            picker.updateDate(2015, 5, 1);
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
            // The field is filled only after the dialog's positive button is pressed.
            Ui.waitFor(() -> ((TextView) reg.findViewById(R.id.tvbirthday)).length() > 0);
        }
        type(reg, R.id.tvschool, "Hill School");
        reg.findViewById(R.id.btnaction).performClick();
        // A successful registration finishes the screen.
        Ui.waitFor(reg::isFinishing);
        return phone;
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        String phone = register(true);
        assertEquals("Registered", ShadowToast.getTextOfLatestToast());
        LoginTest.login(phone, "secret1");
        LoginManager me = LoginManager.get();
        assertEquals("Cara", me.name);
        // 1 comes from the female button chosen during registration.
        assertEquals(1, me.gender);
        assertEquals("Hill School", me.school);
        assertEquals("2015-06-01", StringUtils.formatDate(me.birthday));
    }

    @Test
    public void registerRefusesABadPhoneMissingCodeDifferentPasswordsAndAKnownPhoneAndCodeButtonCountsDown() {
        LoginTest.openLogin().findViewById(R.id.btnregist).performClick();
        RegistActivity reg = Ui.open(RegistActivity.class);
        // A number that does not start with 1 is refused before any code is sent.
        type(reg, R.id.tvphone, "2380000000");
        reg.findViewById(R.id.btnvc).performClick();
        assertEquals(reg.getString(R.string.validcode_request_validphone), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.tvphone, "13800000000");
        // With no code typed, the action is refused before the other fields are checked.
        reg.findViewById(R.id.btnaction).performClick();
        assertEquals("Please enter Verification code", ShadowToast.getTextOfLatestToast());
        smsCode(reg, "13800000000");
        // The countdown starts at 60 s; 61 s of looper time later, the button is enabled again.
        assertEquals("Retry in 60 s", ((TextView) reg.findViewById(R.id.btnvc)).getText().toString());
        Ui.pass(Duration.ofSeconds(61));
        assertTrue(reg.findViewById(R.id.btnvc).isEnabled());
        type(reg, R.id.tvpwd, "a1");
        type(reg, R.id.tvpwd2, "a2");
        type(reg, R.id.tvname, "Dup");
        reg.findViewById(R.id.btnaction).performClick();
        assertEquals("The two passwords differ", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.tvpwd2, "a1");
        reg.findViewById(R.id.btnaction).performClick();
        // The server must already know 13800000000, and the screen stays open on that refusal.
        toast("This phone number is already registered");
        assertFalse(reg.isFinishing());
    }

    @Test
    public void findPasswordWithSmsCode() {
        String phone = register(true);
        LoginTest.openLogin().findViewById(R.id.btnforgetpwd).performClick();
        FindPwdActivity find = Ui.open(FindPwdActivity.class);
        smsCode(find, phone);
        type(find, R.id.tvpwd, "newpass");
        type(find, R.id.tvpwd2, "newpass");
        // Appending a digit gives a code that cannot match the one sent.
        type(find, R.id.tvvc, SmsServiceClient.lastCode + "0");
        find.findViewById(R.id.btnaction).performClick();
        toast("Wrong verification code");
        type(find, R.id.tvvc, SmsServiceClient.lastCode);
        find.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(find::isFinishing);
        assertEquals("Password reset", ShadowToast.getTextOfLatestToast());
        LoginTest.login(phone, "newpass");
        assertTrue(LoginManager.get().isLogin());
    }

    /** Logs a new user (no birthday given) in and opens the profile from the mine tab. */
    private static UserInfoActivity profile() {
        LoginTest.login(register(false), "secret1");
        LoginTest.mine.findViewById(R.id.imgheader).performClick();
        UserInfoActivity info = Ui.open(UserInfoActivity.class);
        // The name appears once the profile has loaded.
        Ui.waitFor(() -> "Cara".equals(((TextView) info.findViewById(R.id.tvname)).getText().toString()));
        return info;
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        UserInfoActivity info = profile();
        info.findViewById(R.id.titlebar_tvright).performClick();
        ChgPwdActivity chg = Ui.open(ChgPwdActivity.class);
        type(chg, R.id.tvoldpwd, "wrong");
        type(chg, R.id.tvpwd, "other2");
        type(chg, R.id.tvpwd2, "other2");
        chg.findViewById(R.id.btnaction).performClick();
        toast("The old password is wrong");
        type(chg, R.id.tvoldpwd, "secret1");
        chg.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(chg::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // The stored password is the MD5 of the new one, not the plain text.
        assertEquals(StringUtils.MD5("other2"), LoginManager.get().password);
    }

    @Test
    public void profileIsEditedWithANewAvatarAndSaved() throws Exception {
        UserInfoActivity info = profile();
        // register(false) gives no birthday, so the field starts empty.
        assertEquals("", ((TextView) info.findViewById(R.id.tvbirthday)).getText().toString());
        info.findViewById(R.id.imgheader).performClick();
        // The pick intent is kept so its result can be handed to the profile below.
        Intent pick = Ui.nextStarted();
        PhotoChooserActivity chooser = Robolectric.buildActivity(PhotoChooserActivity.class, pick).setup().get();
        chooser.findViewById(R.id.btnalbum).performClick();
        File photo = File.createTempFile("photo", ".jpg");
        // A real JPEG file is written so the app has an image to read.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(chooser).receiveResult(Ui.nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = Ui.nextStarted();
        // No crop app runs here, so the test writes the cropped image to the path named in the
        // output extra. mkdirs is needed because its folder may not exist.
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        shadowOf(chooser).receiveResult(crop, Activity.RESULT_OK, null);
        Ui.waitFor(chooser::isFinishing);
        // Robolectric does not pass results between activities, so the chooser's result is handed
        // to the profile by hand.
        shadowOf(info).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The header holds the server path only after the upload has finished.
        Ui.waitFor(() -> UserInfoActivity.getUserInfo(info).header.contains("/upload/userheader/"));
        // A name of only a space counts as missing.
        type(info, R.id.tvname, " ");
        info.findViewById(R.id.btnaction).performClick();
        assertEquals("Please enter Name", ShadowToast.getTextOfLatestToast());
        type(info, R.id.tvname, "Cara Lee");
        type(info, R.id.tvsignature, "Stars at night");
        info.findViewById(R.id.btnaction).performClick();
        Ui.waitFor(info::isFinishing);
        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Cara Lee", LoginManager.get().name);
        assertTrue(LoginManager.get().header.contains("/upload/userheader/"));
    }

    @Test
    public void favouritesListOpensABookAndRemovesOne() {
        LoginTest.login(register(true), "secret1");
        boolean[] added = new boolean[1];
        // The favourite is added through the API, not the screen. added is set on any reply,
        // success or not.
        new FavoriteApi(null).add("b2", new ApiCallback<Void>() {
            @Override
            public void onResult(ApiResponse2<Void> r) {
                added[0] = true;
            }
        });
        Ui.waitFor(() -> added[0]);
        LoginTest.mine.findViewById(R.id.btnfav).performClick();
        FavActivity fav = Ui.open(FavActivity.class);
        Ui.waitFor(() -> Ui.shownText(fav.getWindow().getDecorView()).contains("Ocean Friends"));
        FavItemView item = Ui.find(fav.findViewById(R.id.lstdata), FavItemView.class);
        item.performClick();
        Intent detail = Ui.nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the Book in the entity extra.
        assertEquals("b2", ((Book) detail.getSerializableExtra("entity")).id);
        item.performLongClick();
        // A long press asks for confirmation before removing.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        toast("Favourite removed");
        assertFalse(Ui.shownText(fav.getWindow().getDecorView()).contains("Ocean Friends"));
    }
}
