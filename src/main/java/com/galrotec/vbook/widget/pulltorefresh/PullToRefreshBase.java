/*
 * Stacks an optional header, the content view and an optional footer in a vertical LinearLayout,
 * hiding header and footer behind negative padding. Vertical drags at the content's edges become
 * scroll offsets that can trigger a refresh. onInterceptTouchEvent decides when a drag becomes a
 * pull, and onTouchEvent then scrolls by half the finger travel. Once the offset exceeds
 * headerHeight, the state moves to RELEASE_FROM_REFRESH, and releasing there with a
 * RefreshListener set starts refreshing. Otherwise the view animates back. init runs from both
 * constructors and calls the abstract factory methods, so subclass overrides run before subclass
 * constructors finish.
 */
package com.galrotec.vbook.widget.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

/**
 * 支撑上拉和下拉刷新的Base类
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public static final int MODE_PULL_DOWN = 1;
    public static final int MODE_PULL_UP = 2;
    public static final int MODE_BOTH = 3;

    /**
     * State values: idle or pulling below the threshold, past the threshold, refreshing after a
     * release, and refreshing started by setRefreshing.
     */
    private static final int PULL_TO_REFRESH = 0;
    private static final int RELEASE_FROM_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int MANUAL_REFRESHING = 3;
    public T contentView;
    protected RefreshListener refreshListener;
    /**
     * When true, both touch methods claim every event while refreshing, so the content receives
     * none.
     */
    protected boolean blockTouchWhileRefreshing = true;
    private boolean isPulling = false;
    private int state = PULL_TO_REFRESH;
    private int mode = MODE_PULL_DOWN;
    private PullToRefreshHeader headerView, footerView;
    /**
     * Either MODE_PULL_DOWN or MODE_PULL_UP. It is fixed from mode unless mode is MODE_BOTH, where
     * each gesture sets it; it picks the offset sign and whether the header or the footer reacts.
     */
    private int lastPullDirection;
    /**
     * The header's measured height, replaced by the footer's when a footer exists, because the
     * footer is measured second. It serves as both the hiding padding and the release threshold.
     */
    private int headerHeight;
    private float initialMotionY, lastMotionX, lastMotionY;
    private int touchSlop;
    private boolean touchEnabled = true;
    private PullToRefreshBase<T>.ScrollAnimation scrollAnimation;
    /**
     * Created with the view, so ScrollAnimation runs on the looper of the thread that constructed
     * it.
     */
    private final Handler handler = new Handler();

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Stops any running animation by clearing its flag and removing its pending callback. A new
     * animation starts only if the target differs from the current scroll.
     */
    private void smoothScrollTo(int y) {
        if (scrollAnimation != null) {
            ScrollAnimation animation = scrollAnimation;
            animation.running = false;
            animation.handler.removeCallbacks(animation);
        }
        if (getScrollY() != y) {
            scrollAnimation = new ScrollAnimation(handler, getScrollY(), y);
            handler.post(scrollAnimation);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.getTouchSlop();
        contentView = createContentView(context, attrs);
        addContentView(context, contentView);
        mode = getPullMode();
        // The header goes at index 0 and is measured at once, because its height is needed for the
        // padding before any layout pass.
        if (mode == MODE_PULL_DOWN || mode == MODE_BOTH) {
            headerView = createHeader();
            addView(headerView, 0, new LinearLayout.LayoutParams(-1, LayoutParams.WRAP_CONTENT));
            measureHeader(headerView);
            headerHeight = headerView.getMeasuredHeight();
        }
        if (mode == MODE_PULL_UP || mode == MODE_BOTH) {
            footerView = createHeader();
            addView(footerView, new LinearLayout.LayoutParams(-1, LayoutParams.WRAP_CONTENT));
            measureHeader(footerView);
            headerHeight = footerView.getMeasuredHeight();
        }
        // Negative padding pushes the header above and the footer below the visible area. For
        // example, a 60 px header in pull-down mode gives a top padding of -60.
        switch (mode) {
            case MODE_PULL_UP:
                setPadding(0, 0, 0, -headerHeight);
                break;
            case MODE_BOTH:
                setPadding(0, -headerHeight, 0, -headerHeight);
                break;
            default:
                setPadding(0, -headerHeight, 0, 0);
                break;
        }
        if (mode != MODE_BOTH)
            lastPullDirection = mode;
    }

    private static void measureHeader(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(-1, LayoutParams.WRAP_CONTENT);
        // Width is measured against a zero, unspecified parent spec. Height is exact when the
        // layout gives a positive value, and otherwise unspecified so the header reports its
        // natural height.
        int i = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int j = layoutParams.height;
        view.measure(i, j > 0 ? MeasureSpec.makeMeasureSpec(j, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    private void startRefreshingAnimation() {
        state = REFRESHING;
        if (headerView != null)
            headerView.setRefreshingState();
        if (footerView != null)
            footerView.setRefreshingState();
        // Scrolls to -headerHeight to show the header fully, or to +headerHeight to show the
        // footer when the last pull was not downward.
        int i = -headerHeight;
        if (lastPullDirection != MODE_PULL_DOWN)
            i = headerHeight;
        smoothScrollTo(i);
    }

    /**
     * Only the edge matching the pull mode counts, and MODE_BOTH accepts either edge.
     */
    private boolean canStartPull() {
        boolean flag = false;
        switch (mode) {
            case MODE_PULL_DOWN:
                flag = isAtTop();
                break;
            case MODE_PULL_UP:
                flag = isAtBottom();
                break;
            case MODE_BOTH:
                flag = isAtBottom() || isAtTop();
                break;
            default:
                break;

        }
        return flag;
    }

    protected void addContentView(Context context, T contentView) {
        addView(contentView, new LinearLayout.LayoutParams(-1, 0, 1.0F));
    }

    protected abstract T createContentView(Context context, AttributeSet attrs);

    protected abstract int getPullMode();

    protected abstract boolean isAtTop();

    protected abstract boolean isAtBottom();

    public final void resetState() {
        // Does nothing when already idle. Otherwise it clears the pull, resets both indicators and
        // animates back to offset 0.
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            isPulling = false;
            if (headerView != null)
                headerView.reset();
            if (footerView != null)
                footerView.reset();
            smoothScrollTo(0);
        }
    }

    public final void setRefreshing() {
        if (!isRefreshing()) {
            // startRefreshingAnimation sets REFRESHING, so MANUAL_REFRESHING must be assigned
            // afterwards. This path does not call refreshListener.onRefresh.
            startRefreshingAnimation();
            state = MANUAL_REFRESHING;
        }
    }

    protected abstract PullToRefreshHeader createHeader();

    public final boolean isRefreshing() {
        return state == REFRESHING || state == MANUAL_REFRESHING;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        boolean flag;
        // && binds tighter than ||, so touch is declined when it is disabled or when a listener
        // reports it cannot pull.
        if (!touchEnabled || refreshListener != null && !refreshListener.canPull())
            flag = false;
        else if (isRefreshing() && blockTouchWhileRefreshing)
            flag = true;
        else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Up or cancel ends any pull and leaves the event to the child.
                    isPulling = false;
                    return false;

                default:
                    // Once pulling, every later non-down event is intercepted without further
                    // checks.
                    if (event.getAction() != MotionEvent.ACTION_DOWN && isPulling) {
                        return true;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            if (canStartPull()) {
                                float f = event.getY();
                                float f1 = f - lastMotionY;
                                float f2 = Math.abs(f1);
                                float f3 = Math.abs(event.getX() - lastMotionX);
                                // Movement must exceed touchSlop and be more vertical than
                                // horizontal; for example, dy 20 and dx 5 with slop 8 qualify. A
                                // downward move pulls the header and an upward move pulls the
                                // footer, each only at the matching edge.
                                if (f2 > (float) touchSlop && f2 > f3) {
                                    if ((mode == MODE_PULL_DOWN || mode == MODE_BOTH) && f1 >= 0.0001F && isAtTop()) {
                                        lastMotionY = f;
                                        isPulling = true;
                                        if (mode == MODE_BOTH)
                                            lastPullDirection = MODE_PULL_DOWN;
                                    } else if ((mode == MODE_PULL_UP || mode == MODE_BOTH) && f1 <= 0.0001F && isAtBottom()) {
                                        lastMotionY = f;
                                        isPulling = true;
                                        if (mode == MODE_BOTH)
                                            lastPullDirection = MODE_PULL_UP;
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_DOWN:
                            // A gesture starting away from both edges records nothing, so later
                            // moves measure against stale coordinates until canStartPull passes.
                            if (canStartPull()) {
                                float y = event.getY();
                                initialMotionY = y;
                                lastMotionY = y;
                                lastMotionX = event.getX();
                                isPulling = false;
                            }
                            break;
                    }
                    flag = isPulling;
                    break;
            }
        }
        return flag;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean flag = true;
        if (!touchEnabled || refreshListener != null && !refreshListener.canPull())
            flag = false;
        else if (isRefreshing() && blockTouchWhileRefreshing)
            flag = true;
        else {
            // An ACTION_DOWN carrying edge flags is declined.
            if (event.getAction() != MotionEvent.ACTION_DOWN || event.getEdgeFlags() == 0) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (isPulling) {
                            lastMotionY = event.getY();
                            getScrollY();
                            int j = 0;
                            switch (lastPullDirection) {
                                default:
                                    // The offset is half the finger travel, kept at or below 0 for
                                    // pull-down. For example, initialMotionY 100 and current 260
                                    // give min(-160, 0) / 2 = -80.
                                    j = Math.round(Math.min(initialMotionY - lastMotionY, 0.0F) / 2.0F);
                                    break;

                                case MODE_PULL_UP:
                                    // For pull-up, initialMotionY 300 and current 200 give
                                    // max(100, 0) / 2 = 50.
                                    j = Math.round(Math.max(initialMotionY - lastMotionY, 0.0F) / 2.0F);
                                    break;
                            }
                            scrollTo(0, j);
                            if (j != 0) {
                                // With headerHeight 60, an offset of -80 moves to
                                // RELEASE_FROM_REFRESH; moving back to -50 returns to
                                // PULL_TO_REFRESH. Each change updates only the indicator for the
                                // current direction.
                                if (state == PULL_TO_REFRESH && headerHeight < Math.abs(j)) {
                                    state = RELEASE_FROM_REFRESH;
                                    switch (lastPullDirection) {
                                        case MODE_PULL_DOWN:
                                            headerView.setReleaseState();
                                            break;

                                        case MODE_PULL_UP:
                                            footerView.setReleaseState();
                                            break;

                                        default:
                                            break;
                                    }
                                } else if (state == RELEASE_FROM_REFRESH && headerHeight >= Math.abs(j)) {
                                    state = PULL_TO_REFRESH;
                                    switch (lastPullDirection) {
                                        case MODE_PULL_DOWN:
                                            headerView.setPullState();
                                            break;

                                        case MODE_PULL_UP:
                                            footerView.setPullState();
                                            break;

                                        default:
                                            break;
                                    }
                                }
                            }
                        } else {
                            flag = false;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (isPulling) {
                            isPulling = false;
                            // Release past the threshold starts a refresh when a refreshListener
                            // is set. Otherwise the view scrolls back.
                            if (state == RELEASE_FROM_REFRESH && refreshListener != null) {
                                startRefreshingAnimation();
                                refreshListener.onRefresh();
                            } else {
                                smoothScrollTo(0);
                            }
                        } else {
                            flag = false;
                        }
                        break;

                    case MotionEvent.ACTION_DOWN:
                        // Touch handling starts only at an edge; otherwise the event is declined
                        // so it passes on.
                        if (canStartPull()) {
                            float f = event.getY();
                            initialMotionY = f;
                            lastMotionY = f;
                        } else {
                            flag = false;
                        }
                        break;
                    default:
                        flag = false;
                        break;
                }
            } else {
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public void setLongClickable(boolean b) {
        // Forwards to contentView without calling super, so this layout's own long-click flag
        // stays unchanged.
        contentView.setLongClickable(b);
    }

    /**
     * canPull is checked before every touch event; onRefresh runs after a release past the
     * threshold.
     */
    public interface RefreshListener {
        public boolean canPull();

        public void onRefresh();
    }

    public interface LoadMoreListener {

    }

    /**
     * Animates the outer view's scroll from fromY to toY over 190 ms, reposting itself every 16
     * ms. The first run only records the start time.
     */
    final class ScrollAnimation implements Runnable {
        final Handler handler;
        boolean running = true;
        private final int fromY;
        private final Interpolator interpolator;
        private final int toY;
        private long startTime = -1L;
        private int currentY = -1;

        public ScrollAnimation(Handler handler, int fromY, int toY) {
            this.handler = handler;
            this.fromY = fromY;
            this.toY = toY;
            interpolator = new AccelerateDecelerateInterpolator();
        }

        @Override
        public final void run() {
            if (startTime == -1L) {
                startTime = System.currentTimeMillis();
            } else {
                // Elapsed time is converted to per-mille progress clamped to 0..1000. For example,
                // at 95 ms l is 500, the interpolation gives 0.5, and a move from 0 to -60 lands
                // at -30.
                long l = Math.max(Math.min((1000L * (System.currentTimeMillis() - startTime)) / 190L,
                        1000L), 0L);
                int i = Math.round(interpolator.getInterpolation((float) l / 1000F)
                        * (float) (fromY - toY));
                currentY = fromY - i;
                scrollTo(0, currentY);
            }
            // Stops once smoothScrollTo clears running, or once it reaches toY exactly; at l =
            // 1000 the interpolation gives 1.0, so currentY equals toY.
            if (running && toY != currentY)
                handler.postDelayed(this, 16L);
        }
    }
}
