/*
 * Tapping the orange balloon starts its sound and replaces its GIF with another one that holds
 * through 50 paused frames before a third GIF fades in.
 */
package com.pelmelia.games.stressrelease;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;

import static org.junit.Assert.*;

public class BlowBalloonsTest extends GameTest {

    @Test
    public void tappedBalloonBlowsWithSoundThenANewBalloonFadesIn() throws Exception {
        BlowBalloons game = start(BlowBalloons.class);
        // Glide loads every balloon in the background, so all four must hold a GIF before the tap.
        for (ImageView b : new ImageView[]{game.blue, game.orange, game.yellow, game.green}) await(b, GifDrawable.class, null, 0);
        Drawable balloon = game.orange.getDrawable();
        frames(0);
        game.orange.performClick();
        assertTrue(game.mediaPlayer.isPlaying());
        frames(1);
        Drawable blow = await(game.orange, GifDrawable.class, balloon, 0);
        frames(50);
        assertSame(blow, game.orange.getDrawable());
        await(game.orange, GifDrawable.class, blow, 16);
    }
}
