package com.galrotec.vbook.widget.slidingmenu;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import unnamed.MenuPageSelectedListener;
import unnamed.SavedStateCreator;

/**
 * Holds the content (above) and the menu (behind) views; page 0 shows the menu, 1 the content, 2
 * the secondary menu.
 */
public class SlidingMenu extends RelativeLayout {
    public final CustomViewAbove viewAbove;
    public final ViewBehind viewBehind;
    OnOpenListener openListener, secondaryOpenListener;
    OnCloseListener closeListener;

    public SlidingMenu(Context context) {
        super(context);
        viewBehind = new ViewBehind(context);
        viewAbove = new CustomViewAbove(context);
        viewAbove.viewBehind = viewBehind;
        viewAbove.listener = new MenuPageSelectedListener(this);
        addView(viewBehind, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(viewAbove, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public static String getLogTag() {
        return "SlidingMenu";
    }

    public static OnOpenListener getOpenListener(SlidingMenu menu) {
        return menu.openListener;
    }

    public static OnCloseListener getCloseListener(SlidingMenu menu) {
        return menu.closeListener;
    }

    public static OnOpenListener getSecondaryOpenListener(SlidingMenu menu) {
        return menu.secondaryOpenListener;
    }

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public static final class ViewBehind extends FrameLayout {
        public View content;
        public View secondaryContent;
        public boolean childrenEnabled;

        public ViewBehind(Context context) {
            super(context);
        }
    }

    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        public SavedState(Parcel in, byte unused) {
            super(in);
        }
    }
}
