/*
 * Runs a feeding game for two chickens that share one bowl of 10 feeds: each feed press adds one
 * to that chicken's count and tilts its image, and each relax press sets the tilt back to 0. A
 * chicken takes up to 5 feeds, and the next press shows a FULL dialog whose button hides that
 * chicken's feed and relax buttons. Once the two counts together reach 10, the next feed press
 * empties the bowl image, hides all four buttons and shows a congratulation. Refresh zeroes both
 * counts, refills the bowl and shows the buttons again.
 */
package com.pelmelia.games.stressrelease;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class ChickenGameActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * totalFeeds is the bowl size; with a cap of 5 per chicken, the two counts can reach it only
     * when both chickens are full.
     */
    int totalFeeds = 10, totalFeedOne = 0;
    int totalFeedTwo = 0;
    ImageView refresh, riceBowl, home, playerOne,playerTwo;

    Button feedChickenOne, feedChickenTwo, relaxChickenOne, relaxChickenTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chickengame);
        playerOne = findViewById(R.id.playerone);
        playerTwo = findViewById(R.id.playertwo);
        feedChickenOne = findViewById(R.id.startgame);
        feedChickenTwo = findViewById(R.id.feedchickentwo);
        relaxChickenOne = findViewById(R.id.relaxchickenone);
        relaxChickenTwo = findViewById(R.id.relaxchickentwo);
        home = findViewById(R.id.home);
        refresh = findViewById(R.id.refresh);
        riceBowl = findViewById(R.id.ricebowl);

        // Checks the bowl before any count changes, so with counts of 5 and 5 the bowl empties on
        // the press after the tenth feed, not on the tenth itself.
        feedChickenOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if( totalFeedOne + totalFeedTwo  == totalFeeds){
                    makeRiceBowlEmpty();
                }

                // At 5 feeds the press is refused and the FULL dialog is shown; below 5 the count
                // rises, e.g. from 4 to 5, and the chicken tilts 45 degrees.
                if(totalFeedOne >= 5)
                {
                    String flag = "one";
                    String message = "Chicken one is FULL";
                    displayMessage(message,flag);
                }else {
                    if(v == feedChickenOne)
                    {
                        totalFeedOne++;
                        playerOne.setRotation(45);
                    }
                }

            }
        });

        feedChickenTwo.setOnClickListener(this);

        relaxChickenOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == relaxChickenOne){
                    playerOne.setRotation(0);
                }

            }
        });

        relaxChickenTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == relaxChickenTwo){
                    playerTwo.setRotation(0);
                }

            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == home){
                    Intent startMainActivity = new Intent(getBaseContext(),MainActivity.class);
                    startMainActivity.addCategory(Intent.CATEGORY_HOME);
                    startMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(startMainActivity);
                }

            }
        });

        // Restores the starting state in place: both counts go to 0, the full rice image returns
        // and all four buttons become visible.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                totalFeedOne = 0;
                totalFeedTwo = 0;
                riceBowl.setImageDrawable(getResources().getDrawable(R.drawable.rice));
                feedChickenOne.setVisibility(View.VISIBLE);
                feedChickenTwo.setVisibility(View.VISIBLE);
                relaxChickenOne.setVisibility(View.VISIBLE);
                relaxChickenTwo.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Handles chicken two's feed button with the same order as chicken one's listener (bowl check
     * first, then the cap of 5), tilting the image -45 degrees instead.
     */
    @Override
    public void onClick(View v) {

        if( totalFeedOne + totalFeedTwo == totalFeeds) {
            makeRiceBowlEmpty();

        }


        if( totalFeedTwo >= 5)
        {
            String flag = "two";
            String message = "Chicken two is FULL";
            displayMessage(message,flag);
        }
        else {
            if(v == feedChickenTwo)
            {
                totalFeedTwo++;
                playerTwo.setRotation(-45);
            }
        }
    }

    /**
     * Swaps in the empty bowl image and shows the "complete" dialog, which only closes itself. It
     * then hides all four buttons and straightens both chickens, leaving only refresh and home
     * usable.
     */
    private void makeRiceBowlEmpty(){
        riceBowl.setImageDrawable(getResources().getDrawable(R.drawable.emptyrice));
        String flag = "complete";
        String message = "!GOOD JOB!\n You fed well to both chickens";
        displayMessage(message,flag);

        feedChickenOne.setVisibility(View.INVISIBLE);
        relaxChickenOne.setVisibility(View.INVISIBLE);
        feedChickenTwo.setVisibility(View.INVISIBLE);
        relaxChickenTwo.setVisibility(View.INVISIBLE);
        playerOne.setRotation(0);
        playerTwo.setRotation(0);

    }
    /**
     * Shows a non-cancelable dialog with the message as its button label. The flag "one" or "two"
     * hides that chicken's buttons and resets its tilt; any other flag only closes the dialog.
     */
    private void displayMessage(String message, String flag){

        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setPositiveButton(message, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(flag.equals("one")){
                    feedChickenOne.setVisibility(View.INVISIBLE);
                    relaxChickenOne.setVisibility(View.INVISIBLE);
                    playerOne.setRotation(0);

                }
                if(flag.equals("two")){
                    feedChickenTwo.setVisibility(View.INVISIBLE);
                    relaxChickenTwo.setVisibility(View.INVISIBLE);
                    playerTwo.setRotation(0);
                }

            }
        });

        // create and show the alert dialog
        builder.show();

    }
    /**
     * Only logs, so the back key stays on this screen.
     */
    @Override
    public void onBackPressed() {
        Log.d("DEBUG", "Back button is pressed");

    }
}
