/*
 * FrameLayout container used to wrap a single view. It saves and restores only its own instance
 * state, so the child views' state is neither written to nor read from the container. wrap moves
 * the view's layout params onto the wrapper and makes the view fill it.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class ViewWrapper extends FrameLayout {

    private ViewWrapper(Context context) {
        super(context);
    }

    @Override
    protected final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    @Override
    protected final void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }


    static ViewGroup wrap(View view) {
        ViewWrapper ret = new ViewWrapper(view.getContext());
        final ViewGroup.LayoutParams src = view.getLayoutParams();
        // The params are kept only when the view already had some, which lets the wrapper sit in
        // the parent exactly where the view would have.
        if (src != null) {
            ret.setLayoutParams(src);
        }

        // The old params are replaced before addView, so the view fills the wrapper rather than
        // keeping params meant for its former parent.
        view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        ret.addView(view);
        return ret;
    }
}
