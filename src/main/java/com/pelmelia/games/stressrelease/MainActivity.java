/*
 * Serves as the game menu, binding eighteen image tiles and a banner ad from the layout. Every
 * tile tap goes through one onClick that starts the matching game activity. Each game is launched
 * with a plain explicit Intent carrying no extras, so each game builds its own state in its own
 * onCreate. CurrencyScratcher, GrowPlantActivity and IceBreakActivity come back here with
 * FLAG_ACTIVITY_CLEAR_TOP, which closes them over this menu rather than stacking a second one.
 */
package com.pelmelia.games.stressrelease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView bookGame, flipCoin, iceBreak, growPlant, moveBall, drawDots, chickenGame,
            monkeyGame, speedometerGame, scratcher, thiefPolice, celebrate, bombSquad, movingBox,
            erasingBoard, slidingNumbers, balloons, antBurst;
    /**
     * Banner ad view from the layout, loaded once in onCreate.
     */
    private AdView mAdView;
    /**
     * Binding comes before the listeners and the ad load, since each later call uses the fields
     * set here. An id missing from the layout would leave its field null and fail at first use.
     */
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bookGame = findViewById(R.id.bookGame);
        flipCoin = findViewById(R.id.flipCoin);
        iceBreak = findViewById(R.id.icebreak);
        growPlant = findViewById(R.id.growplant);
        moveBall = findViewById(R.id.moveball);
        drawDots = findViewById(R.id.drawdot);
        chickenGame = findViewById(R.id.chicken);
        monkeyGame = findViewById(R.id.monkey);
        speedometerGame = findViewById(R.id.wheel);
        scratcher = findViewById(R.id.scratcher);
        thiefPolice = findViewById(R.id.policetheif);
        celebrate = findViewById(R.id.celebrate);
        bombSquad = findViewById(R.id.bombfinder);
        movingBox = findViewById(R.id.movingbox);
        erasingBoard = findViewById(R.id.erasingboard);
        slidingNumbers = findViewById(R.id.slidingnumbers);
        balloons = findViewById(R.id.popballoons);
        antBurst = findViewById(R.id.antburst);
        mAdView = findViewById(R.id.adView);
        // Builds a default AdRequest. loadAd fetches asynchronously, so the menu is usable before
        // the ad arrives.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // All eighteen tiles share this activity as listener. A new tile needs a field, a
        // findViewById call, a setOnClickListener call here and a branch in onClick.
        bookGame.setOnClickListener(this);
        flipCoin.setOnClickListener(this);
        iceBreak.setOnClickListener(this);
        growPlant.setOnClickListener(this);
        moveBall.setOnClickListener(this);
        chickenGame.setOnClickListener(this);
        monkeyGame.setOnClickListener(this);
        speedometerGame.setOnClickListener(this);
        scratcher.setOnClickListener(this);
        drawDots.setOnClickListener(this);
        thiefPolice.setOnClickListener(this);
        celebrate.setOnClickListener(this);
        bombSquad.setOnClickListener(this);
        movingBox.setOnClickListener(this);
        erasingBoard.setOnClickListener(this);
        slidingNumbers.setOnClickListener(this);
        balloons.setOnClickListener(this);
        antBurst.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v==bookGame){
            Intent bookGameIntent = new Intent(this, BookGameActivity.class);
            startActivity(bookGameIntent);
        }
        if(v==flipCoin){
            Intent flipCoinIntent = new Intent(this, CoinFlipActivity.class);
            startActivity(flipCoinIntent);
        }
        if(v==iceBreak){
            Intent iceBreakIntent = new Intent(this, IceBreakActivity.class);
            startActivity(iceBreakIntent);
        }
        if(v==growPlant){
            Intent growPlantIntent = new Intent(this, GrowPlantActivity.class);
            startActivity(growPlantIntent);
        }
        if(v==moveBall){
            Intent moveBallIntent = new Intent(this, BallMoveActivity.class);
            startActivity(moveBallIntent);
        }
        if(v==drawDots){
            Intent drawDotsIntent = new Intent(this, DrawingView.class);
            startActivity(drawDotsIntent);
        }
        if(v==chickenGame){
            Intent chickenGameIntent = new Intent(this, ChickenGameActivity.class);
            startActivity(chickenGameIntent);
        }
        // monkeyGame opens ColorBand; the mapping here, not the field name, decides which screen
        // each tile opens.
        if(v==monkeyGame){
            Intent monkeyGameIntent = new Intent(this, ColorBand.class);
            startActivity(monkeyGameIntent);
        }
        if(v==speedometerGame){
            Intent speedometerIntent = new Intent(this, SpeedometerGame.class);
            startActivity(speedometerIntent);
        }
        if(v==scratcher){
            Intent scratcherIntent = new Intent(this, CurrencyScratcher.class);
            startActivity(scratcherIntent);
        }
        if(v==thiefPolice){
            Intent policeThiefIntent = new Intent(this, ThiefPoliceGame.class);
            startActivity(policeThiefIntent);
        }
        if(v==celebrate){
            Intent celebrateIntent = new Intent(this, CelebrateGame.class);
            startActivity(celebrateIntent);
        }
        if(v==bombSquad){
            Intent bombSquadIntent = new Intent(this, BombFinderGame.class);
            startActivity(bombSquadIntent);
        }
        if(v==movingBox){
            Intent movingBoxIntent = new Intent(this, MovingBoxGame.class);
            startActivity(movingBoxIntent);
        }
        if(v==erasingBoard){
            Intent erasingBoardIntent = new Intent(this, ErasingView.class);
            startActivity(erasingBoardIntent);
        }
        if(v==slidingNumbers){
            Intent slidingnumbersIntent = new Intent(this, SlidingNumbersGame.class);
            startActivity(slidingnumbersIntent);
        }
        if(v==balloons){
            Intent balloonsIntent = new Intent(this, BlowBalloons.class);
            startActivity(balloonsIntent);
        }
        if(v==antBurst){
            Intent antBurstIntent = new Intent(this, AntBurst.class);
            startActivity(antBurstIntent);
        }
    }
}
