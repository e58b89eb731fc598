/*
 * Callback that receives a slide offset both as a percentage and as a pixel x position.
 */
package com.evsarex.android.common.slidemenu;

public interface SlideOffsetListener {

    void onSlidePercentChanged(float offsetPercent);
    void onSlidePixelsChanged(int menuX);

}
