/*
 * Runs a colour-matching game: one of four coloured squares is shown at random in the main image
 * with an animal sound prepared for it, and the player taps the matching small square. A match
 * plays that sound and draws a new colour, which may be the same one again. A mismatch shows a
 * dialog whose button returns to MainActivity. setColorForMain keeps the shown image and
 * mediaPlayer paired, and onClick relies on that pairing.
 */
package com.pelmelia.games.stressrelease;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class ColorBand extends AppCompatActivity implements View.OnClickListener {
    ImageView color, redColor, yellowColor, greenColor, amberColor;
    Integer randomNumber;
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colorband);

        color = findViewById(R.id.color);
        redColor = findViewById(R.id.color1);
        yellowColor = findViewById(R.id.color2);
        greenColor = findViewById(R.id.color3);
        amberColor = findViewById(R.id.color4);

        randomNumber = randomGenerator();
        setColorForMain(randomNumber);

        redColor.setOnClickListener(this);
        yellowColor.setOnClickListener(this);
        greenColor.setOnClickListener(this);
        amberColor.setOnClickListener(this);


    }

    /**
     * Returns 1 to 4 inclusive: nextInt(4) gives 0 to 3 and 1 is added, one value for each case in
     * setColorForMain.
     */
    private Integer randomGenerator() {
        Random r = new Random();
        return r.nextInt(4) + 1 ;

    }

    @Override
    public void onClick(View v) {

        // A match is found by comparing ConstantState rather than Drawable objects, because
        // Resources hands out separate drawables for the same resource that share one
        // ConstantState. Only one of the four blocks can apply, since v is a single view.
        if(v == redColor) {
            if (color.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.redsquare).getConstantState()) {

                // The sound played belongs to the colour just matched; the next colour then
                // creates its own player, and this one is released when its sound ends.
                mediaPlayer.start();
                randomNumber = randomGenerator();
                setColorForMain(randomNumber);

            } else {
                String title = "Touched color is not matched";
                openMessage(title);
            }
        }

        if(v == yellowColor) {
            if (color.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.yellowsquare).getConstantState()) {

                mediaPlayer.start();
                randomNumber = randomGenerator();
                setColorForMain(randomNumber);

            } else {
                String title = "Touched color is not matched";
                openMessage(title);
            }
        }

        if(v == greenColor) {
            if (color.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.greensquare).getConstantState()) {

                mediaPlayer.start();
                randomNumber = randomGenerator();
                setColorForMain(randomNumber);

            } else {
                String title = "Touched color is not matched";
                openMessage(title);
            }
        }

        if(v == amberColor) {
            if (color.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.ambersquare).getConstantState()) {

                mediaPlayer.start();
                randomNumber = randomGenerator();
                setColorForMain(randomNumber);

            } else {
                String title = "Touched color is not matched";
                openMessage(title);
            }
        }

    }
    /**
     * Pairs each number with a square and a sound: 1 is red with lion, 2 yellow with dog, 3 green
     * with monkey and 4 amber with elephant.
     */
    private void setColorForMain(Integer num){
        if(num == 1){
            color.setImageResource(R.drawable.redsquare);
            mediaPlayer = MediaPlayer.create(this,R.raw.lion);
        }else  if(num == 2){
            color.setImageResource(R.drawable.yellowsquare);
            mediaPlayer = MediaPlayer.create(this,R.raw.dog);

        }else  if(num == 3){
            color.setImageResource(R.drawable.greensquare);
            mediaPlayer = MediaPlayer.create(this,R.raw.monkey);

        }else  if(num == 4){
            color.setImageResource(R.drawable.ambersquare);
            mediaPlayer = MediaPlayer.create(this,R.raw.elephant);

        }
        // Each player frees itself once its sound has played; the one never started goes at
        // onDestroy.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Shows a non-cancelable dialog titled with the mismatch text; its OK button leaves for
     * MainActivity, clearing activities above it, so a wrong tap ends the round.
     */
    private void openMessage(String title)
    {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent startMainActivity = new Intent(getApplicationContext(), MainActivity.class);
                startMainActivity.addCategory(Intent.CATEGORY_HOME);
                startMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMainActivity);
            }
        });

        // create and show the alert dialog
        builder.show();
    }
}
