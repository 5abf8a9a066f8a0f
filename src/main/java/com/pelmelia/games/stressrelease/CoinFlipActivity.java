/*
 * Flips a coin picture to a random side with a sound and a spin animation, and keeps the shown
 * side across recreation by saving its drawable id in the instance state. A high score is read
 * from a private file on creation, replaced by a freshly written "0" when the file is missing or
 * unreadable, and written back on every pause. flipCoin draws the side, stops any sound still
 * playing, starts a new one and spins the coin through animateCoin.
 */
package com.pelmelia.games.stressrelease;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class CoinFlipActivity extends AppCompatActivity implements View.OnClickListener {
    /** Key for retrieving the current coin side */
    private static final String COIN_SIDE = "coin side";

    private ImageView coinImage;
    private int coinSide;
    private Random random;
    private int curSide = R.drawable.front;  // initially shows the "heads" picture
    private MediaPlayer mp;

    private int highScore;
    /**
     * Name of the private internal-storage file holding the high score as decimal text.
     */
    private String filename = "highScore";
    ImageView home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coinflip);

        random = new Random();

        coinImage = findViewById(R.id.coin);
        home = findViewById(R.id.home);
        home.setOnClickListener(this);

        // Joins every line of the file and parses the result as one integer, so "12" gives 12; any
        // failure, including a missing file on first run or non-numeric text, falls to the catch.
        try
        {
            FileInputStream inputStream = openFileInput(filename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuilder stringBuilder = new StringBuilder();
            String string;

            while ((string = reader.readLine()) != null)
            {
                stringBuilder.append(string);
            }

            reader.close();
            inputStream.close();
            highScore = Integer.parseInt(stringBuilder.toString());
        }
        catch(Exception e)
        {
            System.err.println(e.toString());
            highScore = 0;

            // We need to write to the file
            try
            {
                // Creates or overwrites the file with "0" so the next start finds a readable
                // value.
                FileOutputStream outputStream = openFileOutput( filename, MODE_PRIVATE );
                outputStream.write("0".getBytes());
                outputStream.close();
            }
            catch(Exception z)
            {
                z.printStackTrace();
            }
        }

        // A saved state exists only when the activity is recreated; the side is stored as the
        // decimal text of its drawable id and parsed back into curSide.
        if (savedInstanceState != null) {
            curSide = Integer.parseInt(savedInstanceState.getCharSequence(COIN_SIDE).toString());
            coinImage.setImageResource(curSide);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence(COIN_SIDE, String.valueOf(curSide));
    }

    /**
     * Overwrites the file with the current high score each time the activity pauses, before the
     * super call.
     */
    @Override
    public void onPause(){
        try
        {
            FileOutputStream outputStream = openFileOutput(filename, MODE_PRIVATE);
            outputStream.write(String.valueOf(highScore).getBytes());
            outputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Animates the coin and returns the duration of the animation.
     *
     * @param tails selects the shorter spin (5 repeats instead of 6)
     * @return the duration of the animation.
     */
    private long animateCoin(boolean tails) {
        Rotate3dAnimation rotation = null;
        // The animation starts from the drawable currently shown: front then back while the front
        // is showing, otherwise back then front.
        if (curSide == R.drawable.front) {
            rotation = new Rotate3dAnimation(coinImage, R.drawable.front, R.drawable.back, 0, 180,
                    0, 0, 0, 0);
        } else {
            rotation = new Rotate3dAnimation(coinImage, R.drawable.back, R.drawable.front, 0, 180,
                    0, 0, 0, 0);
        }

        if (tails) {
            rotation.setRepeatCount(5);
        } else {
            rotation.setRepeatCount(6);
        }
        rotation.setDuration(110);
        rotation.setInterpolator(new LinearInterpolator());

        coinImage.startAnimation(rotation);
        // Total time is one run plus one per repeat: 110 × (5 + 1) = 660 ms, or 110 × (6 + 1) =
        // 770 ms.
        return rotation.getDuration() * (rotation.getRepeatCount() + 1);
    }

    /**
     * Flips the coin
     */
    public void flipCoin(View v) {
        // 0 makes the result the back and 1 the front.
        coinSide = random.nextInt(2);

        // Releasing the previous player first keeps a quick second flip from leaving the earlier
        // sound playing.
        stopPlaying();

        mp=MediaPlayer.create(this, R.raw.coin_flip);

        mp.start();

        if (coinSide == 0) {
            // Passes true when the back is already showing, which selects 5 repeats instead of 6;
            // curSide then records the drawn side once the animation has started.
            long delay = animateCoin(curSide == R.drawable.back);
            curSide = R.drawable.back;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, delay + 100);
        } else {
            long delay = animateCoin(curSide == R.drawable.front);
            curSide = R.drawable.front;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, delay + 100);
        }
    }

    /**
     * Stops and releases the current player and clears the field, so a later call, e.g. from
     * onDestroy after a flip, does nothing.
     */
    private void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopPlaying();
        super.onDestroy();
    }

    /**
     * Same return to MainActivity as the other games, clearing activities above an existing one.
     */
    @Override
    public void onClick(View v) {
        if(v == home)
        {
            Intent startMainActivity = new Intent(this,MainActivity.class);
            startMainActivity.addCategory(Intent.CATEGORY_HOME);
            startMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMainActivity);
        }
    }

    /**
     * Only logs, so the back key stays on this screen.
     */
    @Override
    public void onBackPressed() {
        Log.d("DEBUG", "Back button is pressed");

    }
}
