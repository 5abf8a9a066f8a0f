/*
 * Each tap on the coin plays the flip sound on a fresh MediaPlayer and runs a Rotate3dAnimation;
 * after a second the coin shows the face whose drawable id the saved state records under coin
 * side. The back face survives recreation, and the highScore file is written as 0 when missing or
 * unparsable and otherwise kept.
 */
package com.pelmelia.games.stressrelease;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoinFlipActivityTest extends GameTest {

    @Test
    public void eachFlipPlaysTheSoundSpinsAndEndsOnTheChosenFace() {
        List<MediaPlayer> players = new ArrayList<>();
        // Records each MediaPlayer as it is created, so the newest one belongs to the latest tap.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<CoinFlipActivity> flip = Robolectric.buildActivity(CoinFlipActivity.class).setup();
        ImageView coin = flip.get().findViewById(R.id.coin);
        Set<String> seen = new HashSet<>();
        // Stops once four distinct from>to pairs are seen; with two faces that means each face has
        // been followed by each face, so both outcomes occur from either start.
        for (int i = 0; i < 200 && seen.size() < 4; i++) {
            int from = resIdOf(coin);
            coin.performClick();
            ShadowMediaPlayer played = shadowOf(players.get(players.size() - 1));
            assertEquals(sound(R.raw.coin_flip), played.getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, played.getState());
            assertTrue(coin.getAnimation() instanceof Rotate3dAnimation);
            // One second lets the spin and its face swap finish before the shown face is read.
            idle(1000);
            Bundle state = new Bundle();
            flip.saveInstanceState(state);
            int chosen = Integer.parseInt(state.getCharSequence("coin side").toString());
            assertEquals(chosen, resIdOf(coin));
            seen.add(from + ">" + chosen);
        }
        assertEquals(4, seen.size());
    }

    @Test
    public void theShownFaceOutlivesRecreation() {
        ActivityController<CoinFlipActivity> flip = Robolectric.buildActivity(CoinFlipActivity.class).setup();
        // Flips until the back shows, bounded at 100 tries.
        for (int i = 0; i < 100 && resIdOf(flip.get().findViewById(R.id.coin)) != R.drawable.back; i++) {
            flip.get().findViewById(R.id.coin).performClick();
            idle(1000);
        }
        flip.recreate();
        assertEquals(R.drawable.back, resIdOf(flip.get().findViewById(R.id.coin)));
        Bundle state = new Bundle();
        flip.saveInstanceState(state);
        assertEquals(String.valueOf(R.drawable.back), state.getCharSequence("coin side").toString());
    }

    @Test
    public void highScoreFileHoldsTheNumberAndFallsBackToZero() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "highScore");
        file.delete();
        // A missing file is created holding 0.
        start(CoinFlipActivity.class);
        assertEquals("0", new String(Files.readAllBytes(file.toPath())));
        Files.write(file.toPath(), "7".getBytes());
        // A valid number survives a full start and pause.
        Robolectric.buildActivity(CoinFlipActivity.class).setup().pause();
        assertEquals("7", new String(Files.readAllBytes(file.toPath())));
        Files.write(file.toPath(), "abc".getBytes());
        start(CoinFlipActivity.class);
        assertEquals("0", new String(Files.readAllBytes(file.toPath())));
    }
}
