/*
 * Covers the three outcomes of the bomb grid: the bomb tap fails with a dialog, sound and a hidden
 * bomb image; fifteen distinct safe taps win; and repeated taps on one safe square count once.
 */
package com.pelmelia.games.stressrelease;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BombFinderGameTest extends GameTest {

    /**
     * Ordered so that index i is square i+1, which lets the 1-based bomb number index the array as
     * bomb - 1.
     */
    static ImageView[] squares(BombFinderGame g) {
        return new ImageView[]{g.square1, g.square2, g.square3, g.square4, g.square5, g.square6, g.square7,
                g.square8, g.square9, g.square10, g.square11, g.square12, g.square13, g.square14, g.square15, g.square16};
    }

    @Test
    public void tappingTheBombExplodesItAndFails() {
        BombFinderGame game = start(BombFinderGame.class);
        ImageView bomb = squares(game)[game.bomb - 1];
        bomb.performClick();
        assertEquals("Sorry, You have failed to save the people!!", titleOf(latestDialog()));
        assertEquals(View.INVISIBLE, bomb.getVisibility());
        assertEquals(R.drawable.bomb, resIdOf(bomb));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.mediaPlayer).getState());
    }

    @Test
    public void fifteenSafeTapsSaveEveryone() {
        BombFinderGame game = start(BombFinderGame.class);
        ImageView[] squares = squares(game);
        for (int i = 0; i < 16; i++) {
            if (i == game.bomb - 1) continue;
            // No dialog may appear before the last safe square is tapped.
            assertNull(latestDialog());
            squares[i].performClick();
            assertEquals(R.drawable.happy, resIdOf(squares[i]));
        }
        assertEquals("Congrats, You saved all the people", titleOf(latestDialog()));
    }

    @Test
    public void aSafeSquareCountsOnceHoweverOftenItIsTapped() {
        BombFinderGame game = start(BombFinderGame.class);
        // bomb % 16 never equals bomb - 1 modulo 16, so it picks a safe square: bomb 16 gives
        // index 0 (square1), bomb 3 gives index 3 (square4).
        ImageView safe = squares(game)[game.bomb % 16];
        for (int i = 0; i < 15; i++) safe.performClick();
        assertEquals(1, (int) game.resultPeople);
        assertNull(latestDialog());
    }
}
