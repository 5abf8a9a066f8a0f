package com.pelmelia.games.stressrelease;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

/**
 * Turns an image about its centre through the given angles; at the half turn of each run it shows
 * the other face, so every run, repeats included, flips the face once.
 */
public class Rotate3dAnimation extends Animation {
    private final ImageView view;
    private final int fromDrawable, toDrawable;
    private final float fromXDegrees, toXDegrees, fromYDegrees, toYDegrees, fromZDegrees, toZDegrees;
    private final Camera camera = new Camera();
    private float centerX, centerY;
    /**
     * The drawable shown now, and whether this run has already passed its half turn.
     */
    private int face;
    private boolean turned;

    public Rotate3dAnimation(ImageView view, int fromDrawable, int toDrawable, float fromXDegrees,
                             float toXDegrees, float fromYDegrees, float toYDegrees,
                             float fromZDegrees, float toZDegrees) {
        this.view = view;
        this.fromDrawable = fromDrawable;
        this.toDrawable = toDrawable;
        this.fromXDegrees = fromXDegrees;
        this.toXDegrees = toXDegrees;
        this.fromYDegrees = fromYDegrees;
        this.toYDegrees = toYDegrees;
        this.fromZDegrees = fromZDegrees;
        this.toZDegrees = toZDegrees;
        face = fromDrawable;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre comes from the animated view's own size, e.g. 200 by 120 gives (100, 60).
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Every run ends with time 1 and the next one starts again below the half.
        if (interpolatedTime < 0.5f) {
            turned = false;
        } else if (!turned) {
            turned = true;
            // Toggles from whatever face shows now, so the result does not depend on which
            // drawable the run started from.
            face = face == fromDrawable ? toDrawable : fromDrawable;
            view.setImageResource(face);
        }
        Matrix matrix = t.getMatrix();
        // Save and restore keep each frame's rotations from adding to the previous frame's.
        camera.save();
        // Linear in time: from 0 to 180 degrees gives 90 at time 0.5, edge-on, where the face is
        // switched.
        camera.rotateX(fromXDegrees + (toXDegrees - fromXDegrees) * interpolatedTime);
        camera.rotateY(fromYDegrees + (toYDegrees - fromYDegrees) * interpolatedTime);
        camera.rotateZ(fromZDegrees + (toZDegrees - fromZDegrees) * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the centre to the origin before the rotation and back after it turns the image
        // about its centre rather than its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
