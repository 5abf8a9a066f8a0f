/*
 * Runs a two-player scoring game in which each player, in turn, opens a book to draw a random run
 * of 0, 2, 4, 6 or 8, and a one-second animation counts each run into that player's score. Clicks
 * arrive through onClick and taps on an open book through onTouch, and both lead to
 * getRunByPlayer1 or getRunByPlayer2. A non-zero run starts the score animation, while a 0 shows a
 * dialog. Player one's 0 hands the turn to player two; player two's 0 compares the two shown
 * scores, ends the match and offers a new game. The scores live only in the score TextViews, so
 * every step parses them back from text.
 */
package com.pelmelia.games.stressrelease;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class BookGameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    TextView hint, hint2;
    ImageView closeBookTeam1,closeBookTeam2,openBookTeam1,openBookTeam2, home;
    Button startGame;
    EditText player1, player2;
    TextView runs1,runs2,score1, score2;
    String playerOneName, playerTwoName;
    int run;
    int score=0;
    /**
     * The last score count-up; a touch ends it first, so every run reaches the score.
     */
    ValueAnimator scoreAnimator;
    ImageView playerOne, playerTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookgame);
        playerOne = findViewById(R.id.playerone);
        playerTwo = findViewById(R.id.playertwo);
        openBookTeam1 = findViewById(R.id.openbook);
        closeBookTeam1 = findViewById(R.id.closedbook);
        openBookTeam2= findViewById(R.id.openbook2);
        closeBookTeam2 = findViewById(R.id.closedbook2);
        player1 = findViewById(R.id.playeronename);
        player2 = findViewById(R.id.playertwoname);
        startGame = findViewById(R.id.startgame);
        hint = findViewById(R.id.hint);
        hint2 = findViewById(R.id.hint2);

        runs1 = findViewById(R.id.runs1);
        runs2 = findViewById(R.id.runs2);
        score1 = findViewById(R.id.score1);
        score2 = findViewById(R.id.score2);

        home = findViewById(R.id.home);

        // Closed books take clicks, which start a player's turn, and open books take touches,
        // which draw each further run.
        startGame.setOnClickListener(this);
        closeBookTeam1.setOnClickListener(this);
        openBookTeam1.setOnTouchListener(this);

        closeBookTeam2.setOnClickListener(this);
        home.setOnClickListener(this);

        openBookTeam2.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {

        // Hides the name entry and shows each name, with a trailing space, in the hint views. Only
        // player one's closed book appears, so player one always starts and player two's book
        // waits for the out dialog.
        if(v == startGame)
        {
            playerOneName =  player1.getText().toString();
            playerTwoName = player2.getText().toString();

            Log.d("Player name", playerOneName);

            playerOne.setVisibility(View.INVISIBLE);
            playerTwo.setVisibility(View.INVISIBLE);
            player1.setVisibility(View.INVISIBLE);
            player2.setVisibility(View.INVISIBLE);
            startGame.setVisibility(View.INVISIBLE);
            hint.setVisibility(View.VISIBLE);
            hint2.setVisibility(View.VISIBLE);
            hint.setText(playerOneName + " ");
            hint2.setText(playerTwoName+ " ");
            closeBookTeam1.setVisibility(View.VISIBLE);

        }

        // Resets the shown score to "0" before the first draw, so the parsed argument passed here
        // is always 0.
        if(v == closeBookTeam1)
        {
            closeBookTeam1.setVisibility(View.INVISIBLE);
            openBookTeam1.setVisibility(View.VISIBLE);
            score1.setVisibility(View.VISIBLE);
            score1.setText("0");
            getRunByPlayer1(score1, runs1, Integer.parseInt(String.valueOf(score1.getText()).replaceAll("\\s+", "")));
        }

        // Player two's closed book becomes visible only through the dialog shown after player one
        // is out, and clicking it starts player two's scoring from "0".
        if(v == closeBookTeam2)
        {
            closeBookTeam2.setVisibility(View.INVISIBLE);
            openBookTeam2.setVisibility(View.VISIBLE);
            score2.setVisibility(View.VISIBLE);
            score2.setText("0");
            getRunByPlayer2(score2, runs2, Integer.parseInt(String.valueOf(score2.getText()).replaceAll("\\s+", "")));

        }
        // Returns to MainActivity; when MainActivity is already in the task,
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities stacked above it.
        if(v == home)
        {
            Intent startMainActivity = new Intent(this,MainActivity.class);
            startMainActivity.addCategory(Intent.CATEGORY_HOME);
            startMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMainActivity);
        }

    }

    /**
     * Gives the units digit of the absolute value, e.g. 998 gives 8 and -14 gives 4.
     */
    public int getLastDigit(int number){
       return Math.abs(number) % 10;

    }

    /**
     * Returns min plus a doubled offset. nextInt((max-min)/2) yields 0 to (max-min)/2 - 1, so (2,
     * 1000) gives even values 2 to 998, whose last digits can only be 0, 2, 4, 6 or 8. The bound
     * must be positive, so max - min must be at least 2 or nextInt throws.
     */
    private int getRandomNumber(int min,int max) {

        return (min+ ((new Random()).nextInt((max-min)/2))*2);
    }

    /**
     * Each touch on an open book draws another run for the player whose book it is, chosen by the
     * touched view's id.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        super.onTouchEvent(event);
        if(scoreAnimator != null){
            scoreAnimator.end();
        }

        if(view.getId() == R.id.openbook) {

            // Reads the score as shown now, which the end() above has brought up to the full sum.
            int score1Number = Integer.parseInt(String.valueOf(score1.getText()).replaceAll("\\s+", ""));
            score = score1Number;
            getRunByPlayer1(score1, runs1, score1Number);

        }else if(view.getId() == R.id.openbook2){

            int score2Number = Integer.parseInt(String.valueOf(score2.getText()).replaceAll("\\s+", ""));
            score = score2Number;
            getRunByPlayer2(score2, runs2, score2Number);
        }

        return false;
    }

    /**
     * Writes the drawn digit with a trailing space into runView. A draw of 346 shows "6 " and
     * animates 6 into scoreView; a draw of 500 shows "0 " and opens the out dialog, whose button
     * passes the turn to player two.
     */
    public void getRunByPlayer1(TextView scoreView, TextView runView, int score1Number){

        int currentTextRun = getRandomNumber(2,1000);
        int lastDigit = getLastDigit(currentTextRun);
        runView.setText( lastDigit + " ");

        if(lastDigit == 0){

            String playerName = playerOneName + " is out";
            String flag = "proceed";
            displayMessage(playerName, flag);

        }else {

            runView.setVisibility(View.VISIBLE);
            startAddScoreAnimation(scoreView, runView);
        }

    }

    /**
     * Draws like player one, but a 0 ends the match: both scores are parsed from their views and
     * compared. For example, 24 against 18 names player one the winner, and equal scores give a
     * draw; every outcome uses the "end" flag, so the dialog restarts the game.
     */
    public void getRunByPlayer2(TextView scoreView, TextView runView, int score2Number)
    {
            int currentTextRun = getRandomNumber(2,1000);
            int lastDigit = getLastDigit(currentTextRun);
            runView.setText(lastDigit + " ");

            if(lastDigit == 0)
            {
                int score1 = Integer.parseInt(String.valueOf(this.score1.getText()).replaceAll("\\s+", ""));
                int score2 = Integer.parseInt(String.valueOf(this.score2.getText()).replaceAll("\\s+", ""));

                if(score1 == score2){
                    String flag = "end";
                    String message = "The match is draw";
                    displayMessage(message, flag);

                } else if(score1 > score2){
                    String flag = "end";
                    String message = playerOneName + " won the match";
                    displayMessage(message, flag);

                }else {
                    String flag = "end";
                    String message = playerTwoName + " won the match";
                    displayMessage(message, flag);

                }


            }else {
                runView.setVisibility(View.VISIBLE);
                startAddScoreAnimation(scoreView, runView);
            }

    }

    /**
     * Shows a non-cancelable dialog whose only button carries the message as its label, so play
     * waits until it is pressed. The flag "end" starts a fresh BookGameActivity; any other flag
     * hides player one's book and runs and shows player two's closed book, runs and score.
     */
    private void displayMessage(String message, String flag){
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setPositiveButton(message, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                if(flag.equals("end")){
                    Intent restartGame = new Intent(getApplicationContext(), BookGameActivity.class);
                    startActivity(restartGame);
                }else {
                    openBookTeam1.setVisibility(View.INVISIBLE);
                    runs1.setVisibility(View.INVISIBLE);
                    closeBookTeam2.setVisibility(View.VISIBLE);
                    runs2.setVisibility(View.VISIBLE);
                    score2.setVisibility(View.VISIBLE);
                }

            }
        });

        // create and show the alert dialog
        builder.show();

    }

    /**
     * Reads the current score and the run back from the views; stripping whitespace removes the
     * trailing space the run is written with, so "6 " parses as 6. It then counts the score view
     * from, e.g., 12 up to 18 over 1000 ms, writing each animated value as text.
     */
    private void startAddScoreAnimation(final TextView scoreView, final TextView runView){
        int currentScore = Integer.parseInt(String.valueOf(scoreView.getText()).replaceAll("\\s+", ""));
        int addedRun =  Integer.parseInt(String.valueOf(runView.getText()).replaceAll("\\s+", ""));

        ValueAnimator valueAnimator = new ValueAnimator();
        scoreAnimator = valueAnimator;
        valueAnimator.setObjectValues(currentScore, currentScore + addedRun);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scoreView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }

    /**
     * Only logs, because without the super call the back key does not leave the game; the home
     * image is the way out.
     */
    @Override
    public void onBackPressed() {
        Log.d("DEBUG", "Back button is pressed");

    }
}
