package com.galrotec.vbook.activity;

import android.os.Handler;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galrotec.vbook.R;

import unnamed.Announcement;
import unnamed.WechatShareListener;
import unnamed.WechatMomentsShareListener;
import unnamed.QQShareListener;
import unnamed.WeiboShareListener;
import unnamed.ShareMessageHandler;
import unnamed.ShareSdkManager;

/**
 * Share base: each method sets a per-platform listener, then sends share type 4 with the fields of
 * the Announcement.
 */
public abstract class BaseShareActivity extends LoadingActivity {
    public Handler mHandler = new ShareMessageHandler(this);

    /**
     * The listener must be set before share(), or the result callback goes to whatever listener
     * was set earlier.
     */
    protected final void shareToQq(Announcement info) {
        ShareSdkManager.getInstance().getQQ().setPlatformActionListener(new QQShareListener(this));
        QQ.ShareParams qqParam = new QQ.ShareParams();
        qqParam.setShareType(4);
        qqParam.setTitle(info.title);
        qqParam.setTitleUrl(info.url);
        qqParam.setText(info.content);
        qqParam.setImageUrl(info.pic);
        ShareSdkManager.getInstance().getQQ().share(qqParam);
    }

    /**
     * Weibo gets only text and image; title and url are not sent.
     */
    protected final void shareToSina(Announcement info) {
        ShareSdkManager.getInstance().getSinaWeibo().setPlatformActionListener(new WeiboShareListener(this));
        SinaWeibo.ShareParams sinaParam = new SinaWeibo.ShareParams();
        sinaParam.setShareType(4);
        sinaParam.setText(info.content);
        sinaParam.setImageUrl(info.pic);
        ShareSdkManager.getInstance().getSinaWeibo().share(sinaParam);
    }

    protected final void shareToWechat(Announcement info) {
        ShareSdkManager.getInstance().getWechat().setPlatformActionListener(new WechatShareListener(this));
        Wechat.ShareParams wechatParam = new Wechat.ShareParams();
        wechatParam.setShareType(4);
        wechatParam.setTitle(info.title);
        wechatParam.setText(info.content);
        wechatParam.setImageUrl(info.pic);
        wechatParam.setUrl(info.url);
        ShareSdkManager.getInstance().getWechat().share(wechatParam);
    }

    protected final void shareToWechatMoments(Announcement info) {
        ShareSdkManager.getInstance().getWechatMoments().setPlatformActionListener(new WechatMomentsShareListener(this));
        WechatMoments.ShareParams wechatMomentsParam = new WechatMoments.ShareParams();
        wechatMomentsParam.setShareType(4);
        wechatMomentsParam.setTitle(info.title);
        wechatMomentsParam.setText(info.content);
        wechatMomentsParam.setImageUrl(info.pic);
        wechatMomentsParam.setUrl(info.url);
        ShareSdkManager.getInstance().getWechatMoments().share(wechatMomentsParam);
    }

    /**
     * Success hooks can be overridden, but failure hooks are final. Each builds the message by
     * formatting share_succ or share_error with the platform's display name.
     */
    public void onWechatShareSucceeded() {
        showToastMessage(getString(R.string.share_succ, new Object[]{getString(R.string.share_wechat)}));
    }

    public final void onWechatShareFailed() {
        showToastMessage(getString(R.string.share_error, new Object[]{getString(R.string.share_wechat)}));
    }

    public void onWechatMomentsShareSucceeded() {
        showToastMessage(getString(R.string.share_succ, new Object[]{getString(R.string.share_wechatmoment)}));
    }

    public final void onWechatMomentsShareFailed() {
        showToastMessage(getString(R.string.share_error, new Object[]{getString(R.string.share_wechatmoment)}));
    }

    public void onQqShareSucceeded() {
        showToastMessage(getString(R.string.share_succ, new Object[]{getString(R.string.share_qq)}));
    }

    public final void onQqShareFailed() {
        showToastMessage(getString(R.string.share_error, new Object[]{getString(R.string.share_qq)}));
    }

    public void onSinaShareSucceeded() {
        showToastMessage(getString(R.string.share_succ, new Object[]{getString(R.string.share_sina)}));
    }

    public final void onSinaShareFailed() {
        showToastMessage(getString(R.string.share_error, new Object[]{getString(R.string.share_sina)}));
    }
}
