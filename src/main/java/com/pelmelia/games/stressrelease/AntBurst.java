/*
 * Shows four animated ant GIFs that the player taps. A tap plays a sound, swaps that ant for a
 * still dead-ant picture, then fades the view in. When the fade ends, one of four moving-ant GIFs,
 * chosen at random, is loaded into the view. One MediaPlayer is shared by all four ants; it is
 * created in onCreate and released in onDestroy. The activity is the click listener for every ant,
 * so onClick tells them apart by reference, and a banner ad is requested on start.
 */
package com.pelmelia.games.stressrelease;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class AntBurst extends AppCompatActivity implements View.OnClickListener {

    ImageView ant,ant2,ant3,ant4;
    MediaPlayer mediaPlayer;
    private AdView mAdView;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antburst);
        ant = findViewById(R.id.ant);
        ant2 = findViewById(R.id.ant2);
        ant3 = findViewById(R.id.ant3);
        ant4 = findViewById(R.id.ant4);

        Glide.with(this).asGif().load(R.raw.antupmoving).into(ant);
        Glide.with(this).asGif().load(R.raw.antdownmoving).into(ant2);
        Glide.with(this).asGif().load(R.raw.antreversemoving).into(ant3);
        Glide.with(this).asGif().load(R.raw.antmoving).into(ant4);

        // One player for the tap sound, shared by every ant and freed in onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.ballonblowsup);

            // Requests a banner ad for the layout's adView each time the activity is created.
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        ant.setOnClickListener(this);
        ant2.setOnClickListener(this);
        ant3.setOnClickListener(this);
        ant4.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Frees the player made in onCreate; it cannot be started again after this.
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Returns a value from 1 to upperVal - 1: nextInt(upperVal - 1) gives 0 to upperVal - 2 and
     * one is added, so upperVal 5 yields 1 to 4. An upperVal below 2 makes nextInt throw
     * IllegalArgumentException.
     */
    private int randomPickedNumber(int upperVal) {
        Random random = new Random();
        int ran = random.nextInt(upperVal-1);
        return ran+1;
    }

    private int randomPickedNumber() {
        Random random = new Random();
        // nextInt(3) gives 0 to 2, so the result is 1, 2 or 3.
        int ran = random.nextInt(3);
        return ran+1;
    }

    private void setAntAfterBurst(final ImageView img){

        // Each test draws a fresh number, so the final else is reachable: draws of 2, then 3, then
        // 1 fall through every test and pick the antmoving GIF.
        if(randomPickedNumber()==1){
            fadeInAndDisplayImage(img, R.raw.antupmoving);
        }else if (randomPickedNumber()==2){
            fadeInAndDisplayImage(img, R.raw.antdownmoving);
        }else if (randomPickedNumber()==3){
            fadeInAndDisplayImage(img, R.raw.antreversemoving);
        }else {
            fadeInAndDisplayImage(img, R.raw.antmoving);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {

        // Every branch plays the shared sound, shows the still dead ant at once, then starts the
        // fade that restores a moving ant, so the dead picture is what fades in over 500 ms.
        if(v == ant){
            mediaPlayer.start();
            Glide.with(this).asBitmap().load(R.drawable.antdead).into(ant);
            setAntAfterBurst(ant);
        }
        if(v == ant2){
            mediaPlayer.start();
            Glide.with(this).asBitmap().load(R.drawable.antdead).into(ant2);
            setAntAfterBurst(ant2);
        }
        if(v == ant3){
            mediaPlayer.start();
            Glide.with(this).asBitmap().load(R.drawable.antdead).into(ant3);
            setAntAfterBurst(ant3);
        }
        if(v == ant4){
            mediaPlayer.start();
            Glide.with(this).asBitmap().load(R.drawable.antdead).into(ant4);
            setAntAfterBurst(ant4);
        }
    }

    @SuppressLint("CheckResult")
    private void fadeInAndDisplayImage(final ImageView img, final int antId) {
        // Alpha goes from fully transparent to opaque over 500 ms, starting slowly and then
        // speeding up.
        final Animation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        fadeInAnimation.setDuration(500);

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The GIF is loaded only after the fade finishes, replacing the dead-ant picture
                // the tap put in the view.
                Glide.with(getBaseContext()).asGif().load(antId).into(img);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        img.startAnimation(fadeInAnimation);
    }
}
