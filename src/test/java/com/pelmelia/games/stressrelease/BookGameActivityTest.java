/*
 * Plays book cricket through its views: each player opens a book and keeps drawing even runs until
 * a zero run puts them out, the score adding each run. An out dialog links the two innings, and
 * the result dialog names the winner by comparing the shown scores; its button restarts the
 * activity.
 */
package com.pelmelia.games.stressrelease;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookGameActivityTest extends GameTest {

    @Test
    public void eachPlayerScoresEvenRunsUntilOutAndTheResultFollowsTheScores() {
        BookGameActivity game = start(BookGameActivity.class);
        game.player1.setText("Ann");
        game.player2.setText("Bob");
        // Starting hides the name field and the start button and leaves only the first team's
        // closed book showing.
        game.startGame.performClick();
        assertEquals(View.INVISIBLE, game.player1.getVisibility());
        assertEquals(View.INVISIBLE, game.startGame.getVisibility());
        assertEquals(View.VISIBLE, game.closeBookTeam1.getVisibility());
        assertEquals(View.INVISIBLE, game.closeBookTeam2.getVisibility());

        int total1 = innings(game.closeBookTeam1, game.openBookTeam1, game.runs1, game.score1);
        AlertDialog out = latestDialog();
        // The message sits on the positive button's text, not in the dialog title.
        assertEquals("Ann is out", out.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        out.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper handle the dialog button's click before visibility is checked.
        idle(0);
        assertEquals(View.INVISIBLE, game.openBookTeam1.getVisibility());
        assertEquals(View.VISIBLE, game.closeBookTeam2.getVisibility());

        int total2 = innings(game.closeBookTeam2, game.openBookTeam2, game.runs2, game.score2);
        AlertDialog result = latestDialog();
        assertTrue(result != out && result.isShowing());
        int s1 = Integer.parseInt(game.score1.getText().toString().trim());
        int s2 = Integer.parseInt(game.score2.getText().toString().trim());
        assertEquals(total1, s1);
        assertEquals(total2, s2);
        assertEquals(s1 == s2 ? "The match is draw" : (s1 > s2 ? "Ann" : "Bob") + " won the match",
                result.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(BookGameActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTouchDuringTheCountUpStillAddsEveryRun() {
        // Runs are random, so games are replayed until one gives at least two scoring runs before
        // the zero; runs 4, 6, 0 give sum 10 and scoring 2.
        for (int tries = 0; tries < 50; tries++) {
            BookGameActivity game = start(BookGameActivity.class);
            game.startGame.performClick();
            frames(0);
            game.closeBookTeam1.performClick();
            int sum = 0, scoring = 0;
            for (int run; (run = Integer.parseInt(game.runs1.getText().toString().trim())) != 0; scoring++) {
                sum += run;
                // With frames paused, 6 frames are 96 ms, well inside the 1100 ms the count-up is
                // given elsewhere, so each touch lands while the previous run is still being
                // added.
                frames(6);
                touch(game.openBookTeam1, MotionEvent.ACTION_DOWN, 10, 10);
            }
            // Lets every count-up finish before the total is compared.
            idle(1100);
            assertEquals(String.valueOf(sum), game.score1.getText().toString().trim());
            if (scoring >= 2) return;
        }
        throw new AssertionError("no innings of two scoring runs in 50 games");
    }

    /** Opens the book and draws runs until the zero run; returns the sum of the runs shown. */
    private static int innings(ImageView closed, ImageView open, TextView runs, TextView score) {
        closed.performClick();
        assertEquals(View.VISIBLE, open.getVisibility());
        assertEquals(View.VISIBLE, score.getVisibility());
        int sum = 0;
        // Bounds the draws so that a game never yielding zero fails instead of looping.
        for (int i = 0; i < 200; i++) {
            // The first draw comes from opening the book; each later one comes from a touch on the
            // open book.
            if (i > 0) touch(open, MotionEvent.ACTION_DOWN, 10, 10);
            int run = Integer.parseInt(runs.getText().toString().trim());
            assertTrue("run " + run, run >= 0 && run <= 8 && run % 2 == 0);
            // Lets the count-up finish so the score shows the run just added.
            idle(1100);
            if (run == 0) return sum;
            sum += run;
            assertEquals(String.valueOf(sum), score.getText().toString().trim());
        }
        throw new AssertionError("no zero run in 200 draws");
    }
}
