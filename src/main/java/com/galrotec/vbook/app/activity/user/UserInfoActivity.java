/*
 * Lets the user view and edit their profile. onApplyLoadingData fetches the profile through
 * UserApi.getProfile with a UserInfoCallback. onApplyData and refreshUserInfo fill the form from a
 * clone of LoginManager.get(). saveUserInfo writes the form back into that userInfo object, checks
 * the name and the mobile number, and sends it with updateProfile. Tapping the header opens a
 * photo picker; the result comes back in onActivityResult with request 1001 and is uploaded by
 * ImageUploadApi. The title bar's right button opens the change-password flow, and the static
 * accessors expose private views and state to the listener and callback classes.
 */
package com.galrotec.vbook.app.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.LoadingActivity;
import com.galrotec.vbook.activity.PhotoChooserActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;
import com.galrotec.vbook.widget.imageview.MThumbImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import unnamed.BirthdayPickClickListener;
import unnamed.ChgPwdClickListener;
import unnamed.DeviceUtils;
import unnamed.FinishClickListener;
import unnamed.HeaderUploadCallback;
import unnamed.ImageUploadApi;
import unnamed.PhotoPickClickListener;
import unnamed.StringUtils;
import unnamed.SubmitClickListener;
import unnamed.UpdateInfoCallback;
import unnamed.UploadToken;
import unnamed.UserApi;
import unnamed.UserInfoCallback;
import unnamed.UserProfile;
import unnamed.LoginManager;

/**
 * 用户信息管理
 */
public class UserInfoActivity extends LoadingActivity
{
    
    /**
     * Replaced on every fillUserInfo call; saveUserInfo edits this object and sends it to
     * updateProfile.
     */
    private UserProfile userInfo;
    
    private UserApi userApi;
    
    /**
     * Created only when a picked photo first needs uploading.
     */
    private ImageUploadApi headerUploader;
    
    @ViewInject
    private TitleBar titlebar;
    
    @ViewInject
    private MThumbImageView imgheader;
    
    @ViewInject
    private EditText tvname;
    
    @ViewInject
    private RadioButton rbmale;
    
    @ViewInject
    private RadioButton rbfemale;
    
    @ViewInject
    private EditText tvschool;
    
    @ViewInject
    private EditText tvmobile;
    
    @ViewInject
    private TextView tvbirthday;
    
