/*
 * Drags the four boxes of the moving-box game onto the marks that are shown and checks the
 * remaining box count, the mark images and the final congratulation dialog.
 */
package com.pelmelia.games.stressrelease;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MovingBoxGameTest extends GameTest {

    /**
     * Moves the box by the difference of the two views' RelativeLayout margins, so both need
     * RelativeLayout params and their margins, not translated positions, must mark where they sit.
     */
    private static void dragOnto(ImageView box, ImageView mark) {
        RelativeLayout.LayoutParams b = (RelativeLayout.LayoutParams) box.getLayoutParams();
        RelativeLayout.LayoutParams m = (RelativeLayout.LayoutParams) mark.getLayoutParams();
        drag(box, m.leftMargin - b.leftMargin, m.topMargin - b.topMargin);
    }

    @Test
    public void eachShownMarkTakesOneBoxAndFourFilledMarksWin() {
        MovingBoxGame game = start(MovingBoxGame.class);
        List<ImageView> marks = new ArrayList<>();
        for (ImageView m : new ImageView[]{game.mark1, game.mark2, game.mark3, game.mark4,
                game.mark5, game.mark6, game.mark7, game.mark8}) {
            // Exactly four of the eight marks must be visible, and each hidden one is expected
            // parked at x = 2000.
            if (m.getVisibility() == View.VISIBLE) marks.add(m);
            else assertEquals(2000f, m.getX(), 0);
        }
        assertEquals(4, marks.size());
        ImageView[] boxes = {game.box1, game.box2, game.box3, game.box4};

        dragOnto(boxes[0], marks.get(0));
        assertEquals(3, game.numberOfBoxes);
        assertEquals(View.GONE, boxes[0].getVisibility());
        assertEquals(R.drawable.happybox, resIdOf(marks.get(0)));
        assertFalse(marks.get(0).isEnabled());

        // A box dropped on a mark that already took one is refused: the count stays at 3 and the
        // box stays visible.
        dragOnto(boxes[1], marks.get(0));
        assertEquals(3, game.numberOfBoxes);
        assertEquals(View.VISIBLE, boxes[1].getVisibility());

        for (int i = 1; i < 4; i++) {
            dragOnto(boxes[i], marks.get(i));
            assertEquals(3 - i, game.numberOfBoxes);
        }
        assertEquals("Congrats, All boxes moved!", titleOf(latestDialog()));
    }
}
