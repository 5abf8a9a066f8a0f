/*
 * Runs a 3x3 sliding-tile puzzle in which eight numbered tile images sit in square1 to square8 and
 * square9 is reserved for the gap. getNumbers builds a shuffled, solvable order of drawable names,
 * and setNumbersIntoSquare paints that order onto the squares. onClick moves a tapped tile into an
 * adjacent empty square, or handles the refresh, home and solve buttons. The board state lives
 * only in the ImageViews: a null drawable marks the gap, and each tag carries the tile's drawable
 * name. Solve calls verifyComplete, which compares the drawables against the numbered resources
 * and opens a completion dialog that returns to MainActivity.
 */
package com.pelmelia.games.stressrelease;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity is its own click listener for every square and button, and onClick tells them apart
 * by comparing view identity.
 */
public class SlidingNumbersGame extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds only the starting order from onCreate. Neither moves nor refresh update it, because
     * refresh works on a local list.
     */
    List<String> numbers = new ArrayList<String>();
    /**
     * The neighbour checks in onClick treat these as a row-major grid: square1 to square3 on top,
     * square4 to square6 in the middle, and square7 to square9 at the bottom.
     */
    ImageView square1,square2,square3,square4,square5,square6,square7,square8,square9,home;
    Button solve,refresh;
    private AdView mAdView ;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slidingnumbers);

        numbers = getNumbers();

        square1 = findViewById(R.id.square1);
        square2 = findViewById(R.id.square2);
        square3 = findViewById(R.id.square3);
        square4 = findViewById(R.id.square4);
        square5 = findViewById(R.id.square5);
        square6 = findViewById(R.id.square6);
        square7 = findViewById(R.id.square7);
        square8 = findViewById(R.id.square8);
        square9 = findViewById(R.id.square9);
        home    = findViewById(R.id.home);
        solve      = findViewById(R.id.solve);
        refresh      = findViewById(R.id.refresh);
        mAdView = findViewById(R.id.adView);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	 mAdView.loadAd(adRequest);
        // This must run after every findViewById above, because it writes into square1 to square9
        // and would hit null views otherwise.
        setNumbersIntoSquare(numbers);

        square1.setOnClickListener(this);
        square2.setOnClickListener(this);
        square3.setOnClickListener(this);
        square4.setOnClickListener(this);
        square5.setOnClickListener(this);
        square6.setOnClickListener(this);
        square7.setOnClickListener(this);
        square8.setOnClickListener(this);
        square9.setOnClickListener(this);
        home.setOnClickListener(this);
        solve.setOnClickListener(this);
        refresh.setOnClickListener(this);
    }

    /**
     * Returns exactly eight drawable names, in an order that can be solved with the gap at
     * square9.
     */
    private List<String> getNumbers(){
        List<String> numbers = new ArrayList<String>();
        numbers.add("numberone");
        numbers.add("numbertwo");
        numbers.add("numberthree");
        numbers.add("numberfour");
        numbers.add("numberfive");
        numbers.add("numbersix");
        numbers.add("numberseven");
        numbers.add("numbereight");

        // The copy is taken before shuffling so that indexOf on it gives each name its target
        // position, which the inversion count compares against.
        List<String> solved = new ArrayList<String>(numbers);
        Collections.shuffle(numbers);
        // With the gap fixed at square9 only an even order can be solved, so an odd one swaps its
        // first two tiles.
        int inversions = 0;
        // Counts pairs whose target positions are out of order. There are 28 pairs for eight
        // tiles. For example, numberthree, numberone, numbertwo followed by the rest in order
        // gives 2 inversions, so that order is kept.
        for(int i=0 ;i < numbers.size();i++){
            for(int j=i+1 ;j < numbers.size();j++){
                if(solved.indexOf(numbers.get(i)) > solved.indexOf(numbers.get(j))){
                    inversions++;
                }
            }
        }
        // Swapping two adjacent entries changes the count by exactly one, so an odd count becomes
        // even. For example, numbertwo, numberone followed by the rest in order has 1 inversion,
        // and the swap turns it into the solved order.
        if(inversions % 2 == 1){
            Collections.swap(numbers, 0, 1);
        }

        return numbers;
    }

    /**
     * Needs at least eight entries, or get throws. Entry k goes to square k+1: getIdentifier
     * resolves the name to a drawable id in this package, and the name is also stored as the tag.
     */
    private void setNumbersIntoSquare(List<String> randomNumbers){

        for(int i=0 ;i < randomNumbers.size();i++){
                square1.setImageResource(getResources().getIdentifier(randomNumbers.get(0), "drawable", getPackageName()));
                square1.setTag(randomNumbers.get(0));
                square2.setImageResource(getResources().getIdentifier(randomNumbers.get(1), "drawable", getPackageName()));
                square2.setTag(randomNumbers.get(1));
                square3.setImageResource(getResources().getIdentifier(randomNumbers.get(2), "drawable", getPackageName()));
                square3.setTag(randomNumbers.get(2));
                square4.setImageResource(getResources().getIdentifier(randomNumbers.get(3), "drawable", getPackageName()));
                square4.setTag(randomNumbers.get(3));
                square5.setImageResource(getResources().getIdentifier(randomNumbers.get(4), "drawable", getPackageName()));
                square5.setTag(randomNumbers.get(4));
                square6.setImageResource(getResources().getIdentifier(randomNumbers.get(5), "drawable", getPackageName()));
                square6.setTag(randomNumbers.get(5));
                square7.setImageResource(getResources().getIdentifier(randomNumbers.get(6), "drawable", getPackageName()));
                square7.setTag(randomNumbers.get(6));
                square8.setImageResource(getResources().getIdentifier(randomNumbers.get(7), "drawable", getPackageName()));
                square8.setTag(randomNumbers.get(7));
        }
        // square9 gets a tag but no image change here, so whatever drawable it already has stays.
        // A caller that wants the gap there must clear it, as refresh does.
        square9.setTag("graysquare");
    }

    /**
     * The gap is found by its missing drawable, not by its tag. Neither moves nor verifyComplete
     * read the tags.
     */
    private boolean isEmptySquare(ImageView view){
        return  view.getDrawable() == null;
    }

    @Override
    public void onClick(View view) {

        // setNumbersIntoSquare refills square1 to square8 wherever the gap currently is. Clearing
        // square9 afterwards puts the single gap back where getNumbers' parity check assumes it.
        if(view == refresh){
            List<String> randomNumbers = getNumbers();
            setNumbersIntoSquare(randomNumbers);
            square9.setImageDrawable(null);
        }
        // Each square block follows the same pattern. It looks for an empty grid neighbour, hands
        // it this square's drawable and tag, then empties this square, so the gap and the tile
        // trade places. If the tapped square is itself the gap, or no neighbour is empty, nothing
        // changes. The else-if order would only matter if more than one neighbour were empty.
        if(view == square1) {

            // As a corner, square1 has only two neighbours: square2 to the right and square4
            // below.
            if (isEmptySquare(square2)){
                square2.setImageDrawable(square1.getDrawable());
                square2.setTag(square1.getTag());
                square1.setImageDrawable(null);
                square1.setTag("null");

            }else if(isEmptySquare(square4)){
                square4.setImageDrawable(square1.getDrawable());
                square4.setTag(square1.getTag());
                square1.setImageDrawable(null);
                square1.setTag("null");
            }

           // After a successful move this logs the literal string "null". Otherwise it logs the
           // unchanged tile name.
           Log.d("Square 1 tag is - ",String.valueOf(square1.getTag()));
        }
        // As a top edge, square2 checks square1, square5 and square3.
        if(view == square2) {

            if (isEmptySquare(square1)){
                square1.setImageDrawable(square2.getDrawable());
                square1.setTag(square2.getTag());
                square2.setImageDrawable(null);
                square2.setTag("null");
            }
            else if(isEmptySquare(square5)){
                square5.setImageDrawable(square2.getDrawable());
                square5.setTag(square2.getTag());
                square2.setImageDrawable(null);
                square2.setTag("null");
            }
            else if(isEmptySquare(square3)){
                square3.setImageDrawable(square2.getDrawable());
                square3.setTag(square2.getTag());
                square2.setImageDrawable(null);
                square2.setTag("null");
            }

            Log.d("Square 2 tag is - ",String.valueOf(square2.getTag()));
        }
        if(view == square3) {

            if (isEmptySquare(square2)){
                square2.setImageDrawable(square3.getDrawable());
                square2.setTag(square3.getTag());
                square3.setImageDrawable(null);
                square3.setTag("null");
            }else if(isEmptySquare(square6)){
                square6.setImageDrawable(square3.getDrawable());
                square6.setTag(square3.getTag());
                square3.setImageDrawable(null);
                square3.setTag("null");
            }

            Log.d("Square 3 tag is - ",String.valueOf(square3.getTag()));
        }
        if(view == square4) {

            if (isEmptySquare(square1)){
                square1.setImageDrawable(square4.getDrawable());
                square1.setTag(square4.getTag());
                square4.setImageDrawable(null);
                square4.setTag("null");
            }else if(isEmptySquare(square5)){
                square5.setImageDrawable(square4.getDrawable());
                square5.setTag(square4.getTag());
                square4.setImageDrawable(null);
                square4.setTag("null");
            }else if(isEmptySquare(square7)){
                square7.setImageDrawable(square4.getDrawable());
                square7.setTag(square4.getTag());
                square4.setImageDrawable(null);
                square4.setTag("null");
            }

            Log.d("Square 4 tag is - ",String.valueOf(square4.getTag()));
        }
        // As the centre, square5 is the only square with all four neighbours to check.
        if(view == square5) {

            if (isEmptySquare(square2)){
                square2.setImageDrawable(square5.getDrawable());
                square2.setTag(square5.getTag());
                square5.setImageDrawable(null);
                square5.setTag("null");
            }else if(isEmptySquare(square4)){
                square4.setImageDrawable(square5.getDrawable());
                square4.setTag(square5.getTag());
                square5.setImageDrawable(null);
                square5.setTag("null");
            }else if(isEmptySquare(square6)){
                square6.setImageDrawable(square5.getDrawable());
                square6.setTag(square5.getTag());
                square5.setImageDrawable(null);
                square5.setTag("null");
            }else if(isEmptySquare(square8)){
                square8.setImageDrawable(square5.getDrawable());
                square8.setTag(square5.getTag());
                square5.setImageDrawable(null);
                square5.setTag("null");
            }

            Log.d("Square 5 tag is - ",String.valueOf(square5.getTag()));
        }

        // As a right edge, square6 checks square9 below, square5 to the left and square3 above.
        if(view == square6) {
            if (isEmptySquare(square9)){
                square9.setImageDrawable(square6.getDrawable());
                square9.setTag(square6.getTag());
                square6.setImageDrawable(null);
                square6.setTag("null");
            }
            else if(isEmptySquare(square5)){
                square5.setImageDrawable(square6.getDrawable());
                square5.setTag(square6.getTag());
                square6.setImageDrawable(null);
                square6.setTag("null");
            }
            else if(isEmptySquare(square3)){
                square3.setImageDrawable(square6.getDrawable());
                square3.setTag(square6.getTag());
                square6.setImageDrawable(null);
                square6.setTag("null");
            }

            Log.d("Square 6 tag is - ",String.valueOf(square6.getTag()));
        }
        if(view == square7) {
            if (isEmptySquare(square8)){
                square8.setImageDrawable(square7.getDrawable());
                square8.setTag(square7.getTag());
                square7.setImageDrawable(null);
                square7.setTag("null");
            }else if(isEmptySquare(square4)){
                square4.setImageDrawable(square7.getDrawable());
                square4.setTag(square7.getTag());
                square7.setImageDrawable(null);
                square7.setTag("null");
            }

            Log.d("Square 7 tag is - ",String.valueOf(square7.getTag()));
        }

        if(view == square8) {
            if (isEmptySquare(square9)){
                square9.setImageDrawable(square8.getDrawable());
                square9.setTag(square8.getTag());
                square8.setImageDrawable(null);
                square8.setTag("null");
            }else if(isEmptySquare(square7)){
                square7.setImageDrawable(square8.getDrawable());
                square7.setTag(square8.getTag());
                square8.setImageDrawable(null);
                square8.setTag("null");
            }else if(isEmptySquare(square5)){
                square5.setImageDrawable(square8.getDrawable());
                square5.setTag(square8.getTag());
                square8.setImageDrawable(null);
                square8.setTag("null");
            }

            Log.d("Square 8 tag is - ",String.valueOf(square8.getTag()));
        }
        // As a corner, square9 checks only square8 to the left and square6 above.
        if(view == square9) {

            if (isEmptySquare(square8)){
                square8.setImageDrawable(square9.getDrawable());
                square8.setTag(square9.getTag());
                square2.setTag(square1.getTag());
                square9.setImageDrawable(null);
                square9.setTag("null");
            }else if(isEmptySquare(square6)){
                square6.setImageDrawable(square9.getDrawable());
                square6.setTag(square9.getTag());
                square2.setTag(square1.getTag());
                square9.setImageDrawable(null);
                square9.setTag("null");
            }

            Log.d("Square 9 tag is - ",String.valueOf(square9.getTag()));
        }
        if(view == home){
            Intent launchNext = new Intent(getBaseContext(), MainActivity.class);
            launchNext.addCategory(Intent.CATEGORY_HOME);
            // With FLAG_ACTIVITY_CLEAR_TOP, if a MainActivity instance is already in the task, the
            // activities above it, this one included, are finished.
            launchNext.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launchNext);
        }
        if(view == solve){
            verifyComplete();
        }
    }

    /**
     * The two toasts tell apart a gap that is not at square9 from a full top eight that is in the
     * wrong order.
     */
    private void verifyComplete(){


        // All eight must hold a drawable, which can only be true when the gap is at square9. This
        // also keeps the getConstantState calls below from running on a null drawable.
        if(square1.getDrawable() != null  && square2.getDrawable() != null  && square3.getDrawable() != null  && square4.getDrawable() != null  && square5.getDrawable() != null  && square6.getDrawable() != null  && square7.getDrawable() != null  && square8.getDrawable() != null){

            // Drawables loaded from the same resource share a ConstantState through the Resources
            // cache, so == matches a tile painted with that id. A moved tile keeps its state
            // because setImageDrawable hands over the same Drawable object.
            if(square1.getDrawable().getConstantState() == this.getResources().getDrawable(R.drawable.numberone).getConstantState() && square2.getDrawable().getConstantState() == this.getResources().getDrawable(R.drawable.numbertwo).getConstantState() && square3.getDrawable().getConstantState() == this.getResources().getDrawable(R.drawable.numberthree).getConstantState() && square4.getDrawable().getConstantState() == this.getResources().getDrawable(R.drawable.numberfour).getConstantState() && square5.getDrawable().getConstantState() == this.getResources().getDrawable(R.drawable.numberfive).getConstantState() && square6.getDrawable().getConstantState() == this.getResources().getDrawable(R.drawable.numbersix).getConstantState() && square7.getDrawable().getConstantState() == this.getResources().getDrawable(R.drawable.numberseven).getConstantState() && square8.getDrawable().getConstantState() == this.getResources().getDrawable(R.drawable.numbereight).getConstantState()){
            completeActivity();
        }
            else{
                Toast.makeText(getBaseContext(),"Still need to go on...",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getBaseContext(),"Numbers didn't arrange properly",Toast.LENGTH_SHORT).show();
        }
    }

    private void completeActivity(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so neither back nor an outside tap can dismiss it. OK is the only way
        // out, and it navigates to MainActivity.
        builder.setCancelable(false);
        builder.setTitle("Congrats! you arranged numbers correctly");
        builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent launchNext = new Intent(getApplicationContext(),MainActivity.class);
                launchNext.addCategory(Intent.CATEGORY_HOME);
                launchNext.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launchNext);
            }
        });
        builder.show();
    }

    /**
     * Without a super call, the back button does nothing beyond logging. The screen can only be
     * left through home or the completion dialog.
     */
    @Override
    public void onBackPressed() {
        Log.d("DEBUG", "Back button is pressed");
    }

}
