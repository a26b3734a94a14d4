package com.ixdatix.action;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touch events an activity passes on (from dispatchTouchEvent) into swipes and double
 * taps for its SimpleGestureListener. A swipe is named by the way the finger moves: a finger
 * moving right to left is SWIPE_LEFT.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

    public static final int SWIPE_UP = 1;
    public static final int SWIPE_DOWN = 2;
    public static final int SWIPE_LEFT = 3;
    public static final int SWIPE_RIGHT = 4;

    /**
     * A fling counts as a swipe when it covers at least this many pixels along its main axis, at
     * no less than SWIPE_MIN_VELOCITY pixels per second.
     */
    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_MIN_VELOCITY = 100;

    private SimpleGestureListener listener;
    private GestureDetector detector;

    public SimpleGestureFilter(Activity activity, SimpleGestureListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(activity, this);
    }

    public void onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
    }

    /**
     * Reports the fling as one of the four swipe directions, by whichever axis it moved further
     * along.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();

        if (Math.abs(dx) > Math.abs(dy)) {
            if (Math.abs(dx) >= SWIPE_MIN_DISTANCE && Math.abs(velocityX) >= SWIPE_MIN_VELOCITY) {
                listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
                return true;
            }
        } else {
            if (Math.abs(dy) >= SWIPE_MIN_DISTANCE && Math.abs(velocityY) >= SWIPE_MIN_VELOCITY) {
                listener.onSwipe(dy < 0 ? SWIPE_UP : SWIPE_DOWN);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTap();
        return true;
    }

    /**
     * Receives the swipes and double taps found by a SimpleGestureFilter.
     */
    public interface SimpleGestureListener {

        void onSwipe(int direction);

        void onDoubleTap();
    }
}
