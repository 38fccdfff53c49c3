package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Tracks gestures between touch events
 */
public final class MultiTouchTracker {
    Context context;
    MultiTouchListener listener;

    boolean inProgress;

    /**
     * Previous vector between the first and second pointer
     */
    float prevSpanX, prevSpanY;

    /**
     * Current vector between the first and second pointer
     */
    float spanX, spanY;

    /**
     * Cached previous distance between first and second pointer
     */
    private float prevSpanCache;

    /**
     * Cached current distance between first and second pointer
     */
    private float spanCache;

    /**
     * The focal point for the pinch
     */
    float focusX, focusY;
    float lastFocusX, lastFocusY;

    /**
     * Time between the previous touch event and the current touch event
     */
    long timeDelta;

    boolean pending;

    /**
     * Sum of the pointer pressures of the current and previous event
     */
    float pressureSum, prevPressureSum;

    /**
     * Minimum distance from the edge of the screen
     */
    float edgeSlop;

    /**
     * The last span, reset on every update
     */
    float lastSpan;

    /**
     * Copy of the last event passed to updateGesture
     */
    private MotionEvent prevEvent;

    /**
     * Current motion event
     */
    MotionEvent currEvent;

    /**
     * Constructor for this tracker
     * 
     * @param context
     *            Context
     * @param listener
     *            The event receiver
     */
    public MultiTouchTracker(Context context, MultiTouchListener listener) {
        final ViewConfiguration config = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;

        edgeSlop = config.getScaledEdgeSlop();
    }

    static float getFocusX(MotionEvent e) {
        return (e.getRawX() - e.getX()) + e.getX(1);
    }

    static float getFocusY(MotionEvent e) {
        return (e.getRawY() - e.getY()) + e.getY(1);
    }

    /**
     * Resets any transients
     */
    final void reset() {
        // Recycles any held event copies and clears both gesture flags. Those events must not be
        // used afterwards.
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        pending = false;
        inProgress = false;
    }

    /**
     * Returns the distance between the current 2 touch points
     * 
     * @return The distance between current 2 touch points
     */
    public final float getSpan() {
        // -1 marks a span not yet computed, since a real distance is never negative. For example,
        // a span of (3, 4) gives 5.
        if (spanCache == -1) {
            float x = spanX;
            float y = spanY;
            spanCache = (float) Math.sqrt(x * x + y * y);
        }
        return spanCache;
    }

    /**
     * Returns the distance between the previous 2 touch points
     * 
     * @return The distance between the previous 2 touch points
     */
    public final float getPrevSpan() {
        // Same lazy -1 scheme as getSpan, applied to the previous pair of points.
        if (prevSpanCache == -1) {
            float x = prevSpanX;
            float y = prevSpanY;
            prevSpanCache = (float) Math.sqrt(x * x + y * y);
        }
        return prevSpanCache;
    }

    /**
     * Updates the movement
     * 
     * @param event
     *            New move event
     */
    final void updateGesture(MotionEvent event) {
        // Keep a copy of the new event
        if (prevEvent != null) {
            prevEvent.recycle();
        }
        // Keeps a private copy, because the system may recycle the passed event after dispatch.
        prevEvent = MotionEvent.obtain(event);

        // Resets the caches so getSpan and getPrevSpan recompute from the new vectors.
        spanCache = -1f;
        prevSpanCache = -1f;
        lastSpan = -1;

        // The previous update's event is the base; a first update is measured against itself.
        // Both events need at least two pointers, or the getX(1) calls fail.
        final MotionEvent prev = currEvent != null ? currEvent : prevEvent;
        float px0 = prev.getX(0);
        float py0 = prev.getY(0);
        float px1 = prev.getX(1);
        float py1 = prev.getY(1);
        float cx0 = event.getX(0);
        float cy0 = event.getY(0);
        float cx1 = event.getX(1);
        float cy1 = event.getY(1);

        float csvx = cx1 - cx0;
        float csvy = cy1 - cy0;
        float psvx = px1 - px0;
        float psvy = py1 - py0;

        prevSpanX = psvx;
        prevSpanY = psvy;
        spanX = csvx;
        spanY = csvy;

        // Calculate focus point
        focusX = cx0 + csvx * .5f;
        // Focus is the midpoint of the two current pointers. For example, x values of 100 and 300
        // give focusX 200.
        focusY = cy0 + csvy * .5f;

        // Calculate time delta
        timeDelta = event.getEventTime() - prev.getEventTime();

        // Pressures of both pointers are summed for the current and the previous event.
        pressureSum = event.getPressure(0) + event.getPressure(1);
        prevPressureSum = prev.getPressure(0) + prev.getPressure(1);

        // The new event becomes the base of the next update.
        if (currEvent != null) {
            currEvent.recycle();
        }
        currEvent = MotionEvent.obtain(event);
    }

    public final boolean isInProgress() {
        return inProgress;
    }

    /**
     * Follows a two-finger pinch: it starts when a second pointer goes down, reports each move to
     * the listener and ends when a pointer goes up.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        if (!inProgress) {
            if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
                reset();
                currEvent = MotionEvent.obtain(event);
                inProgress = true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            updateGesture(event);
            listener.onScale(this);
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            reset();
        }
        return true;
    }
}
