/*
 * Dragging the ball 40 px down leaves the first hole shown; a further 100 px drag hides the first
 * hole and leaves the second one shown.
 */
package com.pelmelia.games.stressrelease;

import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BallMoveActivityTest extends GameTest {

    @Test
    public void draggingTheBallOntoTheFirstHoleHidesIt() {
        BallMoveActivity game = start(BallMoveActivity.class);
        drag(game.ball, 0, 40);
        assertEquals(View.VISIBLE, game.hole1.getVisibility());
        drag(game.ball, 0, 100);
        assertEquals(View.GONE, game.hole1.getVisibility());
        assertEquals(View.VISIBLE, game.hole2.getVisibility());
    }
}
