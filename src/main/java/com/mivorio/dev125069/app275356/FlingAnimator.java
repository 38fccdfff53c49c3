/*
 * Animates a fling as a 500 ms ease-out cubic slide towards the target offset. Each frame it
 * translates the view by the change since the last frame, then reposts itself on the view's
 * handler. When the time is up, it pans by any nonzero offset that getCenter reports.
 */
package com.mivorio.dev125069.app275356;

import android.graphics.RectF;

final class FlingAnimator implements Runnable {
	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float targetX;
	final float targetY;
	float lastX;
	float lastY;

	FlingAnimator(ImageViewTouchBase v, long st, float x, float y) {
		view = v;
		duration = 500F;
		startTime = st;
		targetX = x;
		targetY = y;
		lastX = 0F;
		lastY = 0F;
	}

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		float currentMs = Math.min(duration, now - startTime);
		float newX = Easing.easeOutCubic(currentMs, targetX,
				duration);
		float newY = Easing.easeOutCubic(currentMs, targetY,
				duration);
		// Moving by the difference from the last frame keeps the sum of all moves equal to the
		// latest eased value.
		view.translate(newX - lastX, newY - lastY);
		lastX = newX;
		lastY = newY;
		if (currentMs < duration) {
			view.handler.post(this);
		} else {
			RectF centerRect = view.getCenter();
			if (centerRect.left != 0F || centerRect.top != 0F) {
				view.panBy(centerRect.left, centerRect.top);
			}
		}
	}
}
