/*
 * Animates the sliding menu by moving the content view's right margin in fixed steps on a
 * background thread. Each step is applied on the UI thread: doInBackground runs slide, which
 * publishes every in-range margin and calls pause(15) between steps. onProgressUpdate applies
 * those margins, and onPostExecute applies the clamped final one. A positive speed ends with the
 * menu closed; otherwise it ends open.
 */
package com.evsarex.app.youjihua.view.activity;

import android.os.AsyncTask;

class SlideAnimTask extends AsyncTask {
    final SlidingLayout slidingLayout;

    SlideAnimTask(SlidingLayout slidingLayout) {
        this.slidingLayout = slidingLayout;
    }

    /** Moves the content margin step by step until it reaches one of its bounds. */
    protected Integer slide(Integer... speed) {
        int margin = this.slidingLayout.contentParams.rightMargin;

        // Example: margin 0, speed -30, min -90 publishes -30, -60 and -90; the next step, -120,
        // is below min, so it is clamped to -90 and the loop ends.
        while(true) {
            margin += speed[0].intValue();
            if(margin < this.slidingLayout.minRightMargin) {
                margin = this.slidingLayout.minRightMargin;
                break;
            }

            if(margin > this.slidingLayout.maxRightMargin) {
                margin = this.slidingLayout.maxRightMargin;
                break;
            }

            this.publishProgress(new Integer[]{Integer.valueOf(margin)});
            this.slidingLayout.pause(15L);
        }

        if(speed[0].intValue() > 0) {
            this.slidingLayout.isMenuOpen = false;
        } else {
            this.slidingLayout.isMenuOpen = true;
        }

        // Both flags are set on the worker thread before onPostExecute applies the final margin.
        this.slidingLayout.isDragging = false;
        return Integer.valueOf(margin);
    }
    protected void applyFinalMargin(Integer margin) {
        this.slidingLayout.contentParams.rightMargin = margin.intValue();
        this.slidingLayout.contentView.setLayoutParams(this.slidingLayout.contentParams);
    }
    protected void applyProgressMargin(Integer... margin) {
        this.slidingLayout.contentParams.rightMargin = margin[0].intValue();
        this.slidingLayout.contentView.setLayoutParams(this.slidingLayout.contentParams);
        // Only progress steps reset the scroll view; the final margin does not.
        this.slidingLayout.resetScrollView();
    }
    @Override
    protected void onPostExecute(Object result) {
        this.applyFinalMargin((Integer)result);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        this.applyProgressMargin((Integer[])values);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The first parameter is the signed step size in pixels per step.
        return this.slide((Integer)params[0]);
    }
}