    @ViewInject
    private Button btnaction;
    @ViewInject
    private EditText tvsignature;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
    }
    
    
    @Override
    protected boolean getAutoLoading()
    {
        return true;
    }
    
    @Override
    protected void onBindListener()
    {
        super.onBindListener();
        titlebar.setOnLeftClickListener(new FinishClickListener(this));
        titlebar.setOnRightClickListener(new ChgPwdClickListener(this));
        imgheader.setOnClickListener(new PhotoPickClickListener(this));
        tvbirthday.setOnClickListener(new BirthdayPickClickListener(this));
        btnaction.setOnClickListener(new SubmitClickListener(this));
        
        
    }
    
    @Override
    protected void onApplyData()
    {
        super.onApplyData();
        fillUserInfo();
    }
    
    /**
     * The loading view is shown before getProfile is called; UserInfoCallback gets the activity so
     * it can reach refreshUserInfo and the other accessors.
     */
    @Override
    public void onApplyLoadingData()
    {
        super.onApplyLoadingData();
        if (userApi == null)
        {
            userApi = new UserApi(this);
        }
        gotoLoading();
        userApi.getProfile(new UserInfoCallback(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request 1001 with result code 1 and a non-null Uri starts an upload. Any other code
        // changes nothing here, and super is always called afterwards.
        switch (requestCode)
        {
            case 1001:
                
                if (resultCode == 1)
                {
                    // getDataUri may return null, for example when the picker sent no image; in
                    // that case no loading view is shown.
                    Uri localUri = PhotoChooserActivity.getDataUri(data);
                    if (localUri != null)
                    {
                        if (headerUploader == null)
                        {
                            headerUploader = new ImageUploadApi(this);
                        }
                        DeviceUtils.hideSoftInput(this);
                        gotoLoading();
                        headerUploader.uploadImage(UploadToken.TokenUsage.userheader, localUri, new HeaderUploadCallback(this));
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    
    /**
     * Shared with the birthday picker listener, so the picked date lands in the same view that
     * saveUserInfo parses.
     */
    public static TextView getBirthdayView(UserInfoActivity activity)
    {
        return activity.tvbirthday;
    }
    
    public static void openPage(UserInfoActivity activity, Class c)
    {
        activity.startActivity(c);
    }
    
    public static SimpleDateFormat getDateFormat(UserInfoActivity activity)
    {
        return activity.dateFormat;
    }
    
    public static void refreshUserInfo(UserInfoActivity activity)
    {
        activity.fillUserInfo();
    }
    
    public static MThumbImageView getHeaderImage(UserInfoActivity activity)
    {
        return activity.imgheader;
    }
    
    public static UserProfile getUserInfo(UserInfoActivity activity)
    {
        return activity.userInfo;
    }
    
    private void fillUserInfo()
    {
        // The cast assumes LoginManager.get() returns a UserProfile; the form then shows that
        // clone.
        userInfo = (UserProfile) LoginManager.get().clone();
        imgheader.setImageUrl(userInfo.header);
        tvname.setText(userInfo.name);
        // Gender 0 checks male and any other value checks female, matching the 0/1 that
        // saveUserInfo writes back.
        if (userInfo.gender == 0)
            rbmale.setChecked(true);
        else
            rbfemale.setChecked(true);
        
        tvmobile.setText(userInfo.mobile);
        // The birthday is stored as a number and shown through StringUtils.formatDate;
        // saveUserInfo parses it back with yyyy-MM-dd.
        tvbirthday.setText(StringUtils.formatDate(userInfo.birthday));
        tvschool.setText(userInfo.school);
        tvsignature.setText(userInfo.signature);
    }
    
    public static void saveUserInfo(UserInfoActivity activity)
    {
        // Fields are written into userInfo as they are read, so a check that fails later leaves
        // earlier edits, even an empty name, in userInfo until fillUserInfo replaces it.
        activity.userInfo.name = activity.tvname.getText().toString().trim();
        
        if (StringUtils.isEmpty(activity.userInfo.name))
        {
            activity.showToastMessage(activity.getString(R.string.verifyinput_plsinput, activity.getString(R.string.userinfo_name)));
            DeviceUtils.showSoftInput(activity, activity.tvname);
            activity.tvname.requestFocus();
            return;
        }
        
        // Female checked gives 1, anything else gives 0.
        activity.userInfo.gender = activity.rbfemale.isChecked() ? 1 : 0;
        
        String birthday = activity.tvbirthday.getText().toString().trim();
        try
        {
            // A blank date gives 0, and text that does not parse also gives 0 with no message, so
            // a bad birthday never blocks saving.
            activity.userInfo.birthday = StringUtils.isEmpty(birthday) ? 0 : activity.dateFormat.parse(birthday).getTime();
        }
        catch (ParseException e)
        {
            activity.userInfo.birthday = 0;
        }
        
        activity.userInfo.mobile = activity.tvmobile.getText().toString().trim();
        
        // Mobile is optional: an empty value passes, and only non-empty text must satisfy
        // isValidPhone.
        if (!StringUtils.isEmpty(activity.userInfo.mobile) && !StringUtils.isValidPhone(activity.userInfo.mobile))
        {
            activity.showToastMessage(R.string.validcode_request_validphone);
            DeviceUtils.showSoftInput(activity, activity.tvmobile);
            activity.tvmobile.requestFocus();
            return;
        }
        activity.userInfo.school = activity.tvschool.getText().toString().trim();
        activity.userInfo.signature = activity.tvsignature.getText().toString().trim();
        
        DeviceUtils.hideSoftInput(activity);
        // The loading view is shown before UserApi is created and updateProfile is called;
        // UpdateInfoCallback receives the activity to handle the result.
        activity.gotoLoading();
        if (activity.userApi == null)
        {
            activity.userApi = new UserApi(activity);
        }
        activity.userApi.updateProfile(activity.userInfo, new UpdateInfoCallback(activity));
    }
}
