package com.pelmelia.games.stressrelease;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;

/**
 * Erasing board, an activity as MainActivity starts it: a solid layer covers the board and the
 * finger wipes it off along its path, showing the board beneath.
 */
public class ErasingView extends DrawingView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paint.setStrokeWidth(40);
        // CLEAR makes each stroke set bitmap pixels to transparent, so the white board background
        // shows through; 40 pixels wide.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void prepareBoard(Canvas canvas) {
        // Runs after every size change, so a new bitmap is always fully covered before the first
        // wipe.
        canvas.drawColor(Color.DKGRAY);
    }
}
