/*
 * Lets the player drag a ball image around a RelativeLayout with one finger, and hides a hole once
 * the ball overlaps it. A touch listener turns raw screen coordinates into left and top margins.
 * It keeps the offset found on the first touch in xDelta and yDelta so the ball does not jump
 * under the finger. After each move it tests overlap with collision, which compares window
 * rectangles.
 */
package com.pelmelia.games.stressrelease;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class BallMoveActivity extends AppCompatActivity {

    ImageView ball, hole1, hole2, hole3, hole4, hole5, hole6, hole7, hole8;
    /**
     * Touch position relative to the ball, overwritten on every event the listener receives.
     */
    public float x = 0;
    public float y = 0;
    /**
     * Offset between the finger's raw position and the ball's margins, set on ACTION_DOWN and used
     * by every ACTION_MOVE after it.
     */
    private int xDelta;
    private int yDelta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ballmove);

        ball = findViewById(R.id.img_ball);
        hole1 = findViewById(R.id.img_hole1);
        hole2 = findViewById(R.id.img_hole2);
        hole3 = findViewById(R.id.img_hole3);
        hole4 = findViewById(R.id.img_hole4);
        hole5 = findViewById(R.id.img_hole5);
        hole6 = findViewById(R.id.img_hole6);
        hole7 = findViewById(R.id.img_hole7);
        hole8 = findViewById(R.id.img_hole8);

        ball.setOnTouchListener(onTouchListener());


    }

    private View.OnTouchListener onTouchListener() {
        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                x = event.getX();
                y = event.getY();

                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // The cast needs the ball's parent to be a RelativeLayout. Example: a
                        // finger at raw X 300 with leftMargin 100 gives xDelta 200.
                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        xDelta = X - lParams.leftMargin;
                        yDelta = Y - lParams.topMargin;
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        // Continuing the example, a move to raw X 350 sets leftMargin to 150, so
                        // the ball shifts by the same 50 pixels as the finger.
                        layoutParams.leftMargin = X - xDelta;
                        layoutParams.topMargin = Y - yDelta;
                        // Right and bottom margins are cleared so only the left and top margins
                        // set the position.
                        layoutParams.rightMargin = 0;
                        layoutParams.bottomMargin = 0;
                        // setLayoutParams requests a new layout at the changed margins; of the
                        // eight holes, only hole1 is tested below.
                        view.setLayoutParams(layoutParams);

                        // hide the hole and move it off-screen once the ball touches it
                        if (collision(ball, hole1)) {
                            hole1.setVisibility(View.GONE);
                            hole1.setX(-1000);
                            hole1.setY(-1000);
                        }

                        break;
                }
                // Returning true consumes the event, which keeps the later MOVE and UP events of
                // the gesture coming to this listener.
                return true;
            }
        };
    }

    public boolean collision(ImageView img1, ImageView img2) {

        // Both views are measured in window coordinates, so their rectangles are comparable even
        // if they sit in different parents.
        int[] firstLocation = new int[2];
        img1.getLocationInWindow(firstLocation);
        int[] secondLocation = new int[2];
        Rect rectA = new Rect(firstLocation[0], firstLocation[1], firstLocation[0] + img1.getWidth(), firstLocation[1] + img1.getHeight());

        img2.getLocationInWindow(secondLocation);
        Rect rectB = new Rect(secondLocation[0], secondLocation[1], secondLocation[0] + img2.getWidth(), secondLocation[1] + img2.getHeight());
        // Rect.intersect needs a real overlap: a 100-pixel ball at x 0 and a hole starting at x
        // 100 only share an edge, so this returns false. It also shrinks rectA to the overlap,
        // which has no effect outside since rectA is local.
        return rectA.intersect(rectB);

    }
}
