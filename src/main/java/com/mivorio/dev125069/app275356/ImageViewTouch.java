package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A zoomable image: a double tap zooms in or back out, a pinch zooms about its focus, a drag pans
 * while zoomed and a fling scrolls on.
 */
public class ImageViewTouch extends ImageViewTouchBase implements MultiTouchListener {
    boolean scaled = false;
    float scaleFactor = 1.0f;
    int zoomDirection = 0;
    final MultiTouchTracker scaleDetector;
    private final GestureDetector gestureDetector;
    private final ScaleCallback scaleCallback;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new MultiTouchTracker(context, this);
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
        scaleCallback = new ScaleListener(this);
        setLongClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new gesture: only a pinch within it counts against its long press.
            scaled = false;
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onScale(MultiTouchTracker gesture) {
        return scaleCallback.onScaleUpdate(gesture.getSpan() / gesture.getPrevSpan(), gesture.focusX, gesture.focusY);
    }

    /**
     * Zooms in from the fitted size, and back to it from any zoom.
     */
    float getDoubleTapScale(float scale, float maxZoom) {
        return scale > 1.0f ? 1.0f : Math.min(2.0f, maxZoom);
    }

    /**
     * Zooms to the scale about the point over durationMs.
     */
    void animateZoomTo(float scale, float centerX, float centerY, float durationMs) {
        float startScale = getScale();
        handler.post(new ZoomAnimator(this, durationMs, System.currentTimeMillis(), startScale,
                (scale - startScale) / durationMs, centerX, centerY));
    }

    /**
     * Scrolls the image by the distance, slowing to a stop.
     */
    void flingBy(float distanceX, float distanceY) {
        handler.post(new FlingAnimator(this, System.currentTimeMillis(), distanceX, distanceY));
    }

    static void onLongPressHandled() {
    }
}
