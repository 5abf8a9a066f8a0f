/*
 * Fires a burst of confetti from the centre of a confetti view each time the view passes a touch
 * event to onTouch.
 */
package com.pelmelia.games.stressrelease;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class CelebrateGame extends AppCompatActivity implements View.OnTouchListener{

    KonfettiView konfettiView;
    public float x = 0 ,y = 0;
    private int xDelta;
    private int yDelta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celebrate);

        konfettiView = findViewById(R.id.celebrate);
        konfettiView.setOnTouchListener(this);


    }

    /**
     * Builds one burst of 100 square and circular pieces in blue, red and green, thrown in any
     * direction from 0 to 359 degrees at speed 1 to 5 and fading out within 2000 ms. The origin is
     * the view's position plus half its width and height.
     */
    public void celebrate(){

        konfettiView.build().addColors(Color.BLUE,Color.RED,Color.GREEN).setDirection(0.0,359.0).setSpeed(1F,5F)
                .setFadeOutEnabled(true).setTimeToLive(2000L).addShapes(Shape.Square.INSTANCE,Shape.Circle.INSTANCE)
                .addSizes(new Size(12,5f)).setPosition(konfettiView.getX()+ konfettiView.getWidth()/2,
                konfettiView.getY()+konfettiView.getHeight()/2).burst(100);


    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        celebrate();
        return false;
    }
}
