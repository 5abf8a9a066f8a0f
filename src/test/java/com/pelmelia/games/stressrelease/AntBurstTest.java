/*
 * Tapping the third ant must start its sound at once and swap in a still bitmap image that holds
 * through 25 paused frames, and only then give way to a new GIF as frames advance in 16 ms steps.
 */
package com.pelmelia.games.stressrelease;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;

import static org.junit.Assert.*;

public class AntBurstTest extends GameTest {

    @Test
    public void tappedAntDiesWithSoundThenANewMovingAntFadesIn() throws Exception {
        AntBurst game = start(AntBurst.class);
        frames(0);
        game.ant3.performClick();
        assertTrue(game.mediaPlayer.isPlaying());
        frames(1);
        Drawable dead = await(game.ant3, BitmapDrawable.class, null, 0);
        frames(25);
        assertSame(dead, game.ant3.getDrawable());
        await(game.ant3, GifDrawable.class, null, 16);
    }
}
