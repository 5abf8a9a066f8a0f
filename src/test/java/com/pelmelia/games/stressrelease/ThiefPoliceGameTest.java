/*
 * Taps the king, queen and thief cards in turn thirty times and checks each dialog title against
 * the tapped card's image.
 */
package com.pelmelia.games.stressrelease;

import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ThiefPoliceGameTest extends GameTest {

    @Test
    public void dialogSaysCapturedExactlyWhenTheTappedCardShowsTheThief() {
        ThiefPoliceGame game = start(ThiefPoliceGame.class);
        for (int i = 0; i < 30; i++) {
            ImageView card = new ImageView[]{game.kingButton, game.queenButton, game.thiefButton}[i % 3];
            card.performClick();
            // Judged by the drawable the card shows after the click, not by its field name, so
            // thiefButton need not show the thief.
            boolean thief = resIdOf(card) == R.drawable.thief;
            AlertDialog dialog = latestDialog();
            assertEquals(thief ? "!!You have captured the theif!!" : "!!You have failed to catch the theif!!",
                    titleOf(dialog));
            dialog.dismiss();
        }
    }
}
