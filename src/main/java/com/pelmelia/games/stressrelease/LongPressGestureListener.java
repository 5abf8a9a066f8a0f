/*
 * Gesture listener that claims each touch-down by returning true, which GestureDetector needs
 * before it reports later gestures. It logs the active pointer's x and y on a long press.
 */
package com.pelmelia.games.stressrelease;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

public class LongPressGestureListener extends
        GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }
    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);
        Log.d("X:Y = ", MotionEventCompat.getX(e, actionIndex)+" : "+MotionEventCompat.getY(e, actionIndex));
    }
}
