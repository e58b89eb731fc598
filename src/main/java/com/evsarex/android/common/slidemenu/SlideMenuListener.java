/*
 * Callback that receives a SlideMenu instance when that menu reports a change.
 */
package com.evsarex.android.common.slidemenu;

public interface SlideMenuListener {
    void onSlideMenuChanged(SlideMenu menu);
}
