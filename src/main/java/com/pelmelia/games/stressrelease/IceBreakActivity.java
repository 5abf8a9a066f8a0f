/*
 * Plays an ice-breaking sequence of taps. A tap on the cube reveals the first crack, and a tap on
 * that crack reveals the second. A tap on the second crack hides all three and starts the move
 * animation on five small cubes. The activity listens to that animation, drawing the small cubes
 * with the cube image when it starts, then switching them to the transparent image and showing the
 * pile and the refresh button when it ends. Refresh hides itself and resets the views to the whole
 * cube, so the sequence can run again.
 */
package com.pelmelia.games.stressrelease;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class IceBreakActivity extends AppCompatActivity implements View.OnClickListener, Animation.AnimationListener {
    ImageView cube, breakOne, breakTwo, smallCubes, refresh, home, smallCube1, smallCube2, smallCube3,
    smallCube4, smallCube5;
    /**
     * One Animation instance is shared by all five small cubes, and its start and end callbacks
     * update all five together.
     */
    Animation animMoveToTop;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icebreak);
        cube = findViewById(R.id.cube);
        refresh = findViewById(R.id.refresh);
        breakOne = findViewById(R.id.breakone);
        breakTwo = findViewById(R.id.breaktwo);
        smallCubes = findViewById(R.id.smallcubes);
        smallCube1 = findViewById(R.id.smallcube1);
        smallCube2 = findViewById(R.id.smallcube2);
        smallCube3 = findViewById(R.id.smallcube3);
        smallCube4 = findViewById(R.id.smallcube4);
        smallCube5 = findViewById(R.id.smallcube5);
        home = findViewById(R.id.home);
        // The resource is parsed by AnimationUtils as a view Animation, so it must hold a view
        // animation.
        animMoveToTop = AnimationUtils.loadAnimation(getApplicationContext(), R.animator.move);
        animMoveToTop.setAnimationListener(this);
        cube.setOnClickListener(this);
        breakOne.setOnClickListener(this);
        breakTwo.setOnClickListener(this);
        home.setOnClickListener(this);
        refresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == cube) {
            breakOne.setVisibility(View.VISIBLE);
        }
        if (v == breakOne) {
            breakTwo.setVisibility(View.VISIBLE);
        }
        if (v == breakTwo) {
            cube.setVisibility(View.INVISIBLE);
            breakOne.setVisibility(View.INVISIBLE);
            breakTwo.setVisibility(View.INVISIBLE);
            smallCube1.startAnimation(animMoveToTop);
            smallCube2.startAnimation(animMoveToTop);
            smallCube3.startAnimation(animMoveToTop);
            smallCube4.startAnimation(animMoveToTop);
            smallCube5.startAnimation(animMoveToTop);
        }
        if(v==home){
            Intent homeIntent = new Intent(this, MainActivity.class);
            homeIntent.addCategory( Intent.CATEGORY_HOME );
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        }
        if(v==refresh){
            // Refresh hides itself here and shows again only from onAnimationEnd, so it stays
            // hidden until the next break finishes.
            refresh.setVisibility(View.INVISIBLE);
            cube.setVisibility(View.VISIBLE);
            breakOne.setVisibility(View.INVISIBLE);
            breakTwo.setVisibility(View.INVISIBLE);
            smallCube1.setVisibility(View.INVISIBLE);
            smallCube2.setVisibility(View.INVISIBLE);
            smallCube3.setVisibility(View.INVISIBLE);
            smallCube4.setVisibility(View.INVISIBLE);
            smallCube5.setVisibility(View.INVISIBLE);
            smallCubes.setVisibility(View.INVISIBLE);
        }
    }
    private void hideSmallCubes(ImageView smallcube){
        // Swaps the drawable rather than the visibility, so the view keeps its place in the
        // layout.
        smallcube.setImageResource(R.drawable.transparentcube);
    }
    private void showSmallCubes(ImageView smallcube){
        smallcube.setImageResource(R.drawable.cube);
    }
    /**
     * No call to super, so back does not close this screen.
     */
    public void onBackPressed() {
        Log.d("DEBUG","Back button is pressed");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        showSmallCubes(smallCube1);
        showSmallCubes(smallCube2);
        showSmallCubes(smallCube3);
        showSmallCubes(smallCube4);
        showSmallCubes(smallCube5);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        smallCubes.setVisibility(View.VISIBLE);
        hideSmallCubes(smallCube1);
        hideSmallCubes(smallCube2);
        hideSmallCubes(smallCube3);
        hideSmallCubes(smallCube4);
        hideSmallCubes(smallCube5);
        refresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
