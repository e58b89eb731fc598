/*
 * Runnable that scrolls a DragableGridview vertically from fromY to toY over 200 ms with
 * accelerate-decelerate easing. It reposts itself on the given handler every 16 ms until currentY
 * reaches toY or stop() is called. The first run only records the start time.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class ScrollAnimator implements Runnable {

	final  DragableGridview gridview;

	public ScrollAnimator(DragableGridview gridview, Handler handler, int start, int end) {
		this.gridview=gridview;
		this.running = true;
		this.startTime = -1L;
		this.currentY = -1;
		this.handler = handler;
		this.fromY = start;
		this.toY = end;
		this.interpolator = new AccelerateDecelerateInterpolator();
	}

	private boolean running;
	private long startTime;
	private final Handler handler;
	private final int fromY;
	private int currentY;
	private final int toY;
	private final Interpolator interpolator;

	public void stop() {
		// Clearing running stops a run already in progress from posting again, and removeCallbacks
		// drops the one already queued.
		this.running = false;
		this.handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		if (this.startTime == -1L) {
			this.startTime = System.currentTimeMillis();
		} else {
			long curr = System.currentTimeMillis();
			long currTime = Math.min(200L, curr - this.startTime);
			// Time maps to 0..1000 and then to 0..1. For fromY 0, toY 300 at 100 ms, the input is
			// 0.5, which the easing also maps to 0.5. scrollTo is round(-300 * 0.5) = -150, so
			// currentY = 150. From 200 ms on, the input is 1.0 and currentY equals toY, ending the
			// loop.
			long normalizedTime = Math.max(1000L * currTime / 200L, 0L);
			int delta = (this.fromY - this.toY);
			int scrollTo = Math.round(delta * this.interpolator.getInterpolation(normalizedTime / 1000.0F));
			this.currentY = (this.fromY - scrollTo);
			this.gridview.scrollTo(0, this.currentY);
		}

		if ((this.running) && (this.toY != this.currentY)) {
			this.handler.postDelayed(this, 16L);
		}
	}
}
