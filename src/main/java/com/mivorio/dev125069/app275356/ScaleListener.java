/*
 * Applies each pinch step to an ImageViewTouch. It multiplies scaleFactor by the step's delta,
 * clamps the result between 0.9 and the maximum zoom, and zooms about the focus point.
 */
package com.mivorio.dev125069.app275356;

final class ScaleListener implements ScaleCallback {
	final ImageViewTouch view;

	ScaleListener(ImageViewTouch v) {
		view = v;
	}

	@Override
	public final boolean onScaleUpdate(float scaleDelta,
			float focusX, float focusY) {
		// Marking the view as scaled stops a later long press from firing a long click.
		view.scaled = true;

		float scale = view.scaleFactor
				* scaleDelta;
		scale = Math.min(view.getMaxZoom(),
				Math.max(scale, 0.9F));
		view.zoomTo(scale, focusX, focusY);

		view.scaleFactor = Math.min(
				view.getMaxZoom(), Math.max(scale, 0.9F));
		view.zoomDirection = 1;

		view.invalidate();
		return true;
	}
}
