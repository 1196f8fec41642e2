/*
 * Runs the change-password screen. onBindListener hands this activity to the listeners on the
 * title bar's left button and on the action button. The static submit reads the old, new and
 * confirm fields and stops at the first check that fails, showing a toast and focusing that field
 * with the keyboard open. Once every check passes, it hashes both passwords with MD5 and sends
 * them through a UserApi that is created on first use, while the loading view shows. The static
 * showToast overloads let the listener and callback classes show messages through this activity.
 */
package com.galrotec.vbook.app.activity.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.LoadingActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.ChgPwdCallback;
import unnamed.ChgPwdFinishListener;
import unnamed.ChgPwdSubmitListener;
import unnamed.DeviceUtils;
import unnamed.StringUtils;
import unnamed.UserApi;

public class ChgPwdActivity extends LoadingActivity
{
    
    /**
     * Null until the first submit that passes validation creates it; later submits reuse the same
     * instance.
     */
    private UserApi userApi;
    
    
    @ViewInject
    private TitleBar titlebar;
    
    @ViewInject
    private EditText tvoldpwd;
    
    @ViewInject
    private EditText tvpwd;
    
    @ViewInject
    private EditText tvpwd2;
    
    
    @ViewInject
    private Button btnaction;
    
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chgpwd);
    }
    
    @Override
    protected void onBindListener()
    {
        super.onBindListener();
        titlebar.setOnLeftClickListener(new ChgPwdFinishListener(this));
        btnaction.setOnClickListener(new ChgPwdSubmitListener(this));
    }
    
    /**
     * Static and given the activity, so listener classes outside this one can start submission
     * while the private fields stay reachable here.
     */
    public static void submit(ChgPwdActivity activity)
    {
        String oldpwd, pwd, pwd2;
        oldpwd = activity.tvoldpwd.getText().toString();
        pwd = activity.tvpwd.getText().toString();
        pwd2 = activity.tvpwd2.getText().toString();
        
        if (StringUtils.isEmpty(oldpwd))
        {
            activity.showToastMessage(activity.getString(R.string.verifyinput_plsinput, activity.getString(R.string.chgpwd_old_password)));
            activity.tvoldpwd.requestFocus();
            DeviceUtils.showSoftInput(activity, activity.tvoldpwd);
            return;
        }
        
        if (StringUtils.isEmpty(pwd))
        {
            activity.showToastMessage(activity.getString(R.string.verifyinput_plsinput, activity.getString(R.string.chgpwd_password)));
            activity.tvpwd.requestFocus();
            DeviceUtils.showSoftInput(activity, activity.tvpwd);
            return;
        }
        
        if (StringUtils.isEmpty(pwd2))
        {
            activity.showToastMessage(activity.getString(R.string.verifyinput_plsinput, activity.getString(R.string.chgpwd_cf_password)));
            activity.tvpwd2.requestFocus();
            DeviceUtils.showSoftInput(activity, activity.tvpwd2);
            return;
        }
        
        // Runs only after all three fields are non-empty, so a mismatch such as "abc" against
        // "abd" focuses the confirm field, not the new one.
        if (!pwd.equals(pwd2))
        {
            activity.showToastMessage(R.string.chgpwd_verify_pwd_notequal);
            activity.tvpwd2.requestFocus();
            DeviceUtils.showSoftInput(activity, activity.tvpwd2);
            return;
        }
        
        // changePassword receives only the MD5 digests of the new and old passwords, never the
        // typed text.
        String spwd = StringUtils.MD5(pwd);
        
        String soldpwd = StringUtils.MD5(oldpwd);
        if (activity.userApi == null)
        {
            activity.userApi = new UserApi(activity);
        }
        // The keyboard is hidden and the loading view shown before the request is issued;
        // ChgPwdCallback gets the activity so it can react to the outcome.
        DeviceUtils.hideSoftInput(activity);
        activity.gotoLoading();
        activity.userApi.changePassword(soldpwd, spwd, new ChgPwdCallback(activity));
        
    }
    
    // Toast helpers used by the listener and callback classes
    public static void showToast(ChgPwdActivity activity, int resId)
    {
        activity.showToastMessage(resId);
    }
    
    public static void showToast(ChgPwdActivity activity, String message)
    {
        activity.showToastMessage(message);
    }
    
}
