/*
 * Builds a dialog, anchored to the bottom by default, from a fixed layout or a custom view.
 * DialogBuilder holds the settings. create() inflates the view and builds the MDialog, whose
 * constructor sets gravity, animation and content. It then looks up the standard android ids for
 * icon, title, content, message, button1 and button2, and fills or hides each view it finds.
 * Button clicks go through PositiveClickListener and NegativeClickListener, which tag the button
 * and may dismiss. DismissListener reads those tags so that it calls the negative listener only
 * when no button caused the dismissal. In onStart, a full-width dialog is stretched to the display
 * width.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.vbook.R;

public final class MDialog extends Dialog {
    /**
     * Read in onStart to stretch the window to the display width.
     */
    protected boolean fullWidth;

    /**
     * requestWindowFeature must run before setContentView, as Android requires; the content is set
     * here so create() can find child views by id right after construction.
     */
    protected MDialog(Context context, View view, int gravity, int animStyle, boolean fullWidth, boolean cancelable) {
        super(context, R.style.MDialogStyle);
        this.fullWidth = fullWidth;

        Window window = this.getWindow();
        window.setGravity(gravity);
        // An animStyle of 0 means unset and falls back to the platform dialog animation.
        window.setWindowAnimations(animStyle == 0 ? android.R.style.Animation_Dialog : animStyle);

        // This controls only cancel on outside touch; the Dialog stays cancelable by the back key
        // by default.
        this.setCanceledOnTouchOutside(cancelable);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(view);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Applied on every start, once the window exists; the height stays wrap_content.
        if (fullWidth) {
            WindowManager manager = (WindowManager) this.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            this.getWindow().setLayout(manager.getDefaultDisplay().getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected final void onStop() {
    }

    /**
     * Mutable settings holder with public fields. Each create() call builds a new dialog from the
     * current values.
     */
    public static final class DialogBuilder {
        /**
         * When true, a button click dismisses the dialog after that button's listener runs.
         */
        public boolean autoDismiss;
        public String positiveText;
        /**
         * Window gravity; Gravity.BOTTOM by default.
         */
        public int mGravity;
        /**
         * 0 selects the platform dialog animation.
         */
        private int animStyle;
        private boolean fullWidth;
        private boolean mCancelable;
        /**
         * Drawable resource id; only values above 0 show the icon, and any other value hides it.
         */
        public int mIcon;
        public CharSequence mTitle;
        public CharSequence message;
        /**
         * When set, this view is placed into the android.R.id.content container in place of the
         * message.
         */
        private View mContentView;
        public View.OnClickListener positiveListener;
        /**
         * Defaults: auto-dismiss on, bottom gravity, full width, and cancel on outside touch.
         */
        public DialogBuilder(Context context) {
            mContext = context;
            autoDismiss = true;
            mGravity = Gravity.BOTTOM;
            fullWidth = true;
            mCancelable = true;
        }
        /**
         * A whole dialog layout used instead of the default layout.
         */
        public View customView;
        public Context mContext;
        public String negativeText;
        public final MDialog create() {
            // With no custom view, the default layout is inflated anew for each create() call.
            View view = customView;
            if (view == null) {
                view = LayoutInflater.from(this.mContext)
                        .inflate(R.layout.widget_mdialog, null);
            }

            MDialog dialog = new MDialog(this.mContext, view, mGravity, animStyle, fullWidth,
                    mCancelable);

            // Every lookup below tolerates a missing id, so a custom layout may leave out any of
            // these views.
            ImageView ivIcon = (ImageView) dialog.findViewById(android.R.id.icon);
            if (ivIcon != null) {
                if (mIcon > 0) {
                    ivIcon.setImageResource(mIcon);
                    ivIcon.setVisibility(View.VISIBLE);
                } else {
                    ivIcon.setVisibility(View.GONE);
                }
            }

            TextView tvTitle = (TextView) dialog.findViewById(android.R.id.title);
            if (tvTitle != null) {
                // TextUtils.isEmpty treats null and "" alike, so the title is hidden in both
                // cases.
                if (!TextUtils.isEmpty(mTitle)) {
                    tvTitle.setText(mTitle);
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            }

            // A content view takes precedence: the message view is then neither filled nor hidden.
            if (mContentView != null) {
                ViewGroup llCustomView = (ViewGroup) dialog.findViewById(android.R.id.content);
                if (llCustomView != null) {
                    // Removes the default children of the content container before adding
                    // mContentView.
                    llCustomView.removeAllViews();
                    llCustomView.addView(mContentView);
                }
            } else {
                TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
                if (tvMessage != null) {
                    if (!TextUtils.isEmpty(message)) {
                        tvMessage.setText(message);
                        tvMessage.setVisibility(View.VISIBLE);
                    } else {
                        tvMessage.setVisibility(View.GONE);
                    }
                }
            }

            TextView tvPositive = (TextView) dialog.findViewById(android.R.id.button1);
            if (tvPositive != null) {
                if (!TextUtils.isEmpty(positiveText)) {
                    tvPositive.setText(positiveText);
                    tvPositive.setVisibility(View.VISIBLE);
                    // The listener is given the button so it can tag it; that tag is what stops
                    // DismissListener from calling the negative listener.
                    tvPositive.setOnClickListener(new PositiveClickListener(this, tvPositive, dialog));
                } else {
                    tvPositive.setVisibility(View.GONE);
                }
            }

            TextView tvNegative = (TextView) dialog.findViewById(android.R.id.button2);
            if (tvNegative != null) {
                if (!TextUtils.isEmpty(negativeText)) {
                    tvNegative.setText(negativeText);
                    tvNegative.setVisibility(View.VISIBLE);
                    tvNegative.setOnClickListener(new NegativeClickListener(this, tvNegative, dialog));
                } else {
                    tvNegative.setVisibility(View.GONE);
                }
            }

            // Shares the button views that the click listeners tag, which is how it tells a button
            // dismissal from any other.
            dialog.setOnDismissListener(new DismissListener(this, tvPositive, tvNegative));

            // ADJUST_PAN shifts the window instead of resizing it when the soft keyboard opens.
            dialog.getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            return dialog;
        }
        /**
         * Called on a negative click and on any dismissal that no button caused.
         */
        public View.OnClickListener negativeListener;

    }
}
