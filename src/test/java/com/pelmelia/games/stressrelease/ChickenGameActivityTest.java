/*
 * Feeds each chicken to fullness and then restarts. The sixth feed of a chicken shows its full
 * dialog and, for the first chicken, hides its feed and relax buttons; the sixth feed of the
 * second empties the bowl and shows the good-job dialog. Refresh zeroes both counts, refills the
 * bowl and shows all four buttons.
 */
package com.pelmelia.games.stressrelease;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ChickenGameActivityTest extends GameTest {

    @Test
    public void fullChickensGetDisabledTheBowlEmptiesAndRefreshRestarts() {
        ChickenGameActivity game = start(ChickenGameActivity.class);
        // Five feeds stay below full, so no dialog appears yet.
        for (int i = 0; i < 5; i++) game.feedChickenOne.performClick();
        assertNull(latestDialog());
        game.feedChickenOne.performClick();
        Button ok = latestDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Chicken one is FULL", ok.getText().toString());
        ok.performClick();
        // Lets the looper handle the dialog button's click before the buttons are checked.
        idle(0);
        assertEquals(View.INVISIBLE, game.feedChickenOne.getVisibility());
        assertEquals(View.INVISIBLE, game.relaxChickenOne.getVisibility());
        assertEquals(View.VISIBLE, game.feedChickenTwo.getVisibility());

        for (int i = 0; i < 5; i++) game.feedChickenTwo.performClick();
        assertEquals(R.drawable.rice, resIdOf(game.riceBowl));
        game.feedChickenTwo.performClick();
        assertEquals(R.drawable.emptyrice, resIdOf(game.riceBowl));
        boolean goodJob = false;
        // Every shown dialog is searched, because the good-job dialog need not be the latest one
        // after the sixth feed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            goodJob |= d.isShowing() && "!GOOD JOB!\n You fed well to both chickens".equals(
                    ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        }
        assertTrue(goodJob);

        game.refresh.performClick();
        assertEquals(0, game.totalFeedOne + game.totalFeedTwo);
        assertEquals(R.drawable.rice, resIdOf(game.riceBowl));
        for (View b : new View[]{game.feedChickenOne, game.relaxChickenOne, game.feedChickenTwo, game.relaxChickenTwo}) {
            assertEquals(View.VISIBLE, b.getVisibility());
        }
    }
}
