/*
 * Shows four balloon GIFs that pop when tapped. A tap plays a sound and plays the blow GIF in that
 * view. The view then fades in over one second before a randomly chosen balloon colour is loaded
 * into it. The activity is the click listener for all four balloons and shares one MediaPlayer
 * among them, created in onCreate and released in onDestroy. A banner ad is requested when the
 * screen is created.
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

public class BlowBalloons extends AppCompatActivity implements View.OnClickListener {

    ImageView blue, orange, yellow, green;
    MediaPlayer mediaPlayer;
    private AdView mAdView;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blowballoons);

        blue = findViewById(R.id.blueballoon);
        Glide.with(this).asGif().load(R.raw.blueballoon).into(blue);
        orange = findViewById(R.id.orangeballoon);
        Glide.with(this).asGif().load(R.raw.orangeballoon).into(orange);
        yellow = findViewById(R.id.yellowballoon);
        Glide.with(this).asGif().load(R.raw.yellowballoon).into(yellow);
        green = findViewById(R.id.greenballoon);
        Glide.with(this).asGif().load(R.raw.greenballoon).into(green);

        // One sound player, reused by every tap and freed in onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.ballonblowsup);

            // Asks for a banner ad for the layout's adView each time the activity is created.
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        blue.setOnClickListener(this);
        orange.setOnClickListener(this);
        yellow.setOnClickListener(this);
        green.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the player made in onCreate before the activity is torn down.
        mediaPlayer.release();
        super.onDestroy();
    }

    private int randomPickedNumber() {
        Random random = new Random();
        // Gives 1, 2 or 3, since nextInt(3) returns 0 to 2.
        int ran = random.nextInt(3);
        return ran+1;
    }

    private void setBalloonsAfterBlow(final ImageView img){

        // Every condition draws a new number, so all four colours can come out; for example, draws
        // of 3, then 1, then 2 reach the else and pick yellow. The new colour need not match the
        // popped balloon.
        if(randomPickedNumber()==1){
            fadeInAndDisplayImage(img, R.raw.greenballoon);
        }else if (randomPickedNumber()==2){
            fadeInAndDisplayImage(img, R.raw.blueballoon);
        }else if (randomPickedNumber()==3){
            fadeInAndDisplayImage(img, R.raw.orangeballoon);
        }else {
            fadeInAndDisplayImage(img, R.raw.yellowballoon);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {

        // Each branch plays the sound, starts the blow GIF in the tapped view, then starts the
        // fade that later swaps in a new balloon.
        if(v == blue){
            mediaPlayer.start();
            Glide.with(this).asGif().load(R.raw.blow).into(blue);
            setBalloonsAfterBlow(blue);
        }
        if(v == orange){
            mediaPlayer.start();
            Glide.with(this).asGif().load(R.raw.blow).into(orange);
            setBalloonsAfterBlow(orange);
        }
        if(v == yellow){
            mediaPlayer.start();
            Glide.with(this).asGif().load(R.raw.blow).into(yellow);
            setBalloonsAfterBlow(yellow);
        }
        if(v == green){
            mediaPlayer.start();
            Glide.with(this).asGif().load(R.raw.blow).into(green);
            setBalloonsAfterBlow(green);
        }
    }

    @SuppressLint("CheckResult")
    private void fadeInAndDisplayImage(final ImageView img, final int balloonId) {
        // Fades from transparent to opaque over 1000 ms, accelerating, so the blow GIF plays while
        // the view fades in.
        final Animation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        fadeInAnimation.setDuration(1000);

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // When the fade ends, the chosen balloon GIF replaces the blow GIF in the same
                // view.
                Glide.with(getBaseContext()).asGif().load(balloonId).into(img);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        img.startAnimation(fadeInAnimation);
    }
}
