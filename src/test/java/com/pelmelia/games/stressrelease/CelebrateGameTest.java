/*
 * Before any touch the confetti view has no active systems; one touch down on it starts at least
 * one.
 */
package com.pelmelia.games.stressrelease;

import android.view.MotionEvent;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CelebrateGameTest extends GameTest {

    @Test
    public void aTouchStartsAConfettiBurst() {
        CelebrateGame game = start(CelebrateGame.class);
        assertTrue(game.konfettiView.getActiveSystems().isEmpty());
        touch(game.konfettiView, MotionEvent.ACTION_DOWN, 100, 100);
        assertFalse(game.konfettiView.getActiveSystems().isEmpty());
    }
}
