/*
 * Turns gestures on an ImageViewTouch into zoom, pan and click actions. A double tap animates to a
 * clamped zoom. A fling or scroll moves the image unless more than one pointer is down or a pinch
 * is in progress. A long press fires a long click only if the image has not been pinched. A
 * confirmed single tap performs a click.
 */
package com.mivorio.dev125069.app275356;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ImageViewTouch view;

	ImageGestureListener(ImageViewTouch v) {
		super();
		view = v;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		final float scale = view.getScale();
		float targetScale = view.getDoubleTapScale(scale,
				view.getMaxZoom());
		targetScale = Math.min(view.getMaxZoom(),
				Math.max(targetScale, 0.9F));
		view.scaleFactor = targetScale;
		view.animateZoomTo(targetScale, e.getX(), e.getY(), 200F);
		view.invalidate();

		return super.onDoubleTap(e);
	}

	@Override
	public final boolean onFling(MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		if (e1.getPointerCount() > 1
				|| e2.getPointerCount() > 1) {
			return false;
		}
		
		// Ignore a fling if the view is still scaling
		if (view.scaleDetector
				.isInProgress()) {
			return false;
		}

		// The velocity is divided by three, so a fling of 900 px/s passes 300 to flingBy.
		view.flingBy(velocityX / 3F,
				velocityY / 3F);
		view.invalidate();
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		super.onLongPress(e);
		if (!view.scaled) {
			view.performLongClick();
			ImageViewTouch.onLongPressHandled();
		}
	}

	@Override
	public final boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		if (e1.getPointerCount() > 1
				|| e2.getPointerCount() > 1) {
			return false;
		}

		// Ignore a scroll if the view is still scaling
		if (view.scaleDetector
				.isInProgress()) {
			return false;
		}

		// At a scale of exactly 1, the scroll is not handled and false is returned.
		if (view.getScale() != 1f) {
			view.panBy(-distanceX, -distanceY);
			view.invalidate();
			return super.onScroll(e1, e2, distanceX, distanceY);
		} else {
			return false;
		}
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		if (view.performClick()) {
			return true;
		}
		return super.onSingleTapConfirmed(e);
	}
}
