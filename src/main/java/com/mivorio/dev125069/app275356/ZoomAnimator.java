/*
 * Animates a zoom linearly. From startScale it adds deltaScale for each elapsed millisecond, up to
 * the duration, and zooms about a fixed centre. It reposts itself on the view's handler until the
 * time runs out.
 */
package com.mivorio.dev125069.app275356;

final class ZoomAnimator implements Runnable {
	final float centerX;
	final float centerY;
	final float deltaScale;
	final float duration;
	final float startScale;
	final long startTime;
	final ImageViewTouchBase view;

	ZoomAnimator(ImageViewTouchBase v, float dur, long st,
			float scaleStart, float scaleDelta, float cX, float cY) {
		view = v;
		duration = dur;
		startTime = st;
		startScale = scaleStart;
		deltaScale = scaleDelta;
		centerX = cX;
		centerY = cY;
	}

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		float currentMs = Math.min(duration, now - startTime);
		// deltaScale is a rate per millisecond. Starting at 1 over 200 ms with a delta of 0.005,
		// the scale reaches 2 at the end.
		float targetScale = startScale + deltaScale * currentMs;
		view.zoomTo(targetScale, centerX, centerY);
		if (currentMs < duration) {
			view.handler.post(this);
		}
	}
}
