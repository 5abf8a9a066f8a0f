/*
 * The four colour slots are a permutation of the note images, and tapping a colour button shows
 * that slot's card and hides the choices. Scratching the card along a serpentine finger path
 * brings the note dialog up once only, at the first move that uncovers more than 90 percent.
 */
package com.pelmelia.games.stressrelease;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

/**
 * Native graphics make canvas drawing produce real pixels, which scratched reads.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurrencyScratcherTest extends GameTest {

    /**
     * Renders the card as drawn and returns the share of pixels that are not exactly the gray
     * cover, such as 0.5 when half of them differ.
     */
    static float scratched(View card) {
        Bitmap shot = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(shot));
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        return Arrays.stream(pixels).filter(p -> p != Color.GRAY).count() / (float) pixels.length;
    }

    @Test
    public void eachColourRevealsItsOwnNoteWhenScratchedPastNinetyPercent() {
        int[] notes = {500, 200, 100, 50};
        int[] images = {R.drawable.fivehundreds, R.drawable.twohundreds, R.drawable.hundred, R.drawable.fifty};
        for (int c = 0; c < 4; c++) {
            CurrencyScratcher game = start(CurrencyScratcher.class);
            assertEquals(new HashSet<>(Arrays.asList(0, 1, 2, 3)),
                    new HashSet<>(Arrays.asList(game.red, game.blue, game.green, game.yellow)));
            int slot = new int[]{game.red, game.blue, game.green, game.yellow}[c];
            new ImageView[]{game.redButton, game.blueButton, game.greenButton, game.yellowButton}[c].performClick();
            ImageView card = game.scratchImageView;
            assertEquals(View.VISIBLE, card.getVisibility());
            assertEquals(images[slot], resIdOf(card));
            for (View choice : new View[]{game.touchText, game.redButton, game.blueButton, game.greenButton, game.yellowButton})
                assertEquals(View.INVISIBLE, choice.getVisibility());
            // Only the last round scratches; the first three check the card's setup.
            if (c < 3) continue;
            touch(card, MotionEvent.ACTION_DOWN, 0, 0);
            for (int m = 0; m < 100 && latestDialog() == null; m++) {
                // Rows lie 8 px apart with x from 0 to 200 in 40 px steps; rows at a y divisible
                // by 16 run left to right and the others are mirrored from the right edge, so m =
                // 7 gives y 8 and x width - 40.
                int y = m / 6 * 8, x = m % 6 * 40;
                touch(card, MotionEvent.ACTION_MOVE, y % 16 == 0 ? x : card.getWidth() - x, y);
                // After each move the dialog is present if and only if more than 90 percent is
                // uncovered.
                assertEquals(scratched(card) > 0.9f, latestDialog() != null);
            }
            assertEquals("You got " + notes[slot], titleOf(latestDialog()));
            for (int x = 0; x < card.getWidth(); x += 8) touch(card, MotionEvent.ACTION_MOVE, x, card.getHeight() - x % 24);
            // Further scratching adds no dialog; earlier rounds showed none, so the single one is
            // this round's.
            assertEquals(1, ShadowDialog.getShownDialogs().size());
        }
    }
}
