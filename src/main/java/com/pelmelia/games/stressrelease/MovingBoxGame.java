/*
 * Runs a drag-the-boxes game: onCreate binds four boxes and eight marks, hides four marks through
 * a random pick, and gives each box a touch listener. While a box is dragged, each move event
 * shifts it through its layout margins, then tests every box against every enabled mark with
 * collision. A hit hides the box, turns the mark into a happy box and disables it, and decrements
 * numberOfBoxes. When that count reaches zero a dialog sends the player back to MainActivity. The
 * listeners share the activity's drag offsets and box count, and the media player lives from
 * onCreate to onDestroy.
 */
package com.pelmelia.games.stressrelease;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tyrantgit.explosionfield.ExplosionField;

@SuppressWarnings("DuplicatedCode")
public class MovingBoxGame extends AppCompatActivity implements View.OnTouchListener {

    ImageView home;

    ImageView box1;
    ImageView box2;
    ImageView box3;
    ImageView box4;

    ImageView mark1;
    ImageView mark2;
    ImageView mark3;
    ImageView mark4;
    ImageView mark5;
    ImageView mark6;
    ImageView mark7;
    ImageView mark8;

    MediaPlayer mediaPlayer;
    /**
     * Latest touch point relative to the touched view, rewritten on every event any box receives.
     */
    public float x = 0;
    public float y = 0;
    /**
     * Offset from the raw touch point to the dragged box's left and top margins, set on
     * ACTION_DOWN and applied on each ACTION_MOVE; all four box listeners share these fields.
     */
    private int xDelta;
    private int yDelta;
    int pickedNumber;
    /**
     * Boxes still to be placed; each box-mark hit subtracts one, and reaching zero ends the game.
     */
    int numberOfBoxes = 4;


