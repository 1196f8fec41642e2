/*
 * Builds the "mine" page header and its menu. onApplyData reads the login state from LoginManager
 * each time it runs. When logged in, it fills the avatar, the name with a gender icon and the
 * signature. When not, it clears the avatar and shows only the not-logged-in text. onBindListener
 * wires the avatar and the user-info block to one shared login listener, and each menu button to
 * its own listener, all built with this view. The static openPage and getContext let those
 * listener classes start activities and reach the context. The view carries no data, and
 * setCallback just hands its argument to setData.
 */
package com.galrotec.vbook.app.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

import unnamed.MineAddressClickListener;
import unnamed.MineBookmarkClickListener;
import unnamed.MineFavClickListener;
import unnamed.MineInviteClickListener;
import unnamed.MineLoginClickListener;
import unnamed.MineOrderClickListener;
import unnamed.MineSettingClickListener;
import unnamed.UserProfile;
import unnamed.LoginManager;

/**
 * 我的
 */
public class IndexView extends MRelativeLayout<Void> {

    @ViewInject
    private MThumbImageView imgheader;

    @ViewInject
    private TextView tvname;

    @ViewInject
    private TextView tvsinature;

    @ViewInject
    private TextView tvnotlogin;

    @ViewInject
    private TextView btnorder;

    @ViewInject
    private TextView btnfav;

    @ViewInject
    private TextView btnaddr;

    @ViewInject
    private TextView btninvite;

    @ViewInject
    private TextView btnbookmark;

    @ViewInject
    private TextView btnsetting;

    @ViewInject
    private View lluserinfo;

    public IndexView(Context context) {
        super(context);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.view_main_mine;
    }

    @Override
    public final void onApplyData() {
        // Read on every apply, so calling setCallback again after a login or logout switches
        // between the two layouts.
        if (LoginManager.get().isLogin()) {
            // LoginManager.get() returns the UserProfile itself, so the object that answered
            // isLogin also supplies the fields.
            UserProfile profile = LoginManager.get();
            imgheader.setImageUrl(profile.header);
            tvname.setText(profile.name);
            // Only the right-hand compound drawable is set. The zeros leave the left, top and
            // bottom sides without a drawable.
            tvname.setCompoundDrawablesWithIntrinsicBounds(0, 0, profile.getGenderResId(), 0);
            tvsinature.setText(profile.signature);
            // Each branch sets the visibility of all three text views, so the result does not
            // depend on the previous state.
            tvname.setVisibility(VISIBLE);
            tvsinature.setVisibility(VISIBLE);
            tvnotlogin.setVisibility(GONE);
        } else {
            imgheader.setImageUrl("");
            tvname.setVisibility(GONE);
            tvsinature.setVisibility(GONE);
            tvnotlogin.setVisibility(VISIBLE);
        }
    }

    @Override
    protected final void onBindListener() {
        super.onBindListener();
        // One listener instance serves both the avatar and the user-info block, so a tap on either
        // follows the same path.
        MineLoginClickListener loginListener = new MineLoginClickListener(IndexView.this);
        imgheader.setOnClickListener(loginListener);
        lluserinfo.setOnClickListener(loginListener);
        btnorder.setOnClickListener(new MineOrderClickListener(IndexView.this));
        btnfav.setOnClickListener(new MineFavClickListener(IndexView.this));
        btnaddr.setOnClickListener(new MineAddressClickListener(IndexView.this));
        btninvite.setOnClickListener(new MineInviteClickListener(IndexView.this));
        btnbookmark.setOnClickListener(new MineBookmarkClickListener(IndexView.this));
        btnsetting.setOnClickListener(new MineSettingClickListener(IndexView.this));
    }

    public static void openPage(IndexView view, Class clazz) {
        // Delegates to the inherited startActivity with the given class. It is exposed statically
        // so the menu listener classes can open pages.
        view.startActivity(clazz);
    }

    public final void setCallback(Void v) {
        setData(v);
    }

    public static Context getContext(IndexView view) {
        return view.mContext;
    }
}
