/*
 * Drives a drag-to-water game in which the cloud follows the finger across a RelativeLayout. Glide
 * reloads the rain GIF into the cloud on each down, move and up event. Overlapping a plant
 * advances the growth sequence plantone, planttwo, plantthree, plantfour, tree. The touch listener
 * first updates the cloud's margins and then checks collision against each stage. The fade helpers
 * move a passed stage off-screen when its fade ends, so it cannot match again, and reaching the
 * tree also fades the cloud away; the home button returns to MainActivity and back presses only
 * log.
 */
package com.pelmelia.games.stressrelease;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class GrowPlantActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView cloud, plantone, planttwo, plantthree, plantfour, tree, home;
    public float x = 0;
    public float y = 0;
    /**
     * Offset from the finger's raw screen position to the cloud's left and top margins. It is
     * taken on ACTION_DOWN so the same point of the cloud stays under the finger while dragging.
     */
    private int xDelta;
    private int yDelta;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growplants);
        cloud = findViewById(R.id.cloud);
        plantone = findViewById(R.id.plantone);
        planttwo = findViewById(R.id.planttwo);
        plantthree = findViewById(R.id.plantthree);
        plantfour = findViewById(R.id.plantfour);
        tree = findViewById(R.id.tree);
        home = findViewById(R.id.home);
        home.setOnClickListener(this);
        cloud.setOnTouchListener(onTouchListener());
    }

    @Override
    public void onClick(View v) {
        if(v==cloud) {
            Glide
                    .with(this)
                    .asGif()
                    .load(R.raw.rain)
                    .into(cloud);
        }
        if(v==home){
            Intent homeIntent = new Intent(this, MainActivity.class);
            homeIntent.addCategory( Intent.CATEGORY_HOME );
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        }
    }

    private View.OnTouchListener onTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                x = event.getX();
                y = event.getY();
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();
                // Masking drops the pointer-index bits, so the action matches these constants even
                // when more than one finger is down.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        Glide
                                .with(getBaseContext())
                                .asGif()
                                .load(R.raw.rain)
                                .into(cloud);
                        // The cast needs the cloud's parent to be a RelativeLayout; other
                        // LayoutParams would throw ClassCastException.
                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        // Example: a touch at raw x 300 on a cloud with left margin 250 gives
                        // xDelta 50.
                        xDelta = X - lParams.leftMargin;
                        yDelta = Y - lParams.topMargin;
                        break;

                    case MotionEvent.ACTION_UP:
                        Glide
                                .with(getBaseContext())
                                .asGif()
                                .load(R.raw.rain)
                                .into(cloud);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Glide
                                .with(getBaseContext())
                                .asGif()
                                .load(R.raw.rain)
                                .into(cloud);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        // Continuing the example, moving the finger to raw x 400 sets the left
                        // margin to 350, keeping the 50-pixel offset.
                        layoutParams.leftMargin = X - xDelta;
                        layoutParams.topMargin = Y - yDelta;
                        // Right and bottom margins are cleared so that only left and top place the
                        // cloud.
                        layoutParams.rightMargin = 0;
                        layoutParams.bottomMargin = 0;
                        v.setLayoutParams(layoutParams);
                        // Dragging the cloud over a plant advances it to the next growth stage
                        if (collision(cloud, plantone)) {
                            fadeOutAndHideImage(plantone);
                            fadeInAndDisplayImage(planttwo);
                        }
                        // The checks are independent ifs run on every move, so a cloud overlapping
                        // several stages can advance more than one in the same event. Each branch
                        // also hides every earlier stage.
                        if (collision(cloud, planttwo)) {
                            fadeOutAndHideImage(plantone);
                            fadeOutAndHideImage(planttwo);
                            fadeInAndDisplayImage(plantthree);
                        }
                        if (collision(cloud, plantthree)) {
                            fadeOutAndHideImage(plantone);
                            fadeOutAndHideImage(planttwo);
                            fadeOutAndHideImage(plantthree);
                            fadeInAndDisplayImage(plantfour);
                        }
                        if (collision(cloud, plantfour)) {
                            fadeOutAndHideImage(plantone);
                            fadeOutAndHideImage(planttwo);
                            fadeOutAndHideImage(plantthree);
                            fadeOutAndHideImage(plantfour);
                            fadeInAndDisplayImage(tree);
                            fadeOutAndHideImage(cloud);
                        }
                        break;
                }
                // Returning true consumes the down event, which keeps MOVE and UP events coming to
                // this listener.
                return true;
            }
        };
    }

    /**
     * Both rectangles use window coordinates, so views under different parents compare in one
     * space. Rect.intersect is true only for an overlap of positive area, so shared edges do not
     * count. It also shrinks rectFirstImage to the overlap, but that rectangle is a local.
     */
    public boolean collision(ImageView i1, ImageView i2) {

        int[] firstPosition = new int[2];
        int[] secondPosition = new int[2];

        i1.getLocationInWindow(firstPosition);
        Rect rectFirstImage = new Rect(firstPosition[0], firstPosition[1],
                firstPosition[0] + i1.getWidth(), firstPosition[1] + i1.getHeight());

        i2.getLocationInWindow(secondPosition);
        Rect rectSecondImage = new Rect(secondPosition[0], secondPosition[1],
                secondPosition[0] + i2.getWidth(), secondPosition[1] + i2.getHeight());
        return rectFirstImage.intersect(rectSecondImage);
    }
    private void fadeOutAndHideImage(final ImageView img)
    {
        // A fade still running is left to end, so each move over a plant does not restart it.
        if (img.getAnimation() != null && !img.getAnimation().hasEnded()) {
            return;
        }
        // Fades alpha from 1 to 0 over 1000 ms, starting slowly and speeding up.
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(1000);
        fadeOut.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation)
            {
                // Besides GONE, the view is moved to -1000, -1000, so the collision check no
                // longer finds it at its old spot under the cloud.
                img.setVisibility(View.GONE);
                img.setX(-1000);
                img.setY(-1000);
            }
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationStart(Animation animation) {}
        });

        img.startAnimation(fadeOut);
    }

    private void fadeInAndDisplayImage(final ImageView img)
    {
        // As in fadeOutAndHideImage, a fade still running is left to end.
        if (img.getAnimation() != null && !img.getAnimation().hasEnded()) {
            return;
        }
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(1000);
        fadeIn.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation)
            {
                // Visibility is set only when the 1000 ms fade has ended.
                img.setVisibility(ImageView.VISIBLE);
            }
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationStart(Animation animation) {}
        });

        img.startAnimation(fadeIn);
    }
    /**
     * Omits super, so back leaves this screen open and the home button is the way out.
     */
    public void onBackPressed() {
        Log.d("DEBUG","Back button is pressed");
    }
}