    ExplosionField explosionField;
    /**
     * Lets explodeBomb fire only once until it is set back to true.
     */
    boolean canExplode = true;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movingbox);

        List<Integer> markList = new ArrayList<>();
        markList.add(1);
        markList.add(2);
        markList.add(3);
        markList.add(4);

        box1 = findViewById(R.id.box1);
        box2 = findViewById(R.id.box2);
        box3 = findViewById(R.id.box3);
        box4 = findViewById(R.id.box4);

        mark1 = findViewById(R.id.mark1);
        mark2 = findViewById(R.id.mark2);
        mark3 = findViewById(R.id.mark3);
        mark4 = findViewById(R.id.mark4);
        mark5 = findViewById(R.id.mark5);
        mark6 = findViewById(R.id.mark6);
        mark7 = findViewById(R.id.mark7);
        mark8 = findViewById(R.id.mark8);

        home = findViewById(R.id.home);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Marks are hidden here, before any drag, and moved off screen, so collisions only count
        // against the four marks left in place.
        pickedNumber = randomPickedNumber();
        Log.d("The random value is : ", String.valueOf( pickedNumber));
        chooseMarks(pickedNumber);

        // Attaches the explosion overlay to this activity's window; explodeBomb draws through it.
        explosionField = ExplosionField.attach2Window( MovingBoxGame.this);

        // Bomb sound is created once here and released in onDestroy.
        mediaPlayer = MediaPlayer.create(MovingBoxGame.this,R.raw.bomb);

        // Each box gets its own listener object, but all of them write the same shared fields.
        box1.setOnTouchListener(onTouchListener());
        box2.setOnTouchListener(onTouchListener());
        box3.setOnTouchListener(onTouchListener());
        box4.setOnTouchListener(onTouchListener());

        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // CLEAR_TOP brings an existing MainActivity forward and finishes the activities
                // stacked above it, this one included.
                if(v == home) {
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the player created in onCreate; it must not be used after this point.
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Hides a fixed set of four marks per pick: 1 keeps marks 1 to 4, 2 keeps 5 to 8, 3 keeps the
     * odd marks and 4 keeps the even marks. Any other value hides nothing.
     */
    private void chooseMarks(int randomChosenNumber){
        if (randomChosenNumber == 1) {
            hideImageView(mark5);
            hideImageView(mark6);
            hideImageView(mark7);
            hideImageView(mark8);
        } else if (randomChosenNumber == 2) {
            hideImageView(mark1);
            hideImageView(mark2);
            hideImageView(mark3);
            hideImageView(mark4);
        } else if (randomChosenNumber == 3) {
            hideImageView(mark2);
            hideImageView(mark4);
            hideImageView(mark6);
            hideImageView(mark8);
        } else if (randomChosenNumber == 4) {
            hideImageView(mark1);
            hideImageView(mark3);
            hideImageView(mark5);
            hideImageView(mark7);
        }
    }

    private int randomPickedNumber(){
        //Create a RandomValue Object
        Random random = new Random();
        //Generate between 1 and 3 (inclusive)
        return random.nextInt(3) + 1;
    }

    /**
     * While canExplode is false, further calls do nothing, which keeps one drag from starting
     * overlapping explosions.
     */
    private void explodeBomb(ImageView imageView){
        if (canExplode) {
            explosionField.explode( imageView );
            canExplode = false;
        }
    }

    /**
     * Builds the drag handler for one box. ACTION_DOWN records where the finger is relative to the
     * box's margins; ACTION_MOVE applies that offset so the box follows the finger, then runs the
     * collision sweep. Other actions only update x and y. Returning true consumes every event, so
     * the view keeps receiving the rest of the gesture.
     */
    private View.OnTouchListener onTouchListener() {

        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Log.d("View name is :", String.valueOf( view.getId() ) );
                x = event.getX();
                y = event.getY();


                // Screen coordinates are used because the view itself moves during the drag, which
                // would make view-relative coordinates drift.
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();

                // Masking strips the pointer index, so multi-touch variants of the actions still
                // match these cases.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Assumes the box sits in a RelativeLayout; any other parent would make
                        // this cast throw. Example: leftMargin 200 and raw X 260 give xDelta 60.
                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        xDelta = X - lParams.leftMargin;
                        yDelta = Y - lParams.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Count before this move's checks, so the end test can tell whether this
                        // very move placed the last box.
                        int boxesBefore = numberOfBoxes;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        // Continuing the example, a raw X of 300 gives leftMargin 240, keeping the
                        // finger 60 px into the box.
                        layoutParams.leftMargin = X - xDelta;
                        layoutParams.topMargin = Y - yDelta;
                        // Zeroed so leftover right or bottom margins don't shrink or shift the
                        // box.
                        layoutParams.rightMargin = 0;
                        layoutParams.bottomMargin = 0;
                        view.setLayoutParams(layoutParams);

                        // Every box is tested against every mark, not only the dragged one. A
                        // disabled mark has already taken a box, so the isEnabled test keeps each
                        // mark from counting twice.
                        if ( collision ( box1, mark1 ) && mark1.isEnabled () ) {
                            actionBoxCollidedWithMark( box1, mark1);
                        }
                        if (collision(box1, mark2) && mark2.isEnabled()) {
                            actionBoxCollidedWithMark(box1, mark2);
                        }
                        if (collision(box1, mark3) && mark3.isEnabled()) {
                            actionBoxCollidedWithMark(box1, mark3);
                        }
                        if ( collision( box1, mark4 ) && mark4.isEnabled() ) {
                            actionBoxCollidedWithMark( box1, mark4 );
                        }
                        if ( collision( box1, mark5 ) && mark5.isEnabled() ) {
                            actionBoxCollidedWithMark( box1, mark5 );
                        }
                        if ( collision( box1, mark6 ) && mark6.isEnabled() ) {
                            actionBoxCollidedWithMark( box1, mark6 );
                        }
                        if ( collision( box1, mark7 ) && mark7.isEnabled() ) {
                            actionBoxCollidedWithMark( box1, mark7 );
                        }
                        if ( collision( box1, mark8 ) && mark8.isEnabled() ) {
                            actionBoxCollidedWithMark( box1, mark8 );
                        }
                        if (collision(box2, mark1) && mark1.isEnabled()) {
                            actionBoxCollidedWithMark(box2, mark1);
                        }
                        if (collision(box2, mark2) && mark2.isEnabled()) {
                            actionBoxCollidedWithMark(box2, mark2);
                        }
                        if (collision(box2, mark3) && mark3.isEnabled()) {
                            actionBoxCollidedWithMark(box2, mark3);
                        }
                        if (collision(box2, mark4) && mark4.isEnabled()) {
                            actionBoxCollidedWithMark(box2, mark4);
                        }
                        if (collision(box2, mark5) && mark5.isEnabled()) {
                            actionBoxCollidedWithMark(box2, mark5);
                        }
                        if ( collision( box2, mark6 ) && mark6.isEnabled() ) {
                            actionBoxCollidedWithMark( box2, mark6 );
                        }
                        if ( collision( box2, mark7 ) && mark7.isEnabled() ) {
                            actionBoxCollidedWithMark( box2, mark7 );
                        }
                        if ( collision( box2, mark8 ) && mark8.isEnabled() ) {
                            actionBoxCollidedWithMark( box2, mark8 );
                        }
                        if ( collision( box3, mark1 ) && mark1.isEnabled() ) {
                            actionBoxCollidedWithMark( box3, mark1 );
                        }
                        if ( collision( box3, mark2 ) && mark2.isEnabled() ) {
                            actionBoxCollidedWithMark( box3, mark2 );
                        }
                        if ( collision( box3, mark3 ) && mark3.isEnabled() ) {
                            actionBoxCollidedWithMark( box3, mark3 );
                        }
                        if ( collision( box3, mark4 ) && mark4.isEnabled() ) {
                            actionBoxCollidedWithMark( box3, mark4 );
                        }
                        if ( collision( box3, mark5 ) && mark5.isEnabled() ) {
                            actionBoxCollidedWithMark( box3, mark5 );
                        }
                        if ( collision( box3, mark6 ) && mark6.isEnabled() ) {
                            actionBoxCollidedWithMark( box3, mark6 );
                        }
                        if ( collision( box3, mark7 ) && mark7.isEnabled() ) {
                            actionBoxCollidedWithMark( box3, mark7 );
                        }
                        if ( collision( box3, mark8 ) && mark8.isEnabled() ) {
                            actionBoxCollidedWithMark( box3, mark8 );
                        }
                        if ( collision( box4, mark1 ) && mark1.isEnabled() ) {
                            actionBoxCollidedWithMark( box4, mark1 );
                        }
                        if ( collision( box4, mark2 ) && mark2.isEnabled() ) {
                            actionBoxCollidedWithMark( box4, mark2 );
                        }
                        if ( collision( box4, mark3 ) && mark3.isEnabled() ) {
                            actionBoxCollidedWithMark( box4, mark3 );
                        }
                        if ( collision( box4, mark4 ) && mark4.isEnabled() ) {
                            actionBoxCollidedWithMark( box4, mark4 );
                        }
                        if ( collision( box4, mark5 ) && mark5.isEnabled() ) {
                            actionBoxCollidedWithMark( box4, mark5 );
                        }
                        if ( collision( box4, mark6 ) && mark6.isEnabled() ) {
                            actionBoxCollidedWithMark( box4, mark6 );
                        }
                        if ( collision( box4, mark7 ) && mark7.isEnabled() ) {
                            actionBoxCollidedWithMark( box4, mark7 );
                        }
                        if ( collision( box4, mark8 ) && mark8.isEnabled() ) {
                            actionBoxCollidedWithMark( box4, mark8 );
                        }

                        // Checked on every move event, but the dialog opens only on the move that
                        // placed the last box.
                        if (numberOfBoxes == 0 && boxesBefore > 0) {
                            displayMessage( "Congrats, All boxes moved!" );
                        }
                        break;
                }
                return true;
            }
        };
    }

    /**
     * Not cancelable, so OK is the only way out; it sends the player to MainActivity the same way
     * the home icon does.
     */
    private void displayMessage (String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder( MovingBoxGame.this );
        dialog.setCancelable( false );
        dialog.setTitle( message  );
        dialog.setPositiveButton( "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent( getApplicationContext(), MainActivity.class);
                intent.addCategory( Intent.CATEGORY_HOME);
                intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity( intent );
            }
        });
        dialog.show();
    }

    /**
     * Removes both views, playing the sound and showing the explosion on the first one. canExplode
     * is reset right after, so the next call explodes again.
     */
    private void actionBoxCollidedWithBox(ImageView image, ImageView newImage) {

        hideImageView( image );
        mediaPlayer.start();
        explodeBomb( image);
        canExplode = true;
        hideImageView(newImage);
    }

    /**
     * Counts one placement, removes the box and marks the spot as filled; the setEnabled(false) in
     * setHappyBox stops the sweep from matching this mark again.
     */
    private void actionBoxCollidedWithMark(ImageView box, ImageView mark) {
        numberOfBoxes--;
        hideImageView( box );
        setHappyBox( mark);
    }

    // Hides the view and moves it off screen so it no longer collides
    private void hideImageView(ImageView imageView) {
        imageView.setVisibility( View.GONE);
        imageView.setX( 2000 );
        imageView.setY( 2000 );
    }

    private void setHappyBox(ImageView imageView) {
        imageView.setImageResource  ( R.drawable.happybox );
        imageView.setEnabled(false);
    }

    /**
     * Builds each view's window-space rectangle from its top-left corner and size and reports
     * overlap. Example: a 50x50 box at (100,100) and a 40x40 mark at (140,130) overlap in
     * (140,130)-(150,150), so it returns true. Rects that only share an edge don't count.
     * Rect.intersect also shrinks movingItemRect to the overlap, which only changes this local
     * object.
     */
    public boolean collision(ImageView image, ImageView mark) {
        int [] imageLocation = new int [2];
        image.getLocationInWindow( imageLocation );
        Rect movingItemRect =
                new Rect( imageLocation [ 0 ], imageLocation [ 1 ],
                        imageLocation [ 0 ] + image.getWidth (), imageLocation [ 1 ] + image.getHeight () );
        int [] markLocation = new int [2];
        mark.getLocationInWindow( markLocation );
        Rect markRect =
                new Rect( markLocation [ 0 ], markLocation [ 1 ],
                        markLocation [ 0 ] + mark.getWidth (), markLocation [ 1 ] + mark.getHeight () );
        return movingItemRect.intersect( markRect );
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns false, leaving events unconsumed; box drags go through the listeners from
        // onTouchListener() instead.
        return false;
    }

    /**
     * Skipping super keeps the activity open; the player leaves through the home icon or the end
     * dialog.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is ignored
        Log.d("DEBUG", "Back button is pressed");
    }
}
