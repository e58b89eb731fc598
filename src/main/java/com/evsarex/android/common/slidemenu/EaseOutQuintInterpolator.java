/*
 * Eases animation progress with 1 + (t - 1)^5, so it starts fast and slows to rest; t = 0.5 gives
 * 0.96875.
 */
package com.evsarex.android.common.slidemenu;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    
    @Override
    public float getInterpolation(float input) {
        return (input - 1) * (input - 1) * (input - 1) * (input - 1) * (input - 1) + 1;
    }
}
