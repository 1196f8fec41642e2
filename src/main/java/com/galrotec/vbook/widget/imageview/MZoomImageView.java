/*
 * Shows an image that can be pinch-zoomed, dragged, flung and tapped, using a scale-only image
 * matrix for zoom and the view's own scroll offset for panning. Touch input goes through
 * onTouchEvent: two-pointer events change currentScale via applyScale around the pinch midpoint,
 * while single-pointer events either scroll through scrollToBounded or start a Scroller fling.
 * computeScroll runs on each redraw and advances both the fling and any timed scale animation set
 * up by animateScaleTo, so both need invalidate calls to keep moving. Scroll ranges are the
 * drawable's intrinsic size times currentScale, and each applied scale change is followed by a
 * clamped scroll. Setting a new bitmap or drawable resets the scale to fit the view width, and the
 * next layout then snaps the scroll back into range.
 */
package com.galrotec.vbook.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.galrotec.vbook.R;

import java.lang.reflect.Method;

import unnamed.ScreenInfo;
import unnamed.LongPressRunnable;

public class MZoomImageView extends MThumbImageView {

    /**
     * 反射获取的getPointerCount方法
     */
    private static Method pointerCountMethod = null;
    /**
     * 反射获取的按索引取x坐标方法
     */
    private static Method xMethod = null;
    /**
     * 反射获取的按索引取y坐标方法
     */
    private static Method yMethod = null;

    static {
        // If a lookup throws, that field and the later ones stay null. Without the pointer-count
        // method, getPointerCount reports 1, so the pinch branch of onTouchEvent is never entered.
        try {
            pointerCountMethod = MotionEvent.class.getMethod("getPointerCount");
            xMethod = MotionEvent.class.getMethod("getX", new Class[] { Integer.TYPE });
            yMethod = MotionEvent.class.getMethod("getY", new Class[] { Integer.TYPE });
        } catch (Throwable e) {
        }
    }

    /**
     * 动画时间
     */
    private static final int ANIM_DURATION = 200;

    /**
     * 缩放状态监听器
     */
    private OnZoomListener listener;

    /**
     * 自适应宽度
     */
    protected int fixedWidth;
    /**
     * 自适应高度
     */
    protected int mHeight;

    /**
     * 上次接触点x坐标
     */
    private float lastX;
    /**
     * 上次接触点y坐标
     */
    private float lastY;
    /**
     * 按下点x坐标
     */
    private float downX;
    /**
     * 按下点y坐标
     */
    private float downY;
    /**
     * 是否已完成初始滚动定位
     */
    private boolean centered;
    /**
     * 外部手势检测器，优先处理触摸事件
     */
    public GestureDetector gestureDetector;
    /**
     * 长按触发的任务
     */
    private Runnable longPressRunnable = new LongPressRunnable(this);

    /**
     * 长按多久后算长按，有个默认值
     */
    private int longPressTimeout = 500;
    /**
     * 移动多少算拖动
     */
    private float touchSlop = 16;

    /**
     * 缩放中心点的X坐标
     */
    private float pivotX;
    /**
     * 缩放中心点的Y坐标
     */
    private float pivotY = 0.0f;
    /**
     * 图片是否在手牵动中
     */
    private boolean scrolling = false;
    /**
     * 目标缩放比例
     */
    private float targetScale = 1.0f;
    /**
     * 是否长按
     */
    private boolean longPressed = false;
    /**
     * 充许最大比例
     */
    public float maxScale = Float.MAX_VALUE;
    /**
     * 允许最小比例
     */
    public float minScale = 0.0f;
    /**
     * 适合屏幕的缩放比例
     */
    public float fitScale = 1.0f;
    /**
     * 是否已经按下图片
     */
    private boolean pressed = false;
    /**
     * 当前图片比例
     */
    public float currentScale = 1.0f;
    /**
     * 惯性滑动的滚动器
     */
    private Scroller scroller = null;
    /**
     * 上次两指间的距离
     */
    private float lastSpan = 0.0f;
    /**
     * 动画起始缩放比例
     */
    private float startScale = 1.0f;
    /**
     * 动画开始时间
     */
    private long animStartTime = -1;
    /**
     * 待恢复的状态
     */
    private Bundle pendingState = null;
    /**
     * 触屏移动速度捕捉器
     */
    private VelocityTracker velocityTracker = null;
    /**
     * 缩放矩阵
     */
    private Matrix matrix;

