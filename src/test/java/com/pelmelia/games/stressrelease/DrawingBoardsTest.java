/*
 * Checks in real pixels that the drawing board paints, and the erasing board clears, only under
 * the finger. One horizontal stroke from (40, 100) to (240, 100) is sampled every 50 px, while
 * points 60 px below it and 50 px past its end must stay as they were.
 */
package com.pelmelia.games.stressrelease;

import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingBoardsTest extends GameTest {

    static void stroke(DrawingView board) {
        touch(board.board, MotionEvent.ACTION_DOWN, 40, 100);
        touch(board.board, MotionEvent.ACTION_MOVE, 240, 100);
    }

    /**
     * Near-black and nearly opaque, which tolerates anti-aliasing.
     */
    static boolean dark(int pixel) {
        return Color.alpha(pixel) > 200 && Color.red(pixel) < 60 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    @Test
    public void fingerDrawsDotsAndLinesAlongItsPathOnly() {
        DrawingView d = Robolectric.buildActivity(DrawingView.class).setup().get();
        // A fresh bitmap is fully transparent, pixel value 0.
        assertEquals(0, d.bitmap.getPixel(20, 20));
        touch(d.board, MotionEvent.ACTION_DOWN, 20, 20);
        assertTrue(dark(d.bitmap.getPixel(20, 20)));
        stroke(d);
        for (int x = 40; x <= 240; x += 50) assertTrue(dark(d.bitmap.getPixel(x, 100)));
        assertEquals(0, d.bitmap.getPixel(140, 160));
        assertEquals(0, d.bitmap.getPixel(290, 100));
    }

    @Test
    public void fingerWipesTheCoverAlongItsPathOnly() {
        ErasingView e = Robolectric.buildActivity(ErasingView.class).setup().get();
        stroke(e);
        for (int x = 40; x <= 240; x += 50) assertEquals(0, Color.alpha(e.bitmap.getPixel(x, 100)));
        // The cover colour stays exact away from the stroke.
        assertEquals(Color.DKGRAY, e.bitmap.getPixel(140, 160));
        assertEquals(Color.DKGRAY, e.bitmap.getPixel(290, 100));
    }
}
