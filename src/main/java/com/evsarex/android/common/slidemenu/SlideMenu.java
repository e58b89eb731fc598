/*
 * Lays out a menu child pinned at the left, with a content child above it whose left edge (offset)
 * runs from 0 to the menu's measured width. onInterceptTouchEvent and startDrag decide whether a
 * gesture becomes a drag. While it is one, onTouchEvent moves the content through setOffset. On
 * release, moveTo either jumps or starts the Scroller, which computeScroll then applies frame by
 * frame. Both children are found in onFinishInflate, and measuring, layout and touch handling all
 * assume it found them.
 */
package com.evsarex.android.common.slidemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.evsarex.app.youjihua.R;

/**
 * A layout of one content view over a menu (left). Opening slides the content right to reveal the
 * menu; a horizontal drag opens or closes it, unless a view under the finger can still scroll that
 * way (ScrollHelper).
 */
public class SlideMenu extends ViewGroup {

    /** Values of layout_role. */
    public static final int ROLE_CONTENT = 0;
    /**
     * Any role other than ROLE_PRIMARY_MENU is treated as content by onFinishInflate.
     */
    public static final int ROLE_PRIMARY_MENU = 1;

    /**
     * Upper bound in milliseconds for an animated slide; moveTo also scales it by the fraction of
     * the view width travelled.
     */
    private static final int MAX_DURATION = 500;

    /**
     * Set in onFinishInflate; if several children share a role, the last one in child order is
     * kept.
     */
    private View content, primaryMenu;

    private final Scroller scroller;
    /**
     * Scaled to the screen density: a drag starts only past touchSlop pixels, and a release is a
     * fling above minFlingVelocity pixels per second.
     */
    private final int touchSlop, minFlingVelocity;
    /**
     * Obtained on the first touch event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;

    /** Content x: > 0 shows the menu. */
    private int offset;
    /**
     * dragAllowed is cleared for the rest of a gesture once a child under the finger is found able
     * to scroll, so later moves do not try again.
     */
    private boolean dragging, dragAllowed;
    /**
     * The down point, and the x of the last move already applied to the offset.
     */
    private float downX, downY, lastX;

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new EaseOutQuintInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public boolean isOpen() {
        // Any nonzero offset counts as open, including a content left half-dragged.
        return offset != 0;
    }

    /** Opens the menu (content slides right); isSlideLeft is ignored, there is no menu on the right. */
    public void open(boolean isSlideLeft, boolean animated) {
        // Before the first measure pass the menu's width is 0, so this moves nowhere.
        moveTo(primaryMenu.getMeasuredWidth(), animated);
    }

