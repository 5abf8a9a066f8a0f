/*
 * Runs a one-tap guessing game in which three image buttons hide a king, a queen and a thief.
 * onCreate makes this activity the click handler for all three buttons. Any tap deals a new random
 * order with randomGenerator, paints the three images with revealThief, then checks whether the
 * tapped button now shows the thief and reports the result with revealThiefOrNotMessage. The
 * result depends only on the new order, not on images left from an earlier tap.
 */
package com.pelmelia.games.stressrelease;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

public class ThiefPoliceGame extends AppCompatActivity implements View.OnClickListener
{
    ImageView kingButton;
    ImageView queenButton;
    ImageView thiefButton;
    /**
     * The shuffled values for the three buttons, refreshed on every tap; in revealThief the value
     * 0 marks the thief, 1 the queen and 2 the king.
     */
    Integer king;
    Integer queen;
    Integer thief;
    ArrayList<Integer> randomNumbers = new ArrayList<Integer>();
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thiefpolice);
        kingButton= findViewById(R.id.king);
        queenButton= findViewById(R.id.queen);
        thiefButton= findViewById(R.id.thief);
        kingButton.setOnClickListener(this);
        queenButton.setOnClickListener(this);
        thiefButton.setOnClickListener(this);
    }

    /**
     * Builds a random permutation of 0, 1 and 2 by drawing from 0..2 and discarding repeats until
     * three distinct values are held; for example, draws 1, 1, 0, 2 give [1, 0, 2].
     */
    private ArrayList<Integer> randomGenerator()
    {
        ArrayList<Integer> n=new ArrayList<Integer>();
        Random rand=new Random();
        while(n.size()<3)
        {
            int r=rand.nextInt(3);
            if(!n.contains(r))
            {
                n.add(r);
            }
        }
        return(n);
    }

    @Override
    public void onClick(View view)
    {
        // A new permutation is dealt before any image is read, so each tap is a fresh round.
        randomNumbers=randomGenerator();
        king=randomNumbers.get(0);
        queen=randomNumbers.get(1);
        thief=randomNumbers.get(2);

        if(view==kingButton)
        {
            // The images must be set before the check below, because the check reads the button's
            // current drawable.
            this.revealThief(king,queen,thief);
            Drawable.ConstantState buttonImage=kingButton.getDrawable().getConstantState();
            // Compares by reference the constant state of the clicked button's drawable with that
            // of a freshly loaded thief drawable.
            Drawable.ConstantState thiefImage=getResources().getDrawable(R.drawable.thief).getConstantState();
            if(buttonImage==thiefImage)
            {
                this.revealThiefOrNotMessage("!!You have captured the theif!!");
            }
            else
            {
                this.revealThiefOrNotMessage("!!You have failed to catch the theif!!");
            }
        }
        // Same steps as the king branch, applied to the queen button.
        if(view==queenButton)
        {
            this.revealThief(king,queen,thief);
            Drawable.ConstantState buttonImage=queenButton.getDrawable().getConstantState();
            Drawable.ConstantState thiefImage=getResources().getDrawable(R.drawable.thief).getConstantState();
            if(buttonImage==thiefImage)
            {
                this.revealThiefOrNotMessage("!!You have captured the theif!!");
            }
            else
            {
                this.revealThiefOrNotMessage("!!You have failed to catch the theif!!");
            }
        }
        // Same steps again, applied to the thief button.
        if(view==thiefButton)
        {
            this.revealThief(king,queen,thief);
            Drawable.ConstantState buttonImage=thiefButton.getDrawable().getConstantState();
            Drawable.ConstantState thiefImage=getResources().getDrawable(R.drawable.thief).getConstantState();
            if(buttonImage==thiefImage)
            {
                this.revealThiefOrNotMessage("!!You have captured the theif!!");
            }
            else
            {
                this.revealThiefOrNotMessage("!!You have failed to catch the theif!!");
            }
        }

    }

    // Shows the king, queen and thief images on the three buttons according to the shuffled positions
    private void  revealThief(Integer kingPos,Integer queenPos,Integer thiefPos)
    {
        // Each of the six branches matches one permutation, so exactly one runs and all three
        // images are replaced. A button shows the thief if its value is 0, the queen if 1 and the
        // king if 2. For example, (1, 0, 2) puts the queen on kingButton, the thief on queenButton
        // and the king on thiefButton.
        if(kingPos==2 && queenPos==1 && thiefPos==0)
        {
            kingButton.setImageResource(R.drawable.king);
            queenButton.setImageResource(R.drawable.queen);
            thiefButton.setImageResource(R.drawable.thief);
        }
        if(kingPos==2 && queenPos==0 && thiefPos==1)
        {
            kingButton.setImageResource(R.drawable.king);
            queenButton.setImageResource(R.drawable.thief);
            thiefButton.setImageResource(R.drawable.queen);
        }
        if(kingPos==1 && queenPos==2 && thiefPos==0)
        {
            kingButton.setImageResource(R.drawable.queen);
            queenButton.setImageResource(R.drawable.king);
            thiefButton.setImageResource(R.drawable.thief);
        }
        if(kingPos==1 && queenPos==0 && thiefPos==2)
        {
            kingButton.setImageResource(R.drawable.queen);
            queenButton.setImageResource(R.drawable.thief);
            thiefButton.setImageResource(R.drawable.king);
        }
        if(kingPos==0 && queenPos==1 && thiefPos==2)
        {
            kingButton.setImageResource(R.drawable.thief);
            queenButton.setImageResource(R.drawable.queen);
            thiefButton.setImageResource(R.drawable.king);
        }
        if(kingPos==0 && queenPos==2 && thiefPos==1)
        {
            kingButton.setImageResource(R.drawable.thief);
            queenButton.setImageResource(R.drawable.king);
            thiefButton.setImageResource(R.drawable.queen);
        }
    }


    private void revealThiefOrNotMessage(String msg)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so back presses and outside taps leave it open and only
        // OK ends the round.
        alert.setCancelable(false);
        alert.setTitle(msg);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // OK opens MainActivity; with FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already
                // in the task, the activities above it are closed.
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        alert.show();
    }
}
