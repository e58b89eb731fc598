/*
 * Works out whether a WebView can scroll horizontally by calling its non-public horizontal scroll
 * offset and range methods through reflection. Vertical scrolling is reported as impossible.
 */
package com.evsarex.android.common.slidemenu;

import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class WebViewScrollHandler implements ScrollHandler {
	@Override
	public boolean canScrollHorizontally(View v, int direction) {
		try {
			// getDeclaredMethod only finds methods declared on WebView itself, and the lookup
			// repeats on every call.
			Method offsetMethod = WebView.class
					.getDeclaredMethod("computeHorizontalScrollOffset");
			Method rangeMethod = WebView.class
					.getDeclaredMethod("computeHorizontalScrollRange");

			// Without setAccessible, invoke would throw IllegalAccessException for these
			// non-public methods.
			offsetMethod.setAccessible(true);
			rangeMethod.setAccessible(true);

			int offset = ((Integer) offsetMethod.invoke(v)).intValue();
			int range = ((Integer) rangeMethod.invoke(v)).intValue();

			// The positive check uses getScrollX, while the negative check compares the reflected
			// offset with range minus view width. For example, range 1500, width 1000 and offset
			// 400 can still scroll, since 400 < 500.
			if (direction > 0 && v.getScrollX() > 0) {
				return true;
			} else if (direction < 0 && offset < range - v.getWidth()) {
				return true;
			} else {
				return false;
			}

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// Reached only after a reflection failure, which is printed above; the view is then
		// treated as not horizontally scrollable.
		return false;
	}

	@Override
	public boolean canScrollVertically(View v, int direction) {
		return false;
	}
}
