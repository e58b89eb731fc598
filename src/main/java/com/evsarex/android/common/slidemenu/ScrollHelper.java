/*
 * Picks a ScrollHandler by the view's type and caches it per view class, so later queries on the
 * same class skip the instanceof chain. ViewPager, HorizontalScrollView, WebView and
 * SwipeRefreshLayout get built-in handlers, and any other class goes to the optional fallback
 * provider. Both public checks answer false when no handler is found.
 */
package com.evsarex.android.common.slidemenu;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;

import java.util.WeakHashMap;

/**
 * Helper class that provides convenient methods to determining whether a view
 * can be scrolled in a given direction.
 */
public class ScrollHelper {

	/**
	 * Maps a view Class to its handler; the weak keys let an entry go once its class is no longer
	 * reachable.
	 */
	private static final WeakHashMap handlerCache = new WeakHashMap();

	/**
	 * Consulted only for views matching none of the built-in types; while it is null those views
	 * get no handler.
	 */
	private static ScrollHandlerProvider fallbackProvider;

	private static ScrollHandler findHandler(View v) {
		Class vClass = v.getClass();
		ScrollHandler h = (ScrollHandler) handlerCache.get(vClass);

		if (h == null) {
			if (v instanceof ViewPager) {
				h = new ViewPagerScrollHandler();
			} else if (v instanceof HorizontalScrollView) {
				h = new HorizontalScrollHandler();
			} else if (v instanceof WebView) {
				h = new WebViewScrollHandler();
			} else if (v instanceof SwipeRefreshLayout) {
				h = new SwipeRefreshScrollHandler();
			} else {
				// Returning here skips the cache, so a provider set later is still asked about
				// this class.
				if (fallbackProvider == null) {
					return null;
				}
				h = fallbackProvider.getScrollHandler(v);
			}

			// A null handler from the fallback provider is stored too, but get then reads it as a
			// miss, so that class goes through this lookup again on each call.
			handlerCache.put(vClass, h);
		}

		return h;
	}

	public static boolean canScrollHorizontally(View v, int direction) {
		ScrollHandler h = findHandler(v);
		return h == null ? false : h.canScrollHorizontally(v, direction);
	}

	public static boolean canScrollVertically(View v, int direction) {
		ScrollHandler h = findHandler(v);
		return h == null ? false : h.canScrollVertically(v, direction);
	}
}
