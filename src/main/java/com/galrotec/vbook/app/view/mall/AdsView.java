/*
 * Shows a paged ad banner with a dot indicator, driven by a delayed message on
 * AdsAutoScrollHandler. onApplyData sizes the banner from the screen width and sets
 * AdsPagerAdapter on the pager. It also resets the dots to the first of the ads, rebinds the first
 * cached AdsItem and schedules the message. The handler, adapter and page-change listener are
 * built with this view and reach its pager, dot bar, items and data through the static accessors.
 * Pending messages are dropped when the data is empty and on detach.
 */
package com.galrotec.vbook.app.view.mall;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MLinearLayout;
import com.galrotec.vbook.widget.switchtab.SwitchNaviBar;

import java.util.ArrayList;

import unnamed.Ad;
import unnamed.AdsAutoScrollHandler;
import unnamed.AdsPageChangeListener;
import unnamed.AdsPagerAdapter;
import unnamed.ScreenInfo;

public class AdsView extends MLinearLayout<ArrayList<Ad>> {
    /**
     * Filled only through setItems; onApplyData reads it and tolerates a null or empty array or a
     * null first entry.
     */
    private AdsItem[] items;
    @ViewInject
    private View rlroot;
    @ViewInject
    private ViewPager uvcontainer;
    @ViewInject
    private SwitchNaviBar uvdotbar;
    @ViewInject
    private View vwsep;
    @ViewInject
    private View vwsep2;
    private Handler mHandler = new AdsAutoScrollHandler(this);
    private PagerAdapter mPagerAdapter = new AdsPagerAdapter(this);

    public AdsView(Context paramContext) {
        super(paramContext);
    }

    public AdsView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public static ArrayList<Ad> getData(AdsView v) {
        return v.data;
    }

    public static AdsItem[] getItems(AdsView v) {
        return v.items;
    }

    public static void setItems(AdsView v, AdsItem[] items) {
        v.items = items;
    }

    public static SwitchNaviBar getNaviBar(AdsView v) {
        return v.uvdotbar;
    }

    public static ViewPager getViewPager(AdsView v) {
        return v.uvcontainer;
    }

    public static Context getViewContext(AdsView v) {
        return v.mContext;
    }

    public static Handler getHandler(AdsView v) {
        return v.mHandler;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_book_ads;
    }

    @Override
    protected final void initView(Context paramContext) {
        super.initView(paramContext);
        setOrientation(VERTICAL);
    }

    @Override
    protected final void onApplyData() {
        // Null or empty data hides the banner and cancels pending messages, so no scroll message
        // stays queued for an empty banner.
        if ((this.data == null) || (this.data.size() <= 0)) {
            setVisibility(View.GONE);
            this.mHandler.removeCallbacksAndMessages(null);
            return;
        }
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.rlroot.getLayoutParams();
        // Height is screenWidth times 0.46296, truncated; for example, a 1080 px wide screen gives
        // 499 px. rlroot must carry LinearLayout params for the cast to hold.
        localLayoutParams.height = ((int) (ScreenInfo.getInstance().screenWidth * 0.46296F));
        this.rlroot.setLayoutParams(localLayoutParams);
        this.rlroot.requestLayout();
        setVisibility(View.VISIBLE);
        // The dot count equals the ad count, with dot 0 selected.
        this.uvdotbar.setCountAndSelect(this.data.size(), 0);
        this.uvcontainer.setAdapter(this.mPagerAdapter);
        // Only the first item is rebound here; other items are left to whatever fills the items
        // array.
        if ((this.items != null) && (this.items.length > 0) && (this.items[0] != null)) {
            this.items[0].setData(this.data.get(0));
        }
        // Auto-scroll to the next ad after five seconds.
        this.mHandler.removeCallbacksAndMessages(null);
        // Clearing first keeps at most one delayed message of type 0 queued, however often data is
        // applied.
        this.mHandler.sendEmptyMessageDelayed(0, 5000L);
    }

    @Override
    protected final void onBindListener() {
        super.onBindListener();
        this.uvcontainer.setOnPageChangeListener(new AdsPageChangeListener(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping pending messages here keeps the handler from acting on this view after it
        // leaves the window.
        this.mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setVisibility(int visibility) {
        // Applies the visibility to the banner root and both separators instead of calling super,
        // so this method never changes the AdsView layout's own visibility.
        this.rlroot.setVisibility(visibility);
        this.vwsep.setVisibility(visibility);
        this.vwsep2.setVisibility(visibility);
    }
}
