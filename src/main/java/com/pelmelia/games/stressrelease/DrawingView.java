/*
 * Lets a finger paint into an off-screen bitmap that a full-screen view copies to the display.
 * Board's onSizeChanged allocates the bitmap at the view's size, wraps it in the shared canvas
 * field and hands that canvas to prepareBoard, where ErasingView lays its cover. onTouch then
 * draws into the same canvas with the paint set up in onCreate and invalidates the board, whose
 * onDraw blits the bitmap, so a subclass changing the paint after super.onCreate alters every
 * stroke.
 */
package com.pelmelia.games.stressrelease;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Drawing board, an activity as MainActivity starts it: a touch puts a dot where it lands and a
 * move draws along the finger's path.
 */
public class DrawingView extends AppCompatActivity implements View.OnTouchListener {
    Bitmap bitmap;
    Canvas canvas;
    Paint paint = new Paint();
    View board;
    /**
     * Position of the previous touch event of any kind, the start of the next MOVE segment.
     */
    float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(12);
        paint.setStrokeCap(Paint.Cap.ROUND);
        board = new Board(this);
        board.setBackgroundColor(Color.WHITE);
        board.setOnTouchListener(this);
        setContentView(board);
    }

    /**
     * Readies the fresh bitmap that the finger draws on; the drawing board starts empty.
     */
    protected void prepareBoard(Canvas canvas) {
    }

    /**
     * A DOWN leaves a round 12 px dot; each MOVE joins the previous event's point to this one, so
     * a drag becomes one continuous line; other actions only update the last point.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            canvas.drawPoint(x, y, paint);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            canvas.drawLine(lastX, lastY, x, y, paint);
        }
        lastX = x;
        lastY = y;
        v.invalidate();
        return true;
    }

    private class Board extends View {
        Board(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // A resize allocates a new blank bitmap, so strokes drawn before it are not carried
            // over.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            prepareBoard(canvas);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // This parameter is the screen canvas and shadows the outer canvas field that strokes
            // go into.
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
