/*
 * Renders one ad as a thumbnail with a title. onApplyData loads the ad's picture URL into the
 * thumb view and its title into the text view. Taps on the picture or on the whole item go to one
 * AdsItemClickListener built with this item. The static accessors give that listener the bound ad
 * and the context.
 */
package com.galrotec.vbook.app.view.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

import unnamed.Ad;
import unnamed.AdsItemClickListener;

public class AdsItem extends MRelativeLayout<Ad> {
    @ViewInject
    private MThumbImageView imgpicture;
    @ViewInject
    private TextView tvtitle;

    public AdsItem(Context paramContext) {
        super(paramContext);
    }

    public AdsItem(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public static Ad getItemData(AdsItem i) {
        return i.data;
    }

    public static Context getViewContext(AdsItem i) {
        return i.mContext;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_book_ads_item;
    }

    @Override
    protected final void onApplyData() {
        this.imgpicture.setImageUrl(this.data.picture);
        // Both fields are read from data without a null check, so an ad must be bound first.
        this.tvtitle.setText(this.data.title);
    }

    @Override
    protected final void onBindListener() {
        super.onBindListener();
        AdsItemClickListener listener = new AdsItemClickListener(this);
        // The same listener instance handles the image and the item itself, so a tap on either
        // reaches identical code.
        imgpicture.setOnClickListener(listener);
        setOnClickListener(listener);
    }
}
