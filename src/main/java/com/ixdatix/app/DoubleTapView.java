package com.ixdatix.app;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that calls {@link #onDoubleClick()} when a second click follows the first
 * within 300 ms; a single click does nothing.
 */
public abstract class DoubleTapView implements View.OnClickListener {

    private static final long DOUBLE_TAP_TIMEOUT = 300;

    private long lastClick = 0;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClick != 0 && now - lastClick <= DOUBLE_TAP_TIMEOUT) {
            // A third quick click starts a new pair rather than firing again.
            lastClick = 0;
            onDoubleClick();
        } else {
            lastClick = now;
        }
    }

    public abstract void onDoubleClick();
}
