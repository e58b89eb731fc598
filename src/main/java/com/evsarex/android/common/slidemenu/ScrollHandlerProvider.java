/*
 * Supplies a ScrollHandler for views that ScrollHelper's built-in type checks don't match.
 */
package com.evsarex.android.common.slidemenu;

import android.view.View;

public interface ScrollHandlerProvider {

	ScrollHandler getScrollHandler(View v);

}
