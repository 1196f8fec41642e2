/*
 * Password-reset screen built on an SMS-code activity: resetPassword checks the phone, code,
 * password and confirmation fields, hashes the password with StringUtils.MD5 and sends it through
 * UserApi, with a FindPwdCallback for this activity handling the reply. It runs when
 * onValidCodeReceived fires or when the static submit entry is called. The static showToast
 * helpers let the listener and callback classes show messages on a given instance.
 */
package com.galrotec.vbook.app.activity.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.SmsActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.DeviceUtils;
import unnamed.FindPwdCallback;
import unnamed.FindPwdFinishListener;
import unnamed.FindPwdSubmitListener;
import unnamed.StringUtils;
import unnamed.UserApi;

/**
 * 找回密码窗体
 */
public class FindPwdActivity extends SmsActivity
{
    
    /**
     * Created lazily on the first submission that passes validation, then reused for later ones.
     */
    private UserApi userApi;
    
    @ViewInject
    private TitleBar titlebar;
    
    @ViewInject
    private Button btnaction;
    
    @ViewInject
    private EditText tvpwd;
    
    @ViewInject
    private EditText tvpwd2;
    
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);
    }
    
    @Override
    public final void onValidCodeReceived()
    {
        // A received code goes through the same validation as a manual submit, so an empty
        // password field still stops it with a prompt.
        resetPassword();
    }
    
    @Override
    protected void onBindListener()
    {
        super.onBindListener();
        titlebar.setOnLeftClickListener(new FindPwdFinishListener(this));
        btnaction.setOnClickListener(new FindPwdSubmitListener(this));
    }
    
    /**
     * Static entry that lets code holding an instance start a submission on it.
     */
    public static void submit(FindPwdActivity activity)
    {
        activity.resetPassword();
    }
    
    // Toast helpers used by the listener and callback classes
    public static void showToast(FindPwdActivity activity, int resId)
    {
        activity.showToastMessage(resId);
    }
    
    public static void showToast(FindPwdActivity activity, String message)
    {
        activity.showToastMessage(message);
    }
    
    private void resetPassword()
    {
        String mobile, validcode, pwd, pwd2;
        // tvphone and tvvc are not declared here, so they come from SmsActivity.
        mobile = tvphone.getText().toString();
        validcode = tvvc.getText().toString();
        pwd = tvpwd.getText().toString();
        pwd2 = tvpwd2.getText().toString();
        
        // Checks run in a fixed order and only the first failure is reported, e.g. an empty code
        // and an empty password prompt only for the code.
        if (StringUtils.isEmpty(mobile))
        {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.findpwd_phone)));
            tvphone.requestFocus();
            DeviceUtils.showSoftInput(this, tvphone);
            return;
        }
        
        if (StringUtils.isEmpty(validcode))
        {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.validcode_vc)));
            tvvc.requestFocus();
            DeviceUtils.showSoftInput(this, tvvc);
            return;
        }
        
        if (StringUtils.isEmpty(pwd))
        {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.findpwd_password)));
            tvpwd.requestFocus();
            DeviceUtils.showSoftInput(this, tvpwd);
            return;
        }
        
        if (StringUtils.isEmpty(pwd2))
        {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.findpwd_cf_password)));
            tvpwd2.requestFocus();
            DeviceUtils.showSoftInput(this, tvpwd2);
            return;
        }
        
        // Exact, case-sensitive comparison with no trimming, so "abc " and "abc" do not match.
        if (!pwd.equals(pwd2))
        {
            showToastMessage(R.string.findpwd_verify_pwd_notequal);
            tvpwd2.requestFocus();
            DeviceUtils.showSoftInput(this, tvpwd2);
            return;
        }
        
        // Only this hash, not the plain password, is passed to the API call.
        String spwd = StringUtils.MD5(pwd);
        if (userApi == null)
        {
            userApi = new UserApi(this);
        }
        // The keyboard is hidden and the loading state shown before the request is issued.
        DeviceUtils.hideSoftInput(this);
        gotoLoading();
        userApi.resetPassword(mobile, spwd, validcode, new FindPwdCallback(this));
    }
    
}
