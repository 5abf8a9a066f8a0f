package com.pelmelia.games.stressrelease;

import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GrowPlantActivityTest extends GameTest {

    @Test
    public void rainOnThePlantGrowsTheTreeAndEndsTheCloud() throws InterruptedException {
        GrowPlantActivity game = start(GrowPlantActivity.class);
        drag(game.cloud, 0, 100);
        await(game.cloud, GifDrawable.class, null, 50);
        idle(1100);
        assertEquals(View.VISIBLE, game.plantone.getVisibility());
        assertEquals(View.INVISIBLE, game.tree.getVisibility());
        assertEquals(View.VISIBLE, game.cloud.getVisibility());

        drag(game.cloud, 130, 150);
        idle(1100);
        assertEquals(View.VISIBLE, game.tree.getVisibility());
        assertEquals(View.GONE, game.cloud.getVisibility());
        assertEquals(-1000f, game.cloud.getX(), 0);
        for (View plant : new View[]{game.plantone, game.planttwo, game.plantthree, game.plantfour}) {
            assertTrue(plant.getVisibility() != View.VISIBLE);
        }
    }
}
