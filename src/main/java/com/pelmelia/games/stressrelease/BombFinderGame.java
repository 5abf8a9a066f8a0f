/*
 * Runs a one-bomb guessing game on a grid of sixteen squares. When the screen is created, one
 * square number from 1 to 16 is picked as the bomb, and each tap passes the square and its number
 * to checkBombOrNot. A safe tap turns the square into a happy face, stops it listening, adds one
 * to resultPeople and slides it onto resultView. A bomb tap shows the bomb, plays a sound,
 * explodes the square once and shows the failure dialog. After fifteen safe taps the success
 * dialog appears, and either dialog's OK button returns to MainActivity.
 */
package com.pelmelia.games.stressrelease;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import tyrantgit.explosionfield.ExplosionField;

public class BombFinderGame extends AppCompatActivity implements View.OnClickListener {
    ImageView square1, square2, square3, square4, square5, square6, square7, square8, square9, square10, square11, square12, square13, square14, square15, square16, resultView;
    /**
     * The bomb's square number, 1 to 16, fixed for the life of the activity.
     */
    Integer bomb;
    /**
     * Safe squares tapped so far; it reaches 15 at most, since each safe square loses its listener
     * once counted.
     */
    Integer resultPeople = 0;
    ExplosionField explosionField;
    MediaPlayer mediaPlayer;
    /**
     * Guard so the explosion effect runs on the first bomb tap only.
     */
    boolean canExplode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bombfinder);
        square1 = findViewById(R.id.square1);
        square2 = findViewById(R.id.square2);
        square3 = findViewById(R.id.square3);
        square4 = findViewById(R.id.square4);
        square5 = findViewById(R.id.square5);
        square6 = findViewById(R.id.square6);
        square7 = findViewById(R.id.square7);
        square8 = findViewById(R.id.square8);
        square9 = findViewById(R.id.square9);
        square10 = findViewById(R.id.square10);
        square11 = findViewById(R.id.square11);
        square12 = findViewById(R.id.square12);
        square13 = findViewById(R.id.square13);
        square14 = findViewById(R.id.square14);
        square15 = findViewById(R.id.square15);
        square16 = findViewById(R.id.square16);
        resultView = findViewById(R.id.box1);
        // Attaches an explosion overlay to this activity's window, used by explodeBomb.
        explosionField = ExplosionField.attach2Window(this);
        bomb = randomGenerator();

        // Writes the bomb's square number to the debug log.
        Log.d("Random value is", String.valueOf(bomb));
        mediaPlayer = MediaPlayer.create(this, R.raw.bomb);

        square1.setOnClickListener(this);
        square2.setOnClickListener(this);
        square3.setOnClickListener(this);
        square4.setOnClickListener(this);
        square5.setOnClickListener(this);
        square6.setOnClickListener(this);
        square7.setOnClickListener(this);
        square8.setOnClickListener(this);
        square9.setOnClickListener(this);
        square10.setOnClickListener(this);
        square11.setOnClickListener(this);
        square12.setOnClickListener(this);
        square13.setOnClickListener(this);
        square14.setOnClickListener(this);
        square15.setOnClickListener(this);
        square16.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }

    // bomb position among the 16 squares, 1-based
    private Integer randomGenerator (){
        Random random = new Random();
        // nextInt(16) yields 0 to 15, so adding one matches the square numbers used in onClick.
        return random.nextInt(16) + 1;
    }

    private void translate(View from, View to) {
        // Moves the from view so its x and y equal the to view's over one second; getX and getY
        // include any translation, so every saved square ends on the same spot.
        from.animate().x(to.getX()).y(to.getY()).setDuration(1000).start();
    }

    @Override
    public void onClick(View v) {
        // The tests are separate ifs, but a view matches at most one square, so one checkBombOrNot
        // runs per tap; the number passed is the square's place in the grid.
        if (v == square1) {
            checkBombOrNot(square1, 1);
        }
        if (v == square2) {
            checkBombOrNot(square2, 2);
        }
        if (v == square3) {
            checkBombOrNot(square3, 3);
        }
        if (v == square4) {
            checkBombOrNot(square4, 4);
        }
        if (v == square5) {
            checkBombOrNot(square5, 5);
        }
        if (v == square6) {
            checkBombOrNot(square6, 6);
        }
        if (v == square7) {
            checkBombOrNot(square7, 7);
        }
        if (v == square8) {
            checkBombOrNot(square8, 8);
        }
        if (v == square9) {
            checkBombOrNot(square9, 9);
        }
        if (v == square10) {
            checkBombOrNot(square10, 10);
        }
        if (v == square11) {
            checkBombOrNot(square11, 11);
        }
        if (v == square12) {
            checkBombOrNot(square12, 12);
        }
        if (v == square13) {
            checkBombOrNot(square13, 13);
        }
        if (v == square14) {
            checkBombOrNot(square14, 14);
        }
        if (v == square15) {
            checkBombOrNot(square15, 15);
        }
        if (v == square16) {
            checkBombOrNot(square16, 16);
        }
    }

    private void checkBombOrNot(ImageView currentView, Integer value) {
        // equals compares the numbers held by both Integer objects.
        if (bomb.equals(value)) {
            currentView.setImageResource(R.drawable.bomb);
            // The bomb square keeps its listener, so tapping it again replays the sound and shows
            // the dialog again, while explodeBomb explodes only the first time.
            mediaPlayer.start();
            explodeBomb(currentView);
            revealSavedOrNotMessage("Sorry, You have failed to save the people!!");

        } else {
            // The saved square stops listening, so each safe square counts once.
            currentView.setOnClickListener(null);
            resultPeople++;
            Log.d("No of saved people : ", String.valueOf(resultPeople));
            currentView.setImageResource(R.drawable.happy);
            translate(currentView, resultView);
        }
        // Checked after either branch: with 16 squares and one bomb, 15 saved means every safe
        // square was tapped.
        if (resultPeople==15)
            revealSavedOrNotMessage("Congrats, You saved all the people");
    }

    private void explodeBomb(ImageView currentView) {
        if (canExplode){
            explosionField.explode(currentView);
            canExplode = false;
        }
    }

    private void revealSavedOrNotMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through OK.
        builder.setCancelable(false);
        builder.setTitle(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // When MainActivity is already in the task, CLEAR_TOP finishes the activities
                // above it, this game included, instead of starting a new instance.
                Intent in = new Intent(getApplicationContext(), MainActivity.class);
                in.addCategory(Intent.CATEGORY_HOME);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });
        builder.show();
    }
}
