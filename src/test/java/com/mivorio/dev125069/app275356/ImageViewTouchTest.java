/*
 * Robolectric tests for ImageViewTouch's touch handling: double tap, pinch zoom and its limits,
 * panning, fling, clicks and long clicks. They also cover MultiTouchTracker's span and focus and
 * ImageGestureListener's fling guard. Each test starts from a 200x100 bitmap laid out in a 400x400
 * view. touch stamps every event with downTime, so all events after one startGesture belong to one
 * gesture. finishAnimations sleeps and idles the main looper, because the view's animations read
 * the wall clock.
 */
package com.mivorio.dev125069.app275356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {
    private Activity activity;
    private ImageViewTouch view;
    /**
     * Set by startGesture; every later event of the gesture is timed from it.
     */
    private long downTime;

    /** A 200x100 image in a 400x400 view: fitted at twice its size, from y 100 to 300. */
    @Before
    public void showAnImage() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ImageViewTouch(activity, null);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
    }

    /** A touch event at the given times after the gesture's start, one pointer per x, y pair. */
    private MotionEvent touch(int action, long afterMs, float... xy) {
        // Two floats per pointer, with pointer ids 0, 1 and so on by index.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Meta state and button state 0, x and y precision 1, then device, edge flags, source and
        // flags all 0.
        return MotionEvent.obtain(downTime, downTime + afterMs, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                0, 0);
    }

    private void send(int action, long afterMs, float... xy) {
        view.dispatchTouchEvent(touch(action, afterMs, xy));
    }

    private void startGesture(float x, float y) {
        downTime = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, 0, x, y);
    }

    /**
     * ACTION_POINTER_DOWN with pointer index 1 packed into the action's index bits, so the event
     * means a second finger touching down.
     */
    private static final int SECOND_POINTER_DOWN =
            MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    /** Runs the view's animations, which keep time by the wall clock, until they end. */
    private static void finishAnimations() throws InterruptedException {
        // Seven 100 ms steps, about 700 ms in all, allotted for the zoom and fling animations to
        // run out.
        for (int i = 0; i < 7; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private float[] matrixValues() {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    private void pinch(float fromSpan, float toSpan) {
        // Two fingers centred on (100, 150) move apart evenly, so the focus stays put while the
        // span goes from fromSpan to toSpan; pinch(100, 200) doubles the scale.
        startGesture(100 - fromSpan / 2, 150);
        send(SECOND_POINTER_DOWN, 10, 100 - fromSpan / 2, 150, 100 + fromSpan / 2, 150);
        send(MotionEvent.ACTION_MOVE, 20, 100 - toSpan / 2, 150, 100 + toSpan / 2, 150);
    }

    @Test
    public void doubleTapZoomsInThenBackOut() throws Exception {
        for (float expected : new float[] {2.0f, 1.0f}) {
            startGesture(200, 200);
            // The tap, the release and the second tap are 50 ms apart, inside the double-tap
            // timeout.
            send(MotionEvent.ACTION_UP, 50, 200, 200);
            send(MotionEvent.ACTION_DOWN, 100, 200, 200);
            send(MotionEvent.ACTION_UP, 150, 200, 200);
            finishAnimations();
            assertEquals(expected, view.getScale(), 0.001f);
        }
    }

    @Test
    public void pinchZoomsAboutItsFocusWithinTheZoomRange() {
        pinch(100, 200);
        assertEquals(2.0f, view.getScale(), 0.001f);
        // The image point under the focus (x 100) stays there: the left edge moves from 0 to -100.
        assertEquals(-100f, matrixValues()[Matrix.MTRANS_X], 0.5f);
        // scaled records that a pinch changed the scale; the long-press test below depends on it.
        assertTrue(view.scaled);

        // A 2000-pixel span is ten times the last span of 200, which asks for scale 20, so the
        // scale is clamped to the view's maximum zoom.
        send(MotionEvent.ACTION_MOVE, 30, -900, 150, 1100, 150);
        assertEquals(view.getMaxZoom(), view.getScale(), 0.001f);
        // A 2-pixel span would shrink the scale far below 1, yet it stops at 0.9.
        send(MotionEvent.ACTION_MOVE, 40, 99, 150, 101, 150);
        assertEquals(0.9f, view.getScale(), 0.001f);
    }

    @Test
    public void dragPansOnlyWhileZoomed() {
        startGesture(200, 200);
        // At scale 1 the fitted image spans the full width, so a 100-pixel drag leaves it where it
        // is.
        send(MotionEvent.ACTION_MOVE, 20, 100, 200);
        send(MotionEvent.ACTION_UP, 30, 100, 200);
        assertEquals(0f, matrixValues()[Matrix.MTRANS_X], 0.001f);

        pinch(100, 200);
        send(MotionEvent.ACTION_UP, 30, 0, 150);
        float zoomedX = matrixValues()[Matrix.MTRANS_X];
        startGesture(200, 200);
        send(MotionEvent.ACTION_MOVE, 20, 150, 200);
        send(MotionEvent.ACTION_MOVE, 40, 100, 200);
        // Two moves of 50 pixels to the left pan the zoomed image by the full 100.
        assertEquals(zoomedX - 100, matrixValues()[Matrix.MTRANS_X], 0.5f);
    }

    @Test
    public void flingScrollsOnAfterTheFingerLeaves() throws Exception {
        // Zooms to 4 (span 100 to 400) first so the image has room to scroll.
        pinch(100, 400);
        send(MotionEvent.ACTION_UP, 30, 0, 150);
        startGesture(300, 200);
        // Moves of 20 pixels every 10 ms give about 2000 px/s to the left.
        send(MotionEvent.ACTION_MOVE, 10, 280, 200);
        send(MotionEvent.ACTION_MOVE, 20, 260, 200);
        send(MotionEvent.ACTION_UP, 30, 240, 200);
        float released = matrixValues()[Matrix.MTRANS_X];

        finishAnimations();

        // The fling animation keeps moving the image left after the finger has lifted.
        assertTrue(matrixValues()[Matrix.MTRANS_X] < released);
    }

    @Test
    public void tapClicksAndLongPressLongClicksUnlessAPinchScaledTheView() {
        List<View> clicks = new ArrayList<>();
        view.setOnClickListener(clicks::add);
        startGesture(200, 200);
        send(MotionEvent.ACTION_UP, 50, 200, 200);
        // Waiting past the double-tap timeout lets the single tap count as a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, clicks.size());

        List<View> longClicks = new ArrayList<>();
        view.setOnLongClickListener(v -> longClicks.add(v));

        startGesture(200, 200);
        // Holding for 1000 ms fires one long click before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        send(MotionEvent.ACTION_UP, 1000, 200, 200);
        assertEquals(1, longClicks.size());

        // A pinch that changed the scale, here span 100 to 120, suppresses the long click even
        // when held just as long.
        pinch(100, 120);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, longClicks.size());
    }

    @Test
    public void trackerMeasuresSpanAndFocusOfTwoPointers() {
        List<Float> updates = new ArrayList<>();
        // The callback records each update's span and returns the result of add, which is true.
        MultiTouchTracker tracker = new MultiTouchTracker(activity, gesture -> updates.add(gesture.getSpan()));
        downTime = SystemClock.uptimeMillis();
        tracker.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 10, 20));
        // Second finger at (40, 60): its span from (10, 20) is sqrt(30² + 40²) = 50.
        tracker.onTouchEvent(touch(SECOND_POINTER_DOWN, 0, 10, 20, 40, 60));
        assertTrue(tracker.isInProgress());

        // Moving the second finger to (70, 100) makes the span sqrt(60² + 80²) = 100 and the focus
        // the midpoint (40, 60).
        tracker.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 20, 70, 100));

        assertEquals(50f, tracker.getPrevSpan(), 0.001f);
        assertEquals(100f, tracker.getSpan(), 0.001f);
        assertEquals(40f, tracker.focusX, 0.001f);
        assertEquals(60f, tracker.focusY, 0.001f);
        assertEquals(1, updates.size());
        // Lifting the second finger ends the gesture.
        tracker.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20,
                10, 20, 70, 100));
        assertFalse(tracker.isInProgress());

        // Called on its own, each update is measured from the one before.
        MultiTouchTracker fresh = new MultiTouchTracker(activity, gesture -> true);
        // With no pointer-down first, the first call's span of 50 becomes the second call's
        // previous span, and the 10 ms between the two event times becomes timeDelta.
        fresh.updateGesture(touch(MotionEvent.ACTION_MOVE, 0, 10, 20, 40, 60));
        fresh.updateGesture(touch(MotionEvent.ACTION_MOVE, 10, 10, 20, 70, 100));
        assertEquals(50f, fresh.getPrevSpan(), 0.001f);
        assertEquals(10, fresh.timeDelta);
    }

    @Test
    public void flingWithoutItsFirstEventIsIgnored() {
        downTime = SystemClock.uptimeMillis();
        // A null first event makes onFling return false instead of scrolling.
        assertFalse(new ImageGestureListener(view).onFling(null, touch(MotionEvent.ACTION_UP, 10, 200, 200), 900, 0));
    }
}
