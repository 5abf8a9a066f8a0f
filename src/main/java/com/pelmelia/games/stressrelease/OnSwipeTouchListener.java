/*
 * Turns raw touches into four swipe callbacks: onTouch hands every event to a GestureDetector,
 * whose listener returns true from onDown so the detector follows the gesture through to a fling.
 * onFling picks the axis with the larger movement and fires the matching hook only when that
 * movement exceeds 100 px and its velocity exceeds 100 px per second. The four hooks do nothing
 * here, so a subclass overrides the ones it needs.
 */
package com.pelmelia.games.stressrelease;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

@SuppressWarnings("unused")
public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener (Context context){
        gestureDetector = new GestureDetector( context, new GestureListener() );
    }

    @Override
    public boolean onTouch( View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;


        @Override
        public boolean onDown ( MotionEvent e ) {
            return true;
        }

        @Override
        public boolean onFling ( MotionEvent e1 , MotionEvent e2 , float velocityX , float velocityY ) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs( diffX ) > Math.abs( diffY )) {
                    if (Math.abs( diffX ) > SWIPE_THRESHOLD && Math.abs( velocityX ) > SWIPE_VELOCITY_THRESHOLD) {
                        if ( diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                }
                else if (Math.abs( diffY ) > SWIPE_THRESHOLD && Math.abs( velocityY ) > SWIPE_VELOCITY_THRESHOLD) {
                    if ( diffY > 0 ) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                    result = true;
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }

    @SuppressWarnings("SameReturnValue")
    public void onSwipeRight() {
    }

    @SuppressWarnings("SameReturnValue")
    public void onSwipeLeft() {
    }

    @SuppressWarnings("SameReturnValue")
    public void onSwipeTop() {
    }

    @SuppressWarnings("SameReturnValue")
    public void onSwipeBottom() {
    }
}
