/*
 * Thumbnail view that loads imageUrl through the app's image loader and shows defaultResId as
 * background when the URL is empty. updateImage is the common entry point: it skips work when
 * loadState is 1 or 2 and the URL is unchanged. Otherwise it resets state and starts a load,
 * either through loadImage with a default or placeholder resource or through reloadImage.
 * Detaching resets loadState, so attaching again reloads the image that MRecycleImageView cleared
 * on detach.
 */
package com.galrotec.vbook.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galrotec.vbook.R;

import unnamed.AppInitializer;
import unnamed.ThumbClickListener;
import unnamed.ThumbLoadListener;
import unnamed.ThumbLoadProcessor;

public class MThumbImageView extends MRecycleImageView {
    public String imageUrl;
    public int defaultResId;
    public int errorResId;
    public int loadState;
    public MRecycleImageView.RecycleListener recycleListener;
    public MImageView.BitmapProvider bitmapProvider;
    public int cornerRadius;
    public String imageTag;
    public View.OnClickListener clickListener;
    public boolean cropToFit;
    protected Handler mHandler;
    protected boolean loadingEnabled;
    protected int placeholderResId;
    protected boolean customClick;
    /**
     * readAttributes runs inside the superclass constructor before this body, so the fields it
     * sets must keep having no initializers, or Java would reset them afterwards.
     */
    public MThumbImageView(Context context) {
        super(context);
        this.mHandler = new Handler();
        // With loadingEnabled false and no URL, this ends in reloadImage clearing the image and
        // setting defaultResId as background; an id of 0 removes the background.
        updateImage(null, false);
    }

    public MThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mHandler = new Handler();
        updateImage(null, false);
    }

    public MThumbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mHandler = new Handler();
        updateImage(null, false);
    }

    private void loadImage(int resId) {
        if (TextUtils.isEmpty(this.imageUrl)) {
            this.setImageDrawable(null);
            this.setBackgroundResource(this.defaultResId);
        } else {
            // loadState 1 is set before the loader call, so a repeated updateImage with the same
            // URL does nothing in the meantime.
            this.loadState = 1;
            AppInitializer.getImageLoader().loadImage(this, this.imageUrl, false, new ThumbLoadListener(this, resId));
        }
    }

    @Override
    protected final void readAttributes(AttributeSet attrs, int defStyle) {
        super.readAttributes(attrs, defStyle);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MImageView, defStyle, 0);
        this.imageTag = ta.getString(4);
        this.placeholderResId = ta.getResourceId(0, 0);
        this.defaultResId = ta.getResourceId(1, 0);
        this.errorResId = ta.getResourceId(2, 0);
        this.cropToFit = ta.getBoolean(9, false);
        this.cornerRadius = (int) ta.getDimension(10, 0.0f);
        // Custom click defaults to true: the internal listener is installed through super, so
        // later setOnClickListener calls only store clickListener instead of replacing it.
        this.customClick = ta.getBoolean(3, true);
        if (this.customClick) {
            super.setOnClickListener(new ThumbClickListener(this));
        }
        ta.recycle();
    }

    public final void setRecycleListener(MRecycleImageView.RecycleListener listener) {
        this.recycleListener = listener;
    }

    public final void updateImage(String imgUrl, boolean isLocalRes) {
        // The load is skipped only when loadState is 1 or 2 and the URL matches (both null or
        // equal): setImageUrl with the same URL while the state is 1 does nothing, while a
        // different URL always restarts.
        if ((this.loadState != 2 && this.loadState != 1) || (imgUrl == null && this.imageUrl != null) || (imgUrl != null && !imgUrl.equals(this.imageUrl))) {
            this.imageUrl = imgUrl;
            this.loadState = 0;
            if (isLocalRes) {
                loadImage(this.defaultResId);
            } else if (this.loadingEnabled) {
                loadImage(this.placeholderResId);
            } else {
                reloadImage();
            }
        }
    }

    public final void setDefaultResource() {
        this.defaultResId = R.drawable.default_image;
    }

    public final void clearPlaceholderResource() {
        this.placeholderResId = 0;
    }

    public final void setErrorResource() {
        this.errorResId = R.drawable.default_image;
    }

    public final void disableLoading() {
        this.loadingEnabled = false;
    }

    public final void reloadImage() {
        if (TextUtils.isEmpty(this.imageUrl)) {
            this.setImageDrawable(null);
            this.setBackgroundResource(this.defaultResId);
        } else {
            this.loadState = 1;
            AppInitializer.getImageLoader().loadImage(this, this.imageUrl, true, new ThumbLoadProcessor(this));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow set loadState to 0 and the superclass detach cleared the drawable,
        // so this call loads the same URL again.
        updateImage(this.imageUrl, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.loadState = 0;
    }

    public final void setImageUrl(String imageUrl) {
        updateImage(imageUrl, false);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        if (this.customClick) {
            this.clickListener = l;
        } else {
            super.setOnClickListener(l);
        }
    }
}