    public MZoomImageView(Context context) {
        this(context, null);
    }

    public MZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.MImageView_minaspectratio);
    }

    public MZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    	// 设置支持获得焦点，触摸模式为获得焦点
        setFocusableInTouchMode(true);
        // ImageView only draws with the matrix passed to setImageMatrix when the scale type is
        // MATRIX.
        setScaleType(ScaleType.MATRIX);
        matrix = new Matrix();
        // Starts at currentScale 1, so the image is drawn at its intrinsic size until setScale or
        // a new image changes it.
        matrix.setScale(currentScale, currentScale);
        setImageMatrix(matrix);
        // 触屏滑动距离
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 长按超时时间
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        // 用于惯性滑动
        scroller = new Scroller(context);
    }

    /**
     * The long-press flag set here is read on ACTION_UP to skip performClick and on ACTION_CANCEL
     * to remove the pending long-press task.
     */
    public static void setLongPressTriggered(MZoomImageView imageView, boolean value) {
        imageView.longPressed = value;
    }

    /**
     * Replaces the matrix scale and then moves the scroll offset so the content point under view
     * coordinate (x, y) stays under it. Returns false, and does nothing, when the scale is
     * unchanged.
     */
    private boolean applyScale(float scale, float x, float y) {
        boolean applied = false;
        if (scale != currentScale) {
            float oldScale = currentScale;
            currentScale = scale;
            matrix.setScale(currentScale, currentScale);
            setImageMatrix(matrix);
            // Example: scrollX 100, x 200, old scale 1, new scale 2 gives (100 + 200) * 2 / 1 -
            // 200 = 400. The content point that was at 300 is now at 600, which is again 200 px
            // from the left edge.
            scrollToBounded((getScrollX() + x) * currentScale / oldScale - x, (getScrollY() + y) * currentScale / oldScale - y);
            applied = true;
        }
        return applied;
    }

    /**
     * True only after a single-finger move has passed touchSlop, until the finger lifts or the
     * gesture is cancelled.
     */
    public static boolean isDragging(MZoomImageView imageView) {
        return imageView.scrolling;
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        float x = x1 - x0;
        float y = y1 - y0;
        return (float) Math.hypot(x, y);
    }

    /**
     * Clamps the target into 0..(scaled content size - view size) on each axis, scrolls only if
     * the result differs from the current offset, and reports whether it scrolled. The ACTION_MOVE
     * handler uses that result to hand the gesture to the parent at an edge.
     */
    private boolean scrollToBounded(float targetX, float targetY) {
        boolean scrolled = false;
        int maxScrollX = computeHorizontalScrollRange() - getWidth();
        int maxScrollY = computeVerticalScrollRange() - getHeight();
        // 越界处理
        if (maxScrollX > 0) {
        	// 最小坐标0，最大坐标为maxScrollX
            targetX = Math.min(Math.max(0, (int) targetX), maxScrollX);
        } else {
            // Content narrower than the view gets a negative offset of half the gap, which centres
            // it. Example: range 600 in a 1000 px view gives maxScrollX -400 and scrollX -200, so
            // the image is drawn 200 px from the left.
            targetX = maxScrollX / 2;
        }
        //越界处理，最小坐标为0,最大坐标位maxScrollY
        if (maxScrollY > 0) {
            targetY = Math.min(Math.max(0, (int) targetY), maxScrollY);
        } else {
            targetY = maxScrollY / 2;
        }
        if (getScrollX() != targetX || getScrollY() != targetY) {
            scrollTo((int) targetX, (int) targetY);
            scrolled = true;
        }
        return scrolled;
    }

    public static boolean isPressed(MZoomImageView imageView) {
        return imageView.pressed;
    }

    /**
     * 返回一个自适应宽度
     */
    private int getFitWidth() {
        // A positive fixedWidth wins. Otherwise the larger of the laid-out and measured widths is
        // used, so a measured but not yet laid-out view still has a width. If neither is known
        // yet, this returns 0 and the fit scale becomes 0.
        return fixedWidth > 0 ? fixedWidth : Math.max(getWidth(), getMeasuredWidth());
    }

    /**
     * Falls back to 1 when reflection is unavailable or the call fails, so every event is then
     * handled as single-touch.
     */
    private static int getPointerCount(MotionEvent motionEvent) {
        if (pointerCountMethod != null) {
            try {
                return ((Integer) pointerCountMethod.invoke(motionEvent)).intValue();
            } catch (Throwable e) {
            }
        }
        return 1;
    }

    /**
     * The fallback ignores pointerIndex and returns the primary pointer's x.
     */
    private static float getX(MotionEvent motionEvent, int pointerIndex) {
        if (xMethod != null) {
            try {
                return ((Float) xMethod.invoke(motionEvent, pointerIndex)).floatValue();
            } catch (Throwable e) {
            }
        }
        return motionEvent.getX();
    }

    /**
     * The fallback ignores pointerIndex and returns the primary pointer's y.
     */
    private static float getY(MotionEvent motionEvent, int pointerIndex) {
        if (yMethod != null) {
            try {
                return ((Float) yMethod.invoke(motionEvent, pointerIndex)).floatValue();
            } catch (Throwable e) {
            }
        }
        return motionEvent.getY();
    }

    /**
     * 设置缩放动画
     */
    public final void animateScaleTo(float scale) {
        // The target is clamped into minScale..maxScale. When it equals the current scale, no
        // animation starts. Otherwise computeScroll interpolates from startScale over
        // ANIM_DURATION ms.
        startScale = currentScale;
        targetScale = Math.min(Math.max(minScale, scale), maxScale);
        if (startScale != targetScale) {
            animStartTime = System.currentTimeMillis();
            invalidate();
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The scaled image width serves as the scroll range, so scrollToBounded and fling
            // limits follow the current zoom.
            return (int) (drawable.getIntrinsicWidth() * currentScale);
        } else {
            return 0;
        }
    }

    /**
     * 计算滚动
     */
    @Override
    public void computeScroll() {
    	// 如果没有滚动完毕
        if (!scroller.isFinished()) {//计算偏移量
            // Each frame advances the fling, applies the new position through the bounds clamp,
            // and requests another frame until the Scroller finishes.
            scroller.computeScrollOffset();
            //尝试进行滚动操作
            scrollToBounded(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        //如果缩放动画正在进行
        if (animStartTime != -1) {
            // Linear progress capped at 1. Example: start 1, target 2, 100 ms elapsed gives
            // elapsed 0.5 and scale 1.5.
            float elapsed = (System.currentTimeMillis() - animStartTime) / ((float) ANIM_DURATION);
            if (elapsed > 1.0f) {
                elapsed = 1.0f;
            }
            // Animated zoom pivots on the view centre, unlike a pinch, which pivots on the finger
            // midpoint.
            applyScale(startScale + ((targetScale - startScale) * elapsed), getWidth() / 2, getHeight() / 2);
            if (elapsed == 1.0f) {
                // -1 marks no animation running, so later frames skip this block.
                animStartTime = -1;
            } else {
                postInvalidate();
            }
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            return (int) (drawable.getIntrinsicHeight() * currentScale);
        } else {
            return 0;
        }
    }

    /**
     * 设置固定大小
     */
    public final void setFixedSize(int width, int height) {
        fixedWidth = width;
        mHeight = height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Restores a saved zoom once the view has a width, because the saved values are turned
        // into pixels using the view and image widths.
        if ((pendingState != null) && (getWidth() > 0)) {
            Bundle savedState = pendingState;
            if (getWidth() == 0) {
                pendingState = savedState;
            } else {
                Drawable drawable = getDrawable();
                float imageWidth = 1.0f;
                if (drawable != null) {
                    imageWidth = drawable.getIntrinsicWidth();
                }

                // The saved scale is divided by the image width, so it is read as a size in pixels
                // rather than a plain factor. The values 0 and 3.402823E38F are applied unchanged.
                float scale = savedState.getFloat("scale");
                if ((scale == 0.0f) || (scale == 3.402823E38F)) {
                    setScale(scale);
                } else {
                    setScale(scale / imageWidth);
                }

                // The saved scroll is a fraction of the scaled image width, centred in the view.
                // Example: fraction 0.5, image 800 px at scale 1, view width 400 gives 0.5 * 800 -
                // 200 = 200.
                scrollToBounded(savedState.getFloat("scrollX") * (imageWidth * currentScale) - (getWidth() / 2), savedState.getFloat("scrollY") * (imageWidth * currentScale) - (getHeight() / 2));
            }
        } else if (!centered) {
            // After a new image, the first layout clamps or centres the scroll once. The centered
            // flag stops later layouts from resetting a user's pan.
            scrollToBounded(0, 0);
            centered = true;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (listener == null) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Stays true unless a drag can no longer move, so the view keeps consuming events by
        // default.
        boolean handled = true;
        //如果手势检测器未处理该事件
        if ((gestureDetector == null) || (!gestureDetector.onTouchEvent(motionEvent))) {
        	// 如果按下点大于1的情况
            if (getPointerCount(motionEvent) > 1) {//如果按下的是两个点以上
                // A second pointer clears pressed, so the rest of the gesture can neither click
                // nor drag with one finger.
                pressed = false;
                float pointerX0 = getX(motionEvent, 0);//第一个点的x坐标
                float pointerY0 = getY(motionEvent, 0);//第一个点的y坐标
                float pointerX1 = getX(motionEvent, 1);//第二个点的x坐标
                float pointerY1 = getY(motionEvent, 1);//第二个点的y坐标

                switch (motionEvent.getAction()) {
                    // The pivot and starting span are fixed when the second finger lands, and each
                    // move scales relative to the previous span.
                    case MotionEvent.ACTION_POINTER_2_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // 取两点中点为缩放中心
                        pivotX = (pointerX0 + pointerX1) / 2;
                        pivotY = (pointerY0 + pointerY1) / 2;
                        // 计算两个点的距离
                        lastSpan = distance(pointerX0, pointerY0, pointerX1, pointerY1);
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_2_UP:
                    case MotionEvent.ACTION_POINTER_UP: {
                        // During a pinch the scale is not clamped, so releasing a finger animates
                        // it back into minScale..maxScale.
                        animateScaleTo(currentScale);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // 计算两个两个点的间隔距离
                        float span = distance(pointerX0, pointerY0, pointerX1, pointerY1);
                        // Example: lastSpan 100, new span 150, scale 1 gives 1.5. Storing span
                        // afterwards makes the next move relative to this one.
                        applyScale((currentScale * span) / lastSpan, pivotX, pivotY);
                        invalidate();
                        lastSpan = span;
                        break;
                    }

                    default: {
                        break;
                    }
                }
            } else {
            	//单点触摸
                float pointerX = motionEvent.getX();
                float pointerY = motionEvent.getY();
                // The tracker is obtained lazily and recycled on ACTION_UP and ACTION_CANCEL, so
                // each single-finger gesture starts a fresh one.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(motionEvent);

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        if (pressed) {
                            if (scrolling) {
                            	// 计算x,y方向上的速度
                                velocityTracker.computeCurrentVelocity(1000);
                                // Velocity is in px/s (units 1000) and damped to 75%. It is
                                // negated in fling because the scroll offset moves opposite to the
                                // finger.
                                int vx = (int) (velocityTracker.getXVelocity() * 0.75F);
                                int vy = (int) (velocityTracker.getYVelocity() * 0.75F);
                                if (vx != 0 || vy != 0) {//如果x,y上有速度
                                	// The lower limit of 0 keeps a fling from starting at a
                                	// negative bound when the content is smaller than the view.
                                	int maxX = Math.max(computeHorizontalScrollRange() - getWidth(), 0); //计算出x范围的坐标
                                	int maxY = Math.max(computeVerticalScrollRange() - getHeight(), 0);//计算出y方向的坐标范围
                                    scroller.fling(getScrollX(), getScrollY(), -vx, -vy, 0, maxX, 0, maxY);//开始惯性滑动
                                }
                            } else if (longPressed) {//如果是长按的情况
                                // A release after a long press removes the task and skips
                                // performClick.
                                removeCallbacks(longPressRunnable);
                            } else {
                                // A press that never passed touchSlop and was not a long press
                                // counts as a tap.
                                performClick();
                            }
                        }
                        scrolling = false;
                        pressed = false;
                        invalidate();
                        velocityTracker.recycle();
                        velocityTracker = null;
                        break;
                    }
                    case MotionEvent.ACTION_DOWN: {
                    	//按下的情况
                        // 禁止父view拦截事件
                    	getParent().requestDisallowInterceptTouchEvent(true);
                        // Touching the image stops any running fling where it is.
                        if (!scroller.isFinished()) {
                            scroller.abortAnimation();
                        }
                        lastX = pointerX;
                        downX = pointerX;
                        lastY = pointerY;
                        downY = pointerY;
                        scrolling = false;
                        pressed = true;
                        longPressed = false;
                        invalidate();
                        // The task runs after longPressTimeout unless ACTION_UP after a long press
                        // or ACTION_CANCEL removes it.
                        postDelayed(longPressRunnable, longPressTimeout);//开始监听长按
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (pressed) {
                        	//如果图片正在被手指拖动
                            if (scrolling) {
                            	//移动后进行越界处理
                                handled = scrollToBounded(getScrollX() + (lastX - pointerX), getScrollY() + (lastY - pointerY));
                                // Once the image can no longer scroll, for example at an edge, the
                                // parent may intercept the rest of the gesture.
                                if (!handled) {
                                	//允许父view拦截事件
                                    getParent().requestDisallowInterceptTouchEvent(false);
                                }
                                lastX = pointerX;
                                lastY = pointerY;
                                invalidate();
                            } else {
                            	//移动的勾股定理的距离
                                float dx = pointerX - downX;
                                float dy = pointerY - downY;
                                //如果移动距离大于了超过移动的最小距离
                                if (Math.sqrt(dx * dx + dy * dy) > touchSlop) {
                                    // The anchors move to the point where the slop was crossed, so
                                    // the slop distance is not applied as a jump on the first
                                    // scroll.
                                    lastX = pointerX;
                                    downX = pointerX;
                                    lastY = pointerY;
                                    downY = pointerY;
                                    scrolling = true;
                                    invalidate();
                                }
                            }
                        }
                        break;
                    }
                    // Clears the gesture state like ACTION_UP, but without fling or click.
                    case MotionEvent.ACTION_CANCEL: {
                        scrolling = false;
                        pressed = false;
                        invalidate();
                        velocityTracker.recycle();
                        velocityTracker = null;
                        if (longPressed) {
                            removeCallbacks(longPressRunnable);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        return handled;
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Layout params are adjusted only when the view already has them.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            if (resId == 0) {
                // -1 is MATCH_PARENT, so clearing the background makes the view fill its parent.
                layoutParams.width = -1;
                layoutParams.height = -1;
                setLayoutParams(layoutParams);
            } else {
                // Any non-positive size, including MATCH_PARENT and WRAP_CONTENT, is replaced by a
                // fixed size.
                if (layoutParams.width <= 0) {
                    if (fixedWidth > 0) {
                        layoutParams.width = fixedWidth;
                    } else {
                        layoutParams.width = ScreenInfo.getInstance().screenWidth;
                    }
                }
                if (layoutParams.height <= 0) {
                    if (mHeight > 0) {
                        layoutParams.height = mHeight;
                    } else {
                        // Falls back to 4:3. Example: width 1080 gives height 810.
                        layoutParams.height = (int) (layoutParams.width * 0.75);
                    }
                }
                setLayoutParams(layoutParams);
                // With a background image, the content is shown at its intrinsic size.
                fitScale = 1.0F;
                setScale(fitScale);
            }

        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored and the current image stays.
        if (bitmap != null) {
            centered = false;
            float imageWidth = bitmap.getWidth();
            // Example: fit width 1080 and a bitmap 540 px wide give fitScale 2, so the image fills
            // the width.
            fitScale = getFitWidth() / imageWidth;
            setScale(fitScale);
            super.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            centered = false;
            float imageWidth = drawable.getIntrinsicWidth();
            fitScale = getFitWidth() / imageWidth;
            setScale(fitScale);
            super.setImageDrawable(drawable);
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Only a positive id clears centered. The fit scale is not recomputed here.
        if (resId > 0) {
            centered = false;
        }
    }

    public final void setScale(float scale) {
        // Clamps into minScale..maxScale, zooms around the view centre without animation, and
        // redraws.
        applyScale(Math.min(Math.max(minScale, scale), maxScale), getWidth() / 2, getHeight() / 2);
        invalidate();
    }

    public interface OnZoomListener {

    }

}
