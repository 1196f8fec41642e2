package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.book.CommentActivity;

/**
 * The rating row shows while the soft keyboard is up: a root that shrinks by more than an item
 * width shows it above the toolbar, one that grows back by as much hides it.
 */
public final class CommentLayoutChangeListener implements View.OnLayoutChangeListener {
    final CommentActivity activity;

    public CommentLayoutChangeListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom == 0) {
            return;
        }
        int width = CommentActivity.getItemWidth(activity);
        if (oldBottom - bottom > width) {
            CommentActivity.getRatingLayout(activity).setVisibility(View.VISIBLE);
        } else if (bottom - oldBottom > width) {
            CommentActivity.getRatingLayout(activity).setVisibility(View.GONE);
        } else {
            return; // no keyboard change: asking for layout here would lay out again and again
        }
        CommentActivity.getToolbar(activity).requestLayout();
    }
}
