/*
 * Process-wide session holder: one lazily loaded instance keeps the logged-in user, credentials,
 * unread counts and categories, and writes itself back through SplashCache after each change.
 * login and logout save state, switch the JPush alias on or off, and send the same local login
 * broadcast so screens can refresh. Push follows identity: the alias is the user id when logged in
 * and the IMEI otherwise, and closing push clears the alias and stops the service once JPush
 * confirms. relogin and trylogin send the user to the login screen when the session is missing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.user.LoginActivity;

import java.util.ArrayList;

public class LoginManager extends UserProfile {
    /**
     * Values stored in loginttype by login.
     */
    public final static int LOGINTYPE_PHONE = 0;
    public final static int LOGINTYPE_WECHAT = 1;
    public final static int LOGINTYPE_QQ = 2;


    private static final long serialVersionUID = -7255486381224629144L;
    /**
     * Zero-length array used only as the monitor that guards lazy creation of mInstance.
     */
    private static final byte[] mLock = new byte[0];
    private static LoginManager mInstance = null;

    public int loginttype;
    public String username;
    public String password;
    public UnreadCount unread;
    public ArrayList<Category> category;

    /**
     * Time in ms of the last login prompt from relogin, used to suppress prompts less than 1 s
     * apart.
     */
    private long prevLoginTime;

    public static final LoginManager get(){
        // The lock makes concurrent first calls share one loaded instance; later calls return the
        // cached one.
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = SplashCache.load();
            }
            return mInstance;
        }
    }

    public void chgpwd(String newPwd){
        // Updates the in-memory password and persists it at once, so isLogin keeps passing with
        // the new value.
        password = newPwd;
        SplashCache.save(this);
    }

    @Override
    public void clear() {
        // Clearing password here makes isLogin return false afterwards, which is what ends the
        // session on logout.
        super.clear();
        username = "";
        password = "";
        unread = null;
    }

    /**
     * 关闭推送
     */
    public void closePush(){
        closePush(null);
    }

    /**
     * 关闭推送
     */
    public void closePush(TagAliasCallback tagAliasCallback){
        // An empty alias unbinds the device; StopPushAliasCallback stops push only after that
        // succeeds, then notifies the optional callback.
        JPushInterface.setAlias(Application.getInstance(), "", new StopPushAliasCallback(this, tagAliasCallback));
    }

    public ArrayList<Category> getCategory() {
        return category;
    }

    //获取当前用户唯一ID，已登录返回用户id，未登录读取imei
    public String getUniqueId(){
        return isLogin() ? userid : DeviceUtils.getIMEI();
    }

    public int getUnreadCount(){
        // Sums both counts, so 2 system and 3 order give 5; with no counts stored yet the result
        // is 0.
        return unread == null ? 0 : unread.system + unread.order;
    }

    public boolean isLogin(){
        // Both userid and password must be non-empty; because clear() empties password, logout
        // always ends the session.
        return !StringUtils.isEmpty(userid) && !StringUtils.isEmpty(password);
    }

    public void login(int type, String name, String pwd, UserProfile userProfile)
    {
        loginttype = type;
        username = name;
        password = pwd;
        // A null profile keeps the current profile fields and only updates type and credentials.
        if ( null != userProfile ) {
            userProfile.copyTo( this );
        }

        // Persists credentials and profile first; openPush then reads isLogin, now true when
        // userid and pwd are non-empty, to choose the "u"-prefixed alias.
        SplashCache.save( this );
        // 打开推送
        openPush();
        //发送登录成功广播
        Application.getInstance().sendLocalBroadcast(new Intent("com.galrotec.vbook.ACTION_LOGIN"));
    }

    public void logout() {
        // 清空缓存
        clear();
        // Persisting the cleared state keeps a later SplashCache.load from restoring the old
        // session.
        SplashCache.save(this);

        // 关闭推送
        closePush();

        //发送登录状态变化广播
        Application.getInstance().sendLocalBroadcast(new Intent("com.galrotec.vbook.ACTION_LOGIN"));
    }

    /**
     * 开启推送
     */
    public void openPush(){
        // Honors the open_push preference and ignores the alias result.
        openPush(true, new EmptyAliasCallback(this));
    }

    /**
     * 开启推送，checkPref为true时先检查推送开关设置
     */
    public void openPush(boolean checkPref, TagAliasCallback tagAliasCallback){
        boolean needOpen = true;
        if(checkPref){
            // The open_push preference counts as on when it was never set.
            needOpen = PrefsUtils.getBoolean("open_push", true);
        }
        if(needOpen) {
            JPushInterface.resumePush(Application.getInstance());
            // Logged-in users get "u" plus userid, as in "u42"; everyone else gets "android" plus
            // the IMEI.
            JPushInterface.setAlias(Application.getInstance(), isLogin() ? "u" + userid :
                    "android" + DeviceUtils.getIMEI(), tagAliasCallback);
        }
    }

    /**
     * 重新登录
     */
    public boolean relogin(){
        //登出
        logout();

        //1s内如果弹过一次登录框，则不再处理，防止重复弹框
        if(System.currentTimeMillis() - prevLoginTime >= 1000){
            //弹出登录框
            Activity topActivity = (Activity)ActivityStack.getInstance().getTopActivity();
            // relogin always logs out first, but prompts only when at least 1000 ms passed since
            // the last prompt and a top activity exists; two expired-session errors 300 ms apart
            // open the login screen once.
            if(topActivity != null) {
                ToastUtil.showToastMessage(R.string.login_invalid, Toast.LENGTH_SHORT);
                // The timestamp is set only when a prompt is actually shown, so an attempt with no
                // activity does not block the next one.
                prevLoginTime = System.currentTimeMillis();
                Intent loginIntent = new Intent(topActivity, LoginActivity.class);
                // SINGLE_TOP reuses a login screen already on top instead of stacking another.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                topActivity.startActivity(loginIntent);
                return true;
            }
        }
        // False covers both the throttled case and the case with no top activity.
        return false;
    }

    public boolean setCategory(ArrayList<Category> categoryArrayList){
        // A null list is rejected and leaves the stored categories unchanged.
        if(categoryArrayList == null)
            return false;

        category = categoryArrayList;
        SplashCache.save(this);
        return true;
    }

    public boolean setUnread(UnreadCount u){
        if(u == null)
            return false;

        // Copies into the existing object, creating it only on first use, and then persists.
        if(unread == null)
            unread = new UnreadCount();

        unread.system = u.system;
        unread.order = u.order;
        SplashCache.save(this);
        return true;
    }

    public boolean trylogin(Context context){
        // When not logged in, opens the login screen and returns false so the caller can stop its
        // action.
        if(!isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    public void updateInfo(UserProfile info) {
        // Copies the server profile onto this session and persists it; info must not be null.
        info.copyTo(this);
        SplashCache.save(this);
    }
}
