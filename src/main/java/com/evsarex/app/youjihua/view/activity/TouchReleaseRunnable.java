package com.evsarex.app.youjihua.view.activity;

/**
 * Started when a finger leaves the timeline: waits until the timeline has stopped scrolling, then
 * asks MainActivity (message 275) to draw the highlight of the selected plan again.
 */
class TouchReleaseRunnable implements Runnable {
    final MainActivity activity;

    TouchReleaseRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int last;
        int scrollX = activity.timelineScroll.getScrollX();
        do {
            last = scrollX;
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                return;
            }
            scrollX = activity.timelineScroll.getScrollX();
        } while (scrollX != last);
        activity.handler.sendEmptyMessage(275);
    }
}
