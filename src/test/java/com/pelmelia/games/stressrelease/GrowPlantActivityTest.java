/*
 * The rain cloud's first contact with the plant starts the rain GIF and grows the plant to its
 * second stage. Each further contact moves it one stage through plantthree and plantfour to the
 * tree, after which the cloud is hidden and moved off to x -1000 and no earlier stage stays
 * visible.
 */
package com.pelmelia.games.stressrelease;

import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GrowPlantActivityTest extends GameTest {

    @Test
    public void eachContactOfTheRainGrowsThePlantOneStageUntilTheTreeEndsTheCloud() throws InterruptedException {
        GrowPlantActivity game = start(GrowPlantActivity.class);
        // Moves the cloud 130 px right and 250 px down from its middle, so it touches the plant.
        drag(game.cloud, 130, 250);
        await(game.cloud, GifDrawable.class, null, 50);
        idle(1100);
        assertEquals(View.VISIBLE, game.planttwo.getVisibility());
        assertEquals(View.GONE, game.tree.getVisibility());

        // The finger stays where the drag ended; each move there is one more contact.
        float x = game.cloud.getWidth() / 2f + 130, y = game.cloud.getHeight() / 2f + 250;
        for (View stage : new View[]{game.plantthree, game.plantfour, game.tree}) {
            assertEquals(View.VISIBLE, game.cloud.getVisibility());
            touch(game.cloud, MotionEvent.ACTION_MOVE, x, y);
            idle(1100);
            assertEquals(View.VISIBLE, stage.getVisibility());
        }
        assertEquals(View.GONE, game.cloud.getVisibility());
        // Delta 0: the cloud must sit at exactly -1000.
        assertEquals(-1000f, game.cloud.getX(), 0);
        for (View plant : new View[]{game.plantone, game.planttwo, game.plantthree, game.plantfour}) {
            assertTrue(plant.getVisibility() != View.VISIBLE);
        }
    }

    @Test
    public void aSlowDragOverThePlantGrowsItOneStageInOneSecond() {
        GrowPlantActivity game = start(GrowPlantActivity.class);
        frames(0);
        float x = game.cloud.getWidth() / 2f, y = game.cloud.getHeight() / 2f;
        touch(game.cloud, MotionEvent.ACTION_DOWN, x, y);
        // 24 moves each followed by 4 frames span 24 × 64 = 1536 ms of frame time, yet the plant
        // may grow only one stage.
        for (int i = 0; i < 24; i++) {
            touch(game.cloud, MotionEvent.ACTION_MOVE, x + 130, y + 250);
            frames(4);
        }
        assertEquals(View.VISIBLE, game.planttwo.getVisibility());
        assertTrue(game.plantthree.getVisibility() != View.VISIBLE);
    }
}
