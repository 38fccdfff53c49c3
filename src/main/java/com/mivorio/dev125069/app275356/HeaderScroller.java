/*
 * Animates a pull-to-refresh header from startY to targetY by reposting itself on a Handler about
 * every 16 ms. The first run only records the start time. Each later run turns the elapsed time
 * into progress over 190 ms, eases it with an accelerate-decelerate curve and passes the position
 * to setHeaderScroll. Posting stops once targetY is reached or cancel has been called.
 */
package com.mivorio.dev125069.app275356;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScroller implements Runnable {
    private final Handler handler;
    private final Interpolator interpolator;
    final PullToRefreshBase refreshView;
    private boolean scrolling = true;
    private final int startY;
    private long startTime = -1L;
    private final int targetY;
    private int currentY = -1;

    public HeaderScroller(PullToRefreshBase refreshView, Handler handler, int startY, int targetY) {
        this.refreshView = refreshView;
        this.handler = handler;
        this.startY = startY;
        this.targetY = targetY;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void cancel() {
        this.scrolling = false;
        // The flag stops a run already in progress from reposting itself, and removeCallbacks
        // drops a run that is still queued.
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        if(this.startTime == -1L) {
            this.startTime = System.currentTimeMillis();
        } else {
            // progress in thousandths over a 190 ms animation
            long progress = Math.max(Math.min((System.currentTimeMillis() - this.startTime) * 1000L / 190L, 1000L), 0L);
            // Example: startY 0, targetY -100, 95 ms in gives progress 500; the curve at 0.5
            // yields 0.5, so offset is round(100 * 0.5) = 50 and currentY becomes -50.
            int offset = Math.round((this.startY - this.targetY) * this.interpolator.getInterpolation(progress / 1000.0F));
            this.currentY = this.startY - offset;
            this.refreshView.setHeaderScroll(this.currentY);
        }

        if(this.scrolling && this.targetY != this.currentY) {
            this.handler.postDelayed(this, 16L);
        }

    }
}
