/*
 * Walks the ice-cube game through its taps: the cube shows the first crack, that crack shows the
 * second, and the second hides the cube, both cracks, the small-cube group and refresh while each
 * small cube carries animMoveToTop; the refresh tap then brings back the lone cube.
 */
package com.pelmelia.games.stressrelease;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class IceBreakActivityTest extends GameTest {

    @Test
    public void tapsCrackThenShatterTheCubeAndRefreshResets() {
        IceBreakActivity game = start(IceBreakActivity.class);
        ImageView[] small = {game.smallCube1, game.smallCube2, game.smallCube3, game.smallCube4, game.smallCube5};
        game.cube.performClick();
        assertEquals(View.VISIBLE, game.breakOne.getVisibility());
        assertEquals(View.INVISIBLE, game.breakTwo.getVisibility());
        game.breakOne.performClick();
        assertEquals(View.VISIBLE, game.breakTwo.getVisibility());
        game.breakTwo.performClick();
        for (View v : new View[]{game.cube, game.breakOne, game.breakTwo, game.smallCubes, game.refresh}) {
            assertEquals(View.INVISIBLE, v.getVisibility());
        }
        for (ImageView c : small) {
            assertSame(game.animMoveToTop, c.getAnimation());
        }
        // The 1100 ms passed here must cover animMoveToTop for the group, refresh and the
        // transparent-cube images to show; a longer animation fails these checks.
        idle(1100);
        assertEquals(View.VISIBLE, game.smallCubes.getVisibility());
        assertEquals(View.VISIBLE, game.refresh.getVisibility());
        for (ImageView c : small) {
            assertEquals(R.drawable.transparentcube, resIdOf(c));
        }

        game.refresh.performClick();
        assertEquals(View.VISIBLE, game.cube.getVisibility());
        // Of the five small images only the first and the fifth are checked as hidden after
        // refresh.
        for (View v : new View[]{game.refresh, game.smallCubes, game.breakOne, game.breakTwo, small[0], small[4]}) {
            assertEquals(View.INVISIBLE, v.getVisibility());
        }
    }
}
