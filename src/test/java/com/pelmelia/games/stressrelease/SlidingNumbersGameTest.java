/*
 * Checks the 3×3 sliding puzzle: a fresh or refreshed board holds the eight tiles once each with
 * square nine empty, a tile moves only into the empty square, solve accepts just the TILES order,
 * and every shuffle has an even inversion count.
 */
package com.pelmelia.games.stressrelease;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.*;

public class SlidingNumbersGameTest extends GameTest {

    static final int[] TILES = {R.drawable.numberone, R.drawable.numbertwo, R.drawable.numberthree, R.drawable.numberfour,
            R.drawable.numberfive, R.drawable.numbersix, R.drawable.numberseven, R.drawable.numbereight};

    /**
     * Compares sets, so it proves each tile sits once among the first eight squares but says
     * nothing of their order.
     */
    static void assertShuffled(ImageView[] sq) {
        Set<Integer> ids = new HashSet<>(), all = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            ids.add(resIdOf(sq[i]));
            all.add(TILES[i]);
        }
        assertEquals(all, ids);
        assertNull(sq[8].getDrawable());
    }

    @Test
    public void tilesSlideOnlyIntoTheGapRefreshReshufflesAndSolveChecksTheOrder() {
        SlidingNumbersGame g = start(SlidingNumbersGame.class);
        ImageView[] sq = {g.square1, g.square2, g.square3, g.square4, g.square5, g.square6, g.square7, g.square8, g.square9};
        assertShuffled(sq);
        Drawable tile = sq[0].getDrawable();
        // Square one is not next to the empty square nine, so its tap must leave the tile where it
        // is.
        sq[0].performClick();
        assertSame(tile, sq[0].getDrawable());
        // Squares eight and six are the two neighbours of square nine; the refresh in between must
        // put the gap back at square nine before the next is tried.
        for (int from : new int[]{7, 5}) {
            tile = sq[from].getDrawable();
            sq[from].performClick();
            assertSame(tile, sq[8].getDrawable());
            assertNull(sq[from].getDrawable());
            g.refresh.performClick();
            assertShuffled(sq);
        }
        // i ^ 1 swaps each pair, giving 2 1 4 3 6 5 8 7, which solve must reject with the toast.
        for (int i = 0; i < 8; i++) sq[i].setImageResource(TILES[i ^ 1]);
        g.solve.performClick();
        assertEquals("Still need to go on...", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 8; i++) sq[i].setImageResource(TILES[i]);
        g.solve.performClick();
        assertEquals("Congrats! you arranged numbers correctly", titleOf(latestDialog()));
    }

    @Test
    public void everyShuffleIsAnEvenOrderSoTheGapAtSquareNineCanSolveIt() {
        SlidingNumbersGame g = start(SlidingNumbersGame.class);
        ImageView[] sq = {g.square1, g.square2, g.square3, g.square4, g.square5, g.square6, g.square7, g.square8};
        List<Integer> order = Arrays.stream(TILES).boxed().collect(Collectors.toList());
        for (int round = 0; round < 20; round++) {
            // With the gap fixed at square nine, an order can be solved only if its inversions are
            // even; 2 1 3 4 5 6 7 8 has one and cannot be.
            int inversions = 0;
            for (int i = 0; i < 8; i++)
                for (int j = i + 1; j < 8; j++)
                    if (order.indexOf(resIdOf(sq[i])) > order.indexOf(resIdOf(sq[j]))) inversions++;
            assertEquals(0, inversions % 2);
            g.refresh.performClick();
        }
    }
}
