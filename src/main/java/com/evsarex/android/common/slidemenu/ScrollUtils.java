/*
 * Package-private class with only an empty constructor.
 */
package com.evsarex.android.common.slidemenu;

class ScrollUtils {

	ScrollUtils() {
	}
}