    public void close(boolean animated) {
        moveTo(0, animated);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A child without role ROLE_PRIMARY_MENU becomes content, so a layout needs one child of
        // each kind.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int role = ((LayoutParams) child.getLayoutParams()).role;
            if (role == ROLE_PRIMARY_MENU) {
                primaryMenu = child;
            } else {
                content = child;
            }
        }
        // Content is drawn and hit-tested above the menu, which it covers while closed.
        bringChildToFront(content);
        // Offset is still 0 here, so the menu starts invisible.
        updateMenuVisibility();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The content always fills the whole view exactly.
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.measure(exactWidth, exactHeight);
            } else {
                // The menu's width comes from its own layout_width against this view's width spec;
                // its height is forced to this view's.
                child.measure(getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width), exactHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The menu stays at the left edge. The offset is clamped again, because the menu may have
        // been remeasured narrower: for example, an offset of 300 with a menu now 250 wide puts
        // the content at 250.
        primaryMenu.layout(0, 0, primaryMenu.getMeasuredWidth(), primaryMenu.getMeasuredHeight());
        offset = clamp(offset);
        content.layout(offset, 0, offset + content.getMeasuredWidth(), content.getMeasuredHeight());
    }

    /** The content x runs from 0 (closed) to the menu's width (open). */
    private int clamp(int x) {
        return Math.max(0, Math.min(primaryMenu.getMeasuredWidth(), x));
    }

    private void setOffset(int x) {
        // Clamping keeps the content between fully covering the menu and fully revealing it.
        x = clamp(x);
        if (x == offset) {
            return;
        }
        // Shifts the already laid-out content by the difference instead of laying it out again;
        // for example, an offset of 100 moved to 160 shifts it 60 pixels right.
        content.offsetLeftAndRight(x - offset);
        offset = x;
        updateMenuVisibility();
        invalidate();
    }

    private void updateMenuVisibility() {
        primaryMenu.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
    }

    private void moveTo(int target, boolean animated) {
        target = clamp(target);
        // Any running animation is stopped, so a new target replaces it instead of racing with it.
        scroller.abortAnimation();
        if (!animated || target == offset) {
            setOffset(target);
            return;
        }
        int distance = target - offset;
        // Time is proportional to the distance against the view width, kept within 200 to 500 ms;
        // with a width of 1000, 300 pixels gives 150, raised to 200, and 800 pixels gives 400.
        int duration = Math.min(MAX_DURATION, Math.max(200, Math.abs(distance) * MAX_DURATION / Math.max(1, getWidth())));
        // The scroller only computes x values; computeScroll applies them to the offset.
        scroller.startScroll(offset, 0, distance, 0, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's current x and, until it finishes, asks for another
        // frame.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            setOffset(scroller.getCurrX());
            if (!scroller.isFinished()) {
                postInvalidate();
            }
        }
    }

    private boolean inContent(float x) {
        // Uses the content's current left and right edges, which move with the offset.
        return x >= content.getLeft() && x < content.getRight();
    }

    /** Whether a view under (x, y) inside v can still scroll horizontally in direction. */
    private boolean canChildScroll(View v, int direction, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            // Children are checked topmost first, recursing into each visible child that contains
            // the point.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // Converts the point into the child's coordinates, adding the parent's scroll: x
                // 50, with the parent scrolled by 100 and a child left of 120, gives 30.
                int cx = x + v.getScrollX() - child.getLeft();
                int cy = y + v.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cx < child.getWidth() && cy >= 0
                        && cy < child.getHeight() && canChildScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        // When no child under the point can scroll, the view itself is asked.
        return ScrollHelper.canScrollHorizontally(v, direction);
    }

    /** Starts a drag once the finger has moved past the slop mostly sideways, in a direction that can slide. */
    private boolean startDrag(float x, float y) {
        float dx = x - downX;
        // A short or mostly vertical move starts nothing but leaves dragAllowed set, so later
        // moves are tested again; for example, dx 20 with dy 30 stays undecided.
        if (!dragAllowed || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(y - downY)) {
            return false;
        }
        int direction = dx > 0 ? 1 : -1;
        // Moving the offset by one pixel shows whether there is room this way: closed and moving
        // left, or fully open and moving right, has none.
        if (clamp(offset + direction) == offset) {
            return false;
        }
        // Checked only while closed, with the down point made relative to the content.
        if (offset == 0
                && canChildScroll(content, direction, (int) downX - content.getLeft(), (int) downY - content.getTop())) {
            dragAllowed = false;
            return false;
        }
        dragging = true;
        lastX = x;
        // Keeps ancestors from taking the gesture once the drag has begun.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // Each down resets the drag state; a touch during an animation stops it and continues
            // as a drag from the current offset.
            downX = lastX = ev.getX();
            downY = ev.getY();
            dragging = false;
            dragAllowed = true;
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
                dragging = true;
            }
            // While a menu is open, touches on the content only drag or close the menu.
            return dragging || (offset != 0 && inContent(downX));
        case MotionEvent.ACTION_MOVE:
            return dragging || startDrag(ev.getX(), ev.getY());
        default:
            return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // Accepting the down event is what brings the rest of the gesture to this view.
            return dragging || dragAllowed || (offset != 0 && inContent(x));
        case MotionEvent.ACTION_MOVE:
            if (dragging || startDrag(x, ev.getY())) {
                // Moves the content by the finger's x change since the last applied move;
                // setOffset clamps the result.
                setOffset(offset + (int) (x - lastX));
                lastX = x;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                // With a menu 300 wide, a slow release at offset 160 opens (320 > 300) and one at
                // 140 closes; a fast fling opens only when moving right with the content off 0.
                int edge = primaryMenu.getMeasuredWidth();
                // A fling opens or closes by its direction; a slow release goes to the nearer end.
                boolean toOpen = Math.abs(velocity) > minFlingVelocity
                        ? offset != 0 && velocity > 0 : offset * 2 > edge;
                moveTo(toOpen ? edge : 0, true);
            } else if (offset != 0 && inContent(x)) {
                // A tap on the content while open, with no drag, closes the menu.
                close(true);
            }
            dragging = false;
            // The tracker goes back after each gesture; the next touch event obtains a new one.
            velocityTracker.recycle();
            velocityTracker = null;
            break;
        }
        return true;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives XML children the LayoutParams with a role, which onFinishInflate reads by casting.
        return new LayoutParams(getContext(), attrs);
    }

    /** Child parameters from XML: width/height and the child's role (layout_role). */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int role;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.SlideMenu_Layout);
            // Without layout_role a child is content.
            role = a.getInt(R.styleable.SlideMenu_Layout_layout_role, ROLE_CONTENT);
            a.recycle();
        }
    }
}
