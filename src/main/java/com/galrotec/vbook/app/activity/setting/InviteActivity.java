/*
 * Lets the user invite others by sharing through one of several channels, with a separate listener
 * object for each button. shareTo creates a PlatformApi the first time it is needed, shows the
 * loading state and asks the API to load share parameters for the given channel, passing a
 * callback that also holds the channel. onShareResult takes loaded Announcement data and calls the
 * matching share method inherited from BaseShareActivity. The success hooks below turn each
 * platform's success into a toast that names that platform.
 */
package com.galrotec.vbook.app.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseShareActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.InviteBackListener;
import unnamed.InviteQqListener;
import unnamed.InviteShareCallback;
import unnamed.InviteSinaListener;
import unnamed.InviteTelebookListener;
import unnamed.InviteWechatListener;
import unnamed.InviteWechatMomentListener;
import unnamed.PlatformApi;
import unnamed.SharePlatform;
import unnamed.Announcement;

public class InviteActivity extends BaseShareActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private View btnwechat;
    @ViewInject
    private View btnwechatmoment;
    @ViewInject
    private View btnqq;
    @ViewInject
    private View btnsina;
    @ViewInject
    private View btntelebook;
    /**
     * Created by the first shareTo call and reused after that.
     */
    private PlatformApi sharePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setOnBackListener(new InviteBackListener(this));
        this.btnwechat.setOnClickListener(new InviteWechatListener(this));
        this.btnwechatmoment.setOnClickListener(new InviteWechatMomentListener(this));
        this.btnqq.setOnClickListener(new InviteQqListener(this));
        this.btnsina.setOnClickListener(new InviteSinaListener(this));
        this.btntelebook.setOnClickListener(new InviteTelebookListener(this));
    }

    /**
     * The channel goes both to the loader and to the callback, so the callback knows which
     * platform the request was for.
     */
    public static void shareTo(InviteActivity activity, final SharePlatform channel) {
        if (activity.sharePresenter == null) {
            activity.sharePresenter = new PlatformApi(activity);
        }
        activity.gotoLoading();
        activity.sharePresenter.loadPlatforms(channel, new InviteShareCallback(activity, channel));

    }

    // Hands the loaded share info to the matching platform.
    public static void onShareResult(InviteActivity activity, SharePlatform channel, Announcement info) {
        // Only four channels are dispatched; any other SharePlatform value, or null, falls through
        // every branch and nothing is shared.
        if (channel == SharePlatform.wechat) {
            activity.shareToWechat(info);
        } else if (channel == SharePlatform.wechatmoment) {
            activity.shareToWechatMoments(info);
        } else if (channel == SharePlatform.qq) {
            activity.shareToQq(info);
        } else if (channel == SharePlatform.sina) {
            activity.shareToSina(info);
        }
    }

    public static void showShareParamError(InviteActivity activity) {
        activity.showToastMessage(R.string.share_getparam_error);
    }

    /**
     * Lets the listener classes open another screen through this activity's startActivity(Class).
     */
    public static void startTargetActivity(InviteActivity activity, Class c) {
        activity.startActivity(c);
    }

    public static void showToast(InviteActivity activity, String message) {
        activity.showToastMessage(message);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
    }

    /**
     * Each success hook passes its own channel to showShareSuccess, so the toast names the
     * platform that reported success.
     */
    @Override
    public final void onWechatShareSucceeded() {
        showShareSuccess(SharePlatform.wechat);
    }

    @Override
    public final void onWechatMomentsShareSucceeded() {
        showShareSuccess(SharePlatform.wechatmoment);
    }

    @Override
    public final void onQqShareSucceeded() {
        showShareSuccess(SharePlatform.qq);
    }

    @Override
    public final void onSinaShareSucceeded() {
        showShareSuccess(SharePlatform.sina);
    }

    /**
     * Formats share_succ with the platform's display string; for example, a Sina success formats
     * share_succ around share_sina. A channel outside these four shows no toast.
     */
    private void showShareSuccess(final SharePlatform channel) {
        if (channel == SharePlatform.sina) {
            showToastMessage(getString(R.string.share_succ, new Object[]{getString(R.string.share_sina)}));
        } else if (channel == SharePlatform.qq) {
            showToastMessage(getString(R.string.share_succ, new Object[]{getString(R.string.share_qq)}));
        } else if (channel == SharePlatform.wechat) {
            showToastMessage(getString(R.string.share_succ, new Object[]{getString(R.string.share_wechat)}));
        } else if (channel == SharePlatform.wechatmoment) {
            showToastMessage(getString(R.string.share_succ, new Object[]{getString(R.string.share_wechatmoment)}));
        }
    }

}
