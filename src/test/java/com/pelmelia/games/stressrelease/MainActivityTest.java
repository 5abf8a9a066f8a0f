/*
 * Taps each menu image on the main screen, checks that the intent it starts names the matching
 * class, and then starts that class too, so every game screen listed is opened once with its
 * layout.
 */
package com.pelmelia.games.stressrelease;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends GameTest {

    @Test
    public void eachMenuEntryStartsItsGame() {
        MainActivity main = start(MainActivity.class);
        // Each row pairs a menu view id with the class its click must launch; an id missing from
        // MainActivity's layout gives a null image and fails at the visibility check.
        Object[][] entries = {
                {R.id.bookGame, BookGameActivity.class}, {R.id.flipCoin, CoinFlipActivity.class},
                {R.id.icebreak, IceBreakActivity.class}, {R.id.growplant, GrowPlantActivity.class},
                {R.id.moveball, BallMoveActivity.class}, {R.id.drawdot, DrawingView.class},
                {R.id.chicken, ChickenGameActivity.class}, {R.id.monkey, ColorBand.class},
                {R.id.wheel, SpeedometerGame.class}, {R.id.scratcher, CurrencyScratcher.class},
                {R.id.policetheif, ThiefPoliceGame.class}, {R.id.celebrate, CelebrateGame.class},
                {R.id.bombfinder, BombFinderGame.class}, {R.id.movingbox, MovingBoxGame.class},
                {R.id.erasingboard, ErasingView.class}, {R.id.slidingnumbers, SlidingNumbersGame.class},
                {R.id.popballoons, BlowBalloons.class}, {R.id.antburst, AntBurst.class}};
        for (Object[] entry : entries) {
            View image = main.findViewById((Integer) entry[0]);
            assertEquals(View.VISIBLE, image.getVisibility());
            image.performClick();
            // getNextStartedActivity hands the started intents out one by one, so each click must
            // start exactly one activity or this and later rows compare the wrong intent.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            // The started screen opens with its real layout.
            start((Class<? extends android.app.Activity>) entry[1]);
        }
    }
}
