package com.pelmelia.games.stressrelease;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

/**
 * Activity showing a wheel that turns with drag and fling gestures. Every touch-down raises the
 * odometer value shown in the ticker.
 */
public class SpeedometerGame extends Activity {

    TickerView tickerView ;
    /**
     * Starting odometer value; each ACTION_DOWN adds 1.
     */
    int km = 628704;

    private ImageView dialer;
    private int dialerHeight, dialerWidth;

    private GestureDetector detector;

    // Used to hold the previously calculated and modified image matrix
    private static Matrix matrix;

    // Hold the original image so you don't lose quality while applying matrices to it
    private static Bitmap imageOriginal, imageScaled;

    private boolean[] quadrantTouched;

    private boolean allowRotating;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odomeeter);
        tickerView = findViewById(R.id.tickerView);
        tickerView.setCharacterLists(TickerUtils.provideNumberList());
        tickerView.setText(String.valueOf(km));

        // load the image only once
        if (imageOriginal == null) {
            imageOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.wheel);
        }

        // initialize the matrix only once
        if (matrix == null) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }

        detector = new GestureDetector(this, new MyGestureDetector());

        // there is no 0th quadrant, to keep it simple the first value gets ignored
        quadrantTouched = new boolean[] { false, false, false, false, false };

        allowRotating = true;

        dialer = findViewById(R.id.wheel);
        dialer.setOnTouchListener(new SpeedometerTouchListener());

        // Since you can't count on the size of the layout until after it is laid out, wait for it...
        ViewTreeObserver observer = dialer.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Global layout fires repeatedly. The zero checks make scaling and centring run
                // once, on the first pass with a real size.
                if (dialerHeight == 0 || dialerWidth == 0) {

                    dialerHeight = dialer.getHeight();
                    dialerWidth = dialer.getWidth();

                    // resize
                    Matrix resize = new Matrix();
                    // Scales the square wheel to fit the smaller side. For example, a 400x600 view
                    // and an 800x800 image give a scale of 0.5 and a 400x400 bitmap.
                    resize.postScale((float)Math.min(dialerWidth, dialerHeight) / (float)imageOriginal.getWidth(), (float)Math.min(dialerWidth, dialerHeight) / (float)imageOriginal.getHeight());
                    imageScaled = Bitmap.createBitmap(imageOriginal, 0, 0, imageOriginal.getWidth(), imageOriginal.getHeight(), resize, false);

                    // translate to the image view's center
                    float translateX = dialerWidth / 2 - imageScaled.getWidth() / 2;
                    float translateY = dialerHeight / 2 - imageScaled.getHeight() / 2;
                    matrix.postTranslate(translateX, translateY);

                    dialer.setImageBitmap(imageScaled);
                    dialer.setImageMatrix(matrix);
                }
            }
        });
    }

    /**
     * Rotates around the view centre. postRotate adds onto the existing matrix, so rotations build
     * up.
     */
    private void rotateDialer(float degrees) {
        matrix.postRotate(degrees, dialerWidth / 2, dialerHeight / 2);
        dialer.setImageMatrix(matrix);
    }

    // Using the "X" and "Y" of the coordinate system will make the following techniques easier.
    // Computer graphic's "Y" increases from top to bottom, Cartesian's "Y" increases from bottom to top
    private double getAngle(double xTouch, double yTouch) {
        // The angle is measured counter-clockwise from the positive x axis and lies between 0 and
        // 360. A touch straight right of centre gives 0, and straight above gives 90.
        double x = xTouch - (dialerWidth / 2d);
        double y = dialerHeight - yTouch - (dialerHeight / 2d);

        switch (getQuadrant(x, y)) {
            case 1:
                return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

            // Cartesian coordinate system 2nd and 3rd quadrant (-x,y) (-x,-y)
            case 2: // Flows into case 3
            case 3:
                return 180 - (Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);

            // Cartesian coordinate system 4th quadrant (x,-y)
            case 4:
                // asin is negative here, so adding 360 keeps the result between 270 and 360.
                return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

            default:
                // ignore, does not happen
                return 0;
        }
    }

    /**
     * Points on an axis count as quadrant 1 for x, y >= 0, 4 for x >= 0, y < 0, and so on; it
     * never returns 0.
     */
    private static int getQuadrant(double x, double y) {
        if (x >= 0) {
            return y >= 0 ? 1 : 4;
        } else {
            return y >= 0 ? 2 : 3;
        }
    }

    private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Uses the same flipped y as getAngle, so the quadrants agree with the touch handler.
            int quadrant1 = getQuadrant(e1.getX() - (dialerWidth / 2), dialerHeight - e1.getY() - (dialerHeight / 2));
            int quadrant2 = getQuadrant(e2.getX() - (dialerWidth / 2), dialerHeight - e2.getY() - (dialerHeight / 2));

            // these fling directions rotate the dialer the opposite way
            if (quadrant1 == 2 && quadrant2 == 2 && Math.abs(velocityX) < Math.abs(velocityY) ||
                    quadrant1 == 3 && quadrant2 == 3 ||
                    quadrant1 == 1 && quadrant2 == 3 ||
                    quadrant1 == 4 && quadrant2 == 4 && Math.abs(velocityX) > Math.abs(velocityY) ||
                    quadrant1 == 2 && quadrant2 == 3 ||
                    quadrant1 == 3 && quadrant2 == 2 ||
                    quadrant1 == 3 && quadrant2 == 4 ||
                    quadrant1 == 4 && quadrant2 == 3 ||
                    quadrant1 == 2 && quadrant2 == 4 && quadrantTouched[3] ||
                    quadrant1 == 4 && quadrant2 == 2 && quadrantTouched[3]) {
                // The summed velocity starts the spin. Its sign is flipped for the listed quadrant
                // pairs so the wheel turns with the finger.
                dialer.post(new FlingRunnable(-1 * (velocityX + velocityY)));
            } else {
                dialer.post(new FlingRunnable(velocityX + velocityY));
            }

            return true;
        }
    }

    private class SpeedometerTouchListener implements View.OnTouchListener {

        private double startAngle;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // reset the touched quadrants

                    for (int i = 0; i < quadrantTouched.length; i++) {
                        quadrantTouched[i] = false;
                    }

                    // Set to false on touch-down, which stops any running FlingRunnable at its
                    // next frame, so a touch catches the wheel.
                    allowRotating = false;

                    startAngle = getAngle(event.getX(), event.getY());
                    km+=1;
                    tickerView.setText(String.valueOf(km));
                    break;

                case MotionEvent.ACTION_MOVE:
                    double currentAngle = getAngle(event.getX(), event.getY());
                    // Subtracts the new angle from the old one, so a counter-clockwise drag gives
                    // a negative value. postRotate then turns the wheel counter-clockwise on
                    // screen.
                    rotateDialer((float) (startAngle - currentAngle));
                    // Storing the current angle makes each move apply only the change since the
                    // last event.
                    startAngle = currentAngle;
                    break;

                case MotionEvent.ACTION_UP:
                    allowRotating = true;
                    break;
            }

            // set the touched quadrant to true
            quadrantTouched[getQuadrant(event.getX() - (dialerWidth / 2), dialerHeight - event.getY() - (dialerHeight / 2))] = true;
            // The gesture detector sees every event, so onFling can fire on release.
            detector.onTouchEvent(event);
            return true;
        }
    }

    /**
     * Spins the wheel a little each frame while the speed decays. It stops once the speed is at
     * most 5 or a new touch clears allowRotating.
     */
    private class FlingRunnable implements Runnable {

        private float velocity;

        public FlingRunnable(float velocity) {
            this.velocity = velocity;
        }

        @Override
        public void run() {

            if (Math.abs(velocity) > 5 && allowRotating) {
                // For example, a velocity of 1000 turns about 13.3 degrees this frame. Dividing by
                // 1.0666 each frame brings it under 5 after about 82 frames.
                rotateDialer(velocity / 75);
                velocity /= 1.0666F;

                // post this instance again
                dialer.post(this);
            }
        }
    }
}
