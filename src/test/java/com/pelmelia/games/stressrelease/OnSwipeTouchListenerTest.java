/*
 * Replays straight-line swipes into OnSwipeTouchListener and checks which of its four callbacks
 * fires, so that fast long swipes name their direction and short or slow ones name none.
 */
package com.pelmelia.games.stressrelease;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class OnSwipeTouchListenerTest extends GameTest {

    /**
     * Sends a down at (160, 200), then n = ms / 10 moves 10 ms apart ending at (160 + dx, 200 +
     * dy), then an up repeating the last point and time; 50 ms gives 5 moves, and ms must be at
     * least 10 so that n is not zero.
     */
    static String swipe(float dx, float dy, long ms) {
        final String[] seen = {"none"};
        OnSwipeTouchListener l = new OnSwipeTouchListener(RuntimeEnvironment.getApplication()) {
            public void onSwipeRight() { seen[0] = "right"; }
            public void onSwipeLeft() { seen[0] = "left"; }
            public void onSwipeTop() { seen[0] = "top"; }
            public void onSwipeBottom() { seen[0] = "bottom"; }
        };
        View v = new View(RuntimeEnvironment.getApplication());
        long t = SystemClock.uptimeMillis();
        int n = (int) (ms / 10);
        for (int i = 0; i <= n + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > n ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, n) / (float) n;
            MotionEvent e = MotionEvent.obtain(t, t + 10L * Math.min(i, n), action, 160 + dx * f, 200 + dy * f, 0);
            l.onTouch(v, e);
            e.recycle();
        }
        return seen[0];
    }

    @Test
    public void fastFlingsPast100pxReportTheirDirection() {
        // Each swipe covers 150 px on its main axis in 50 ms, about 3000 px/s, with 20 px of drift
        // across it.
        assertEquals("right", swipe(150, 20, 50));
        assertEquals("left", swipe(-150, -20, 50));
        assertEquals("bottom", swipe(20, 150, 50));
        assertEquals("top", swipe(-20, -150, 50));
    }

    @Test
    public void shortOrSlowFlingsReportNothing() {
        assertEquals("none", swipe(50, 0, 50));
        assertEquals("none", swipe(0, -50, 50));
        assertEquals("none", swipe(150, 0, 2000)); // 75 px/s: a fling to GestureDetector, too slow here
    }
}
