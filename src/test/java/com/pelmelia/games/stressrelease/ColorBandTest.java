/*
 * Tapping the square whose colour is shown plays a sound each time; tapping another square ends
 * the game with a dialog that leads to MainActivity. Each sound's MediaPlayer is released when it
 * ends, and the last one when the activity is destroyed.
 */
package com.pelmelia.games.stressrelease;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ColorBandTest extends GameTest {

    /**
     * Same order as the four square views, so an index here picks the matching view.
     */
    private static final List<Integer> COLORS = Arrays.asList(
            R.drawable.redsquare, R.drawable.yellowsquare, R.drawable.greensquare, R.drawable.ambersquare);

    @Test
    public void matchingSquarePlaysItsSoundAndAMismatchEndsTheGame() {
        ColorBand game = start(ColorBand.class);
        ImageView[] squares = {game.redColor, game.yellowColor, game.greenColor, game.amberColor};
        for (int i = 0; i < 8; i++) {
            // Captured before the tap, since the field later points to another player.
            MediaPlayer player = game.mediaPlayer;
            squares[shown(game)].performClick();
            assertTrue(player.isPlaying());
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
            assertNull(latestDialog());
        }
        // Shifting the index by one always gives a different colour; amber at 3 maps to red at 0.
        squares[(shown(game) + 1) % 4].performClick();
        AlertDialog dialog = latestDialog();
        assertEquals("Touched color is not matched", titleOf(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachPlayerIsReleasedOnceItsSoundEndsAndTheLastAtDestroy() {
        ActivityController<ColorBand> band = Robolectric.buildActivity(ColorBand.class).setup();
        ColorBand game = band.get();
        MediaPlayer played = game.mediaPlayer;
        new ImageView[]{game.redColor, game.yellowColor, game.greenColor, game.amberColor}[shown(game)].performClick();
        // 400 ms outlasts the 300 ms duration registered for every sound, so the player has
        // completed.
        idle(400);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        MediaPlayer next = game.mediaPlayer;
        band.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(next).getState());
    }

    private static int shown(ColorBand game) {
        // Fails the test if the shown drawable is none of the four colours.
        int index = COLORS.indexOf(resIdOf(game.color));
        assertTrue(index >= 0);
        return index;
    }
}
