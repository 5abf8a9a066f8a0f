/*
 * Checks the wheel game: each touch down adds one to the ticker, a drag turns the wheel's image
 * matrix by the angle swept around its centre, and a quick release keeps it turning.
 */
package com.pelmelia.games.stressrelease;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class SpeedometerGameTest extends GameTest {

    /**
     * For a pure rotation by θ the matrix holds sin θ at skew-y and cos θ at scale-x, so atan2
     * gives θ in degrees.
     */
    private static double angle(ImageView wheel) {
        float[] m = new float[9];
        wheel.getImageMatrix().getValues(m);
        return Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
    }

    @Test
    public void touchesCountOnTheTickerDragsTurnTheWheelAndFlingsKeepItTurning() {
        SpeedometerGame game = start(SpeedometerGame.class);
        ImageView wheel = game.findViewById(R.id.wheel);
        assertEquals("628704", game.tickerView.getText());
        assertEquals(0, angle(wheel), 0.01);

        // From right of the centre to above it: a quarter turn against the clock.
        touch(wheel, MotionEvent.ACTION_DOWN, 200, 120, 0);
        assertEquals("628705", game.tickerView.getText());
        // The move comes 1000 ms after the down, a slow release, so the wheel must rest at exactly
        // -90 after idling.
        touch(wheel, MotionEvent.ACTION_MOVE, 120, 40, 1000);
        touch(wheel, MotionEvent.ACTION_UP, 120, 40, 1000);
        idle(100);
        assertEquals(-90, angle(wheel), 0.01);

        touch(wheel, MotionEvent.ACTION_DOWN, 200, 120, 2000);
        assertEquals("628706", game.tickerView.getText());
        // This drag covers 40 px in 20 ms, fast enough that the wheel must still be turning by
        // more than a degree 100 ms after release.
        touch(wheel, MotionEvent.ACTION_MOVE, 200, 100, 2010);
        touch(wheel, MotionEvent.ACTION_UP, 200, 80, 2020);
        double released = angle(wheel);
        idle(100);
        assertNotEquals(released, angle(wheel), 1);
    }
}
