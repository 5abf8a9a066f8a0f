/*
 * Feeds one ACTION_DOWN at (40, 60) to a GestureDetector wrapping LongPressGestureListener and
 * checks that the "X:Y = " log entry appears only after the long-press timeout.
 */
package com.pelmelia.games.stressrelease;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;

public class LongPressGestureListenerTest extends GameTest {

    @Test
    public void holdingPastTheTimeoutLogsThePointer() {
        GestureDetector detector = new GestureDetector(RuntimeEnvironment.getApplication(), new LongPressGestureListener());
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 60, 0);
        assertTrue(detector.onTouchEvent(down));
        // At 50 ms short of the timeout nothing may be logged yet; the next 100 ms puts it 50 ms
        // past, where "40.0 : 60.0" is expected.
        idle(ViewConfiguration.getLongPressTimeout() - 50);
        assertTrue(ShadowLog.getLogsForTag("X:Y = ").isEmpty());
        idle(100);
        assertEquals("40.0 : 60.0", ShadowLog.getLogsForTag("X:Y = ").get(0).msg);
    }
}
