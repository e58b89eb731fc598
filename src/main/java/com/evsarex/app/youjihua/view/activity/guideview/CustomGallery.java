/*
 * Gallery that moves exactly one item per fling by turning each swipe into a single D-pad key
 * press, and that offers every key event to its focused child before handling it itself. Touch
 * dispatch also asks the parent not to intercept, so an enclosing scrolling view cannot take the
 * gesture away.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A gallery that moves by one item per fling and lets the focused child
 * handle key events first.
 */
public class CustomGallery extends Gallery {

    public CustomGallery(Context context) {
        super(context);
    }

    public CustomGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;

        if (getFocusedChild() != null) {
            handled = getFocusedChild().dispatchKeyEvent(event);
        }

        if (!handled) {
            // Reached only when there is no focused child or it did not consume the event;
            // dispatching to this view runs the gallery's own onKeyDown/onKeyUp.
            handled = event.dispatch(this, null, null);
        }

        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Allow the gallery to be scrolled
        getParent().requestDisallowInterceptTouchEvent(true);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A rightward swipe (end x greater than start x) maps to DPAD_LEFT, the previous item; any
        // other swipe, including zero horizontal movement, maps to DPAD_RIGHT. super.onFling is
        // never called, so the gallery's momentum scroll does not happen.
        onKeyDown(isSwipeRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT,
                null);

        return true;
    }

}
