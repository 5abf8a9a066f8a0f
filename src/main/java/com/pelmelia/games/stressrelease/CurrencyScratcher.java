/*
 * Runs a pick-and-scratch game in which four colored buttons hide the denominations 50, 100, 200
 * and 500 in shuffled order, one per button. Pressing a button loads that button's note into the
 * scratch image and hides all the buttons. Once scratching passes the 0.9 reveal threshold, a
 * dialog names the note. The dialog's OK button returns to MainActivity, because back presses are
 * swallowed. The fields whichNote and noteShown carry state from the click to the reveal callback,
 * so the note text comes from the button pressed earlier.
 */
package com.pelmelia.games.stressrelease;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cooltechworks.views.ScratchImageView;

import java.util.ArrayList;
import java.util.Random;

public class CurrencyScratcher extends AppCompatActivity implements View.OnClickListener {
    ScratchImageView scratchImageView;
    ImageView redButton,blueButton,greenButton,yellowButton;
    TextView touchText, revealText;
    /**
     * Holds the shuffled slot values and is replaced in onCreate by randomGenerator's result.
     */
    ArrayList<Integer> randomNumbers = new ArrayList<>();
    /**
     * Slot values 0..3, one per button. They come from one permutation, so no two buttons share a
     * value and no two share a note.
     */
    Integer red,blue,green,yellow;
    /**
     * Denomination text set by setNote and read when the reveal dialog's title is built.
     */
    String whichNote;
    /**
     * Set when the note's dialog opens, so that further scratching opens no other.
     */
    boolean noteShown;
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currencyscratcher);
        scratchImageView = findViewById(R.id.sample_image);
        redButton = findViewById(R.id.red);
        blueButton = findViewById(R.id.blue);
        greenButton = findViewById(R.id.green);
        yellowButton = findViewById(R.id.yellow);
        touchText = findViewById(R.id.touchtext);
        revealText = findViewById(R.id.revealtext);

        // Example: a shuffle of [2, 0, 3, 1] gives red slot 2 (note 100), blue 0 (500), green 3
        // (50) and yellow 1 (200).
        randomNumbers = randomGenerator();
        red = randomNumbers.get(0);
        blue = randomNumbers.get(1);
        green = randomNumbers.get(2);
        yellow = randomNumbers.get(3);

        redButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        scratchImageView.setRevealListener(new ScratchImageView.IRevealListener() {
            public void onRevealed(ScratchImageView tv) {

            }

            public void onRevealPercentChangedListener(ScratchImageView imageView, float percent) {
                // The reveal callback keeps firing as scratching continues past 90%, so only the
                // first change past it opens the dialog.
                if(percent > 0.9 && !noteShown){
                    noteShown = true;
                    revealTheNote("You got "+whichNote);
                }
            }
        });
    }
    private void revealTheNote(String note){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so back or an outside touch cannot dismiss it; OK and its jump home are
        // the only exit.
        builder.setCancelable(false);
        builder.setTitle(note);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gotoHome();
            }
        });
        builder.show();
    }

    // Returns the values 0..3 in random order, each exactly once
    private ArrayList<Integer> randomGenerator(){
        ArrayList<Integer> numbers = new ArrayList<>();
        Random random = new Random();
        // Draws until all four values are present, discarding repeats. Each draw adds a value with
        // chance (4 - size)/4, so the loop ends but takes no fixed number of draws.
        while (numbers.size()<4){
            int rand = random.nextInt(4);
            if(!numbers.contains(rand)){
                numbers.add(rand);
            }
        }
        return numbers;
    }

    @Override
    public void onClick(View v) {
        // Each branch takes the same three steps for its button: map the slot to a note, load that
        // note's image and text, then swap the buttons for the scratch image. The log line maps
        // the slot again, which yields the same note because the mapping is fixed.
        if(v==redButton){
            Integer note = checkAndGetNote(red);
            setNote(note);
            disableAllViewsExceptNote();
            Log.d("DEBUG","Red value "+checkAndGetNote(red));
        }
        if(v==blueButton){
            Integer note = checkAndGetNote(blue);
            setNote(note);
            disableAllViewsExceptNote();
            Log.d("DEBUG","Blue value "+checkAndGetNote(blue));
        }
        if(v==greenButton){
            Integer note = checkAndGetNote(green);
            setNote(note);
            disableAllViewsExceptNote();
            Log.d("DEBUG","Green value "+checkAndGetNote(green));
        }
        if(v==yellowButton){
            Integer note = checkAndGetNote(yellow);
            setNote(note);
            disableAllViewsExceptNote();
            Log.d("DEBUG","Yellow value "+checkAndGetNote(yellow));
        }
    }
    private void setNote(int note){
        // Only the four values checkAndGetNote can return are handled; any other value would leave
        // the image and whichNote unchanged.
        if(note==50){
            scratchImageView.setImageResource(R.drawable.fifty);
            whichNote = "50";
        }else if(note==100){
            scratchImageView.setImageResource(R.drawable.hundred);
            whichNote = "100";
        }else if(note==200){
            scratchImageView.setImageResource(R.drawable.twohundreds);
            whichNote = "200";
        }else if(note==500){
            scratchImageView.setImageResource(R.drawable.fivehundreds);
            whichNote = "500";
        }
    }
    // Maps a random slot value to a note denomination
    private Integer checkAndGetNote(Integer color){
        // The final else catches every value besides 0, 1 and 2, so slot 3 maps to 50.
        if(color==0){
            return 500;
        }else if(color==1){
            return 200;
        }else if(color==2){
            return 100;
        }else{
            return 50;
        }
    }

    private void disableAllViewsExceptNote(){
        // Hides the prompt and all four buttons, so a second pick cannot replace the note after
        // the first.
        touchText.setVisibility(View.INVISIBLE);
        redButton.setVisibility(View.INVISIBLE);
        blueButton.setVisibility(View.INVISIBLE);
        greenButton.setVisibility(View.INVISIBLE);
        yellowButton.setVisibility(View.INVISIBLE);
        scratchImageView.setVisibility(View.VISIBLE);
        revealText.setVisibility(View.VISIBLE);
    }
    /**
     * Does not call super, so the back button neither finishes this screen nor skips the reveal.
     */
    public void onBackPressed() {
        Log.d("DEBUG","Back button is pressed");
    }
    public void gotoHome(){
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities stacked above an existing MainActivity
        // in the task, this game included, instead of piling a new menu on top.
        Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
        homeIntent.addCategory( Intent.CATEGORY_HOME );
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
    }
}
