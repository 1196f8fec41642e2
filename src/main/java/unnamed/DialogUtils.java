/*
 * Builds and shows a two-button dialog from the widget_mdialog layout, with a default alert title
 * and OK and Cancel labels taken from string resources. The public overloads turn a resource ID or
 * text into a message and funnel into the five-argument show. That method fills an
 * MDialog.DialogBuilder field by field, creates the dialog, shows it and returns it so the caller
 * can keep a handle. The remaining public methods are aliases that forward unchanged to the
 * two-argument-message overloads.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.galrotec.vbook.R;

/**
 * 集合dialog
 */
public final class DialogUtils
{

    /**
     * The message resource is resolved with getString here, so the downstream overloads only deal
     * with text.
     */
    public static MDialog show(Context context, int strResId, View.OnClickListener listener)
    {
        return show(context, context.getString(R.string.dialog_alert),
                context.getString(strResId), listener);
    }

    public static MDialog show(Context context, CharSequence message, View.OnClickListener listener)
    {
        return show(context, context.getResources().getString(R.string.dialog_alert),
                message, listener);
    }

    /**
     * Passes a null negative listener, so these dialogs still show a Cancel button but attach no
     * listener of their own to it.
     */
    private static MDialog show(Context context, CharSequence title, CharSequence message,
                                View.OnClickListener listener)
    {
        return show(context, title, message, listener, null);
    }


    /**
     * Builder fields are assigned directly rather than through setters. The custom view is
     * inflated with no parent, so its root layout parameters are not taken from any container.
     */
    public static MDialog show(Context context, CharSequence title, CharSequence message,
                               View.OnClickListener positiveListener, View.OnClickListener negativeListener)
    {
        String strDialogOK = context.getResources().getString(R.string.dialog_ok);
        String strDialogCancel = context.getResources().getString(R.string.dialog_cancel);


        MDialog.DialogBuilder builder = new MDialog.DialogBuilder(context);
        builder.customView = LayoutInflater.from(builder.mContext).inflate(R.layout.widget_mdialog, null);
        builder.mGravity = Gravity.CENTER_VERTICAL;
        builder.mIcon = 0;
        builder.mTitle = title;
        builder.message = message;
        builder.positiveText = strDialogOK;
        builder.positiveListener = positiveListener;
        builder.negativeText = strDialogCancel;
        builder.negativeListener = negativeListener;
        // The dialog is shown before it is returned, so every overload displays it immediately and
        // callers must not call show again.
        MDialog dlg = builder.create();

        dlg.show();

        return dlg;
    }

    /**
     * The confirm-style aliases all behave identically to show with the same arguments.
     */
    public static MDialog showConfirmDialog(Context context, int strResId, View.OnClickListener listener)
    {
        return show(context, strResId, listener);
    }

    public static MDialog showConfirmDialog(Context context, CharSequence message, View.OnClickListener listener)
    {
        return show(context, message, listener);
    }

    public static MDialog showConfirm(Context context, int strResId, View.OnClickListener listener)
    {
        return show(context, strResId, listener);
    }

    public static MDialog showConfirm(Context context, CharSequence message, View.OnClickListener listener)
    {
        return show(context, message, listener);
    }

    public static MDialog confirm(Context context, int strResId, View.OnClickListener listener)
    {
        return show(context, strResId, listener);
    }

    public static MDialog showDialog(Context context, int strResId, View.OnClickListener listener)
    {
        return show(context, strResId, listener);
    }
}
