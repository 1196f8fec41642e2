/*
 * Runs the login screen. onBindListener gives this activity to a separate listener for each
 * button: back, register, forgot password, the two buttons named btnqq and btnwechat, and the
 * submit button. Those listeners call back into the static helpers. submitLogin checks the user
 * name and then the password, stopping at the first empty one. It then hashes the password with
 * MD5 and calls UserApi.login with a LoginCallback while the loading view shows. The static login
 * helper starts loginWithQq and onLoginSuccess starts loginWithWechat, both inherited from
 * BaseLoginActivity.
 */
package com.galrotec.vbook.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseLoginActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.ActivityStack;
import unnamed.DeviceUtils;
import unnamed.LoginActionListener;
import unnamed.LoginCallback;
import unnamed.LoginFinishListener;
import unnamed.LoginSecondActionListener;
import unnamed.LoginThirdActionListener;
import unnamed.LoginToFindPwdListener;
import unnamed.LoginToRegistListener;
import unnamed.StringUtils;
import unnamed.UserApi;

/**
 * 登录窗体
 */
public class LoginActivity extends BaseLoginActivity
{
    
    /**
     * Created on the first submitLogin that passes both checks and reused after that.
     */
    private UserApi userApi;
    
    @ViewInject
    private TitleBar titlebar;
    
    @ViewInject
    private EditText tvuser;
    
    @ViewInject
    private EditText tvpwd;
    
    @ViewInject
    private View btnregist;
    
    @ViewInject
    private View btnforgetpwd;
    
    
    @ViewInject
    private View btnqq;
    
    @ViewInject
    private View btnwechat;
    
    @ViewInject
    private Button btnaction;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        // Each time the screen starts, it passes itself to ActivityStack's
        // finishOthersOfSameClass.
        ActivityStack.getInstance().finishOthersOfSameClass(this);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, including a return from the register or find-password pages opened
        // by openPage.
        gotoSuccessful();
    }
    
    @Override
    protected void onBindListener()
    {
        super.onBindListener();
        titlebar.setOnLeftClickListener(new LoginFinishListener(this));
        btnregist.setOnClickListener(new LoginToRegistListener(this));
        btnforgetpwd.setOnClickListener(new LoginToFindPwdListener(this));
        
        btnqq.setOnClickListener(new LoginActionListener(this));
        btnwechat.setOnClickListener(new LoginSecondActionListener(this));
        btnaction.setOnClickListener(new LoginThirdActionListener(this));
        
        
    }
    
    /**
     * Despite its name, this only starts the QQ flow via loginWithQq; it sends no user name or
     * password.
     */
    public static void login(LoginActivity activity)
    {
        activity.loginWithQq();
    }
    
    /**
     * Starts loginWithWechat, nothing more; the name does not describe a success handler.
     */
    public static void onLoginSuccess(LoginActivity activity)
    {
        activity.loginWithWechat();
    }
    
    /**
     * Passes the raw Class to the base class's startActivity overload, so a listener can open a
     * page such as registration without holding its own context.
     */
    public static void openPage(LoginActivity activity, Class c)
    {
        activity.startActivity(c);
    }
    
    public static void showToast(LoginActivity activity, String message)
    {
        activity.showToastMessage(message);
    }
    
    
    /**
     * 提交登录按钮点击
     */
    public static void submitLogin(LoginActivity activity)
    {
        // The fields are checked in the order user then password; if both are empty, only the
        // user-name prompt appears and focus goes to tvuser.
        String user, pwd;
        user = activity.tvuser.getText().toString();
        pwd = activity.tvpwd.getText().toString();
        
        if (StringUtils.isEmpty(user))
        {
            activity.showToastMessage(activity.getString(R.string.verifyinput_plsinput, activity.getString(R.string.login_username)));
            activity.tvuser.requestFocus();
            DeviceUtils.showSoftInput(activity, activity.tvuser);
            return;
        }
        
        if (StringUtils.isEmpty(pwd))
        {
            activity.showToastMessage(activity.getString(R.string.verifyinput_plsinput, activity.getString(R.string.login_password)));
            activity.tvpwd.requestFocus();
            DeviceUtils.showSoftInput(activity, activity.tvpwd);
            return;
        }
        
        // 登录开始
        String spwd = StringUtils.MD5(pwd);
        // Only the MD5 digest of the password reaches login, while the user name is sent as typed;
        // the leading 0 is passed through unchanged.
        if (activity.userApi == null)
        {
            activity.userApi = new UserApi(activity);
        }
        DeviceUtils.hideSoftInput(activity);
        activity.gotoLoading();//显示loading
        activity.userApi.login(0, user, spwd, new LoginCallback(activity));
    }
    
    /**
     * Shows the fixed login_error string rather than any message from the server.
     */
    public static void showLoginError(LoginActivity activity)
    {
        activity.showToastMessage(R.string.login_error);
    }
    
    
}
