/*
 * Runs the registration screen on top of SmsActivity, which supplies the tvphone and tvvc fields
 * used here but not declared in this class. Registration can start from two places: the action
 * button through RegistSubmitListener and the static submit, or onValidCodeReceived. Both paths
 * end in submitRegister. That method reads every field and turns the birthday into milliseconds.
 * It then validates phone, code, password, confirmation, match and name in that order, hashes the
 * password with MD5 and calls completeRegistration with a RegistCallback. The other static helpers
 * expose the birthday view, date format, toasts and the error message to the outside listener and
 * callback classes.
 */
package com.galrotec.vbook.app.activity.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.SmsActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import unnamed.AgreementLinkListener;
import unnamed.DeviceUtils;
import unnamed.RegistBirthdayPickListener;
import unnamed.RegistCallback;
import unnamed.RegistFinishListener;
import unnamed.RegistSubmitListener;
import unnamed.StringUtils;
import unnamed.UserApi;

/**
 * 注册
 */
public class RegistActivity extends SmsActivity
{
    
    /**
     * Created lazily by the first submission that passes validation and reused after that.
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
    
    @ViewInject
    private EditText tvname;
    
    @ViewInject
    private RadioButton rbmale;
    
    @ViewInject
    private RadioButton rbfemale;
    
    @ViewInject
    private TextView tvbirthday;
    
    @ViewInject
    private TextView tvprotocol;
    
    @ViewInject
    private EditText tvschool;
    
    
    /**
     * Exposed through getDateFormat so other classes can use the same yyyy-MM-dd pattern that
     * submitRegister parses; for example, "2001-02-03" parses to local midnight of that day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
    }
    
    @Override
    protected void onBindListener()
    {
        super.onBindListener();
        titlebar.setOnLeftClickListener(new RegistFinishListener(this));
        btnaction.setOnClickListener(new RegistSubmitListener(this));
        tvbirthday.setOnClickListener(new RegistBirthdayPickListener(this));
        tvprotocol.setOnClickListener(new AgreementLinkListener(this));
    }
    
    /**
     * Receiving a valid code runs the same submission as the button, so the user need not tap
     * again; this method is final and cannot be changed by subclasses.
     */
    @Override
    public final void onValidCodeReceived()
    {
        submitRegister();
    }
    
    
    /**
     * Static entry point for RegistSubmitListener; it simply runs the private submitRegister.
     */
    public static void submit(RegistActivity activity)
    {
        activity.submitRegister();
    }
    
    public static void showToast(RegistActivity activity, String message)
    {
        activity.showToastMessage(message);
    }
    
    /**
     * Gives the birthday picker listener direct access to the view whose text submitRegister later
     * parses.
     */
    public static TextView getBirthdayView(RegistActivity activity)
    {
        return activity.tvbirthday;
    }
    
    public static SimpleDateFormat getDateFormat(RegistActivity activity)
    {
        return activity.dateFormat;
    }
    
    public static void showRegistError(RegistActivity activity)
    {
        activity.showToastMessage(R.string.regist_error);
    }
    
    private void submitRegister()
    {
        String mobile, validcode, pwd, pwd2, name, school, birthday;
        long lbirthday;
        int gender;
        mobile = tvphone.getText().toString();
        validcode = tvvc.getText().toString();
        pwd = tvpwd.getText().toString();
        pwd2 = tvpwd2.getText().toString();
        name = tvname.getText().toString();
        // 1 means female and 0 means male; if neither button is checked, the value is still 0.
        gender = rbfemale.isChecked() ? 1 : 0;
        // 0 stands for no birthday. It stays 0 when the text is blank or fails to parse; for
        // example, "2001/02/03" throws a ParseException at the slash, which is swallowed here.
        lbirthday = 0l;
        
        try
        {
            birthday = tvbirthday.getText().toString().trim();
            if (!StringUtils.isEmpty(birthday))
            {
                lbirthday = dateFormat.parse(birthday).getTime();
            }
        }
        catch (ParseException e)
        {
        }
        
        // School is read but never checked, so it may be sent as an empty string.
        school = tvschool.getText().toString();
        
        // The birthday has already been parsed above, but validation stops at the first empty or
        // wrong field, with a toast, focus and the keyboard on that field.
        if (StringUtils.isEmpty(mobile))
        {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.regist_phone)));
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
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.regist_password)));
            tvpwd.requestFocus();
            DeviceUtils.showSoftInput(this, tvpwd);
            return;
        }
        
        if (StringUtils.isEmpty(pwd2))
        {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.regist_cf_password)));
            tvpwd2.requestFocus();
            DeviceUtils.showSoftInput(this, tvpwd2);
            return;
        }
        
        if (!pwd.equals(pwd2))
        {
            showToastMessage(R.string.regist_verify_pwd_notequal);
            tvpwd2.requestFocus();
            DeviceUtils.showSoftInput(this, tvpwd2);
            return;
        }
        if (StringUtils.isEmpty(name))
        {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.regist_name)));
            tvname.requestFocus();
            DeviceUtils.showSoftInput(this, tvname);
            return;
        }
        
        // Only the password is hashed; the mobile number, code, name and school go to
        // completeRegistration as typed.
        String spwd = StringUtils.MD5(pwd);
        if (userApi == null)
        {
            userApi = new UserApi(this);
        }
        DeviceUtils.hideSoftInput(this);
        gotoLoading();
        // RegistCallback receives the activity, so it can reach helpers such as showRegistError.
        userApi.completeRegistration(mobile, spwd, validcode, name, gender, lbirthday, school, new RegistCallback(this));
    }
    
}
