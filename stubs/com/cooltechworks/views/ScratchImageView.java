/*
 * Keeps a gray bitmap the size of the view over the image, erases a round 24 dp stroke from it
 * between successive touch points on each move, and then counts fully transparent pixels to report
 * the cleared share, calling onRevealed only once every pixel is cleared.
 */
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Small working replacement for cooltechworks' ScratchImageView, which no registry here serves:
 * an image under an opaque layer that the finger scratches off, reporting the cleared share.
 */
public class ScratchImageView extends ImageView {

    public interface IRevealListener {
        void onRevealed(ScratchImageView iv);

        void onRevealPercentChangedListener(ScratchImageView iv, float percent);
    }

    private final Paint eraser = new Paint();
    private Bitmap layer;
    private Canvas layerCanvas;
    private float lastX, lastY;
    private float revealed;
    private IRevealListener revealListener;

    public ScratchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eraser.setAntiAlias(true);
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeWidth(24 * getResources().getDisplayMetrics().density);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        layerCanvas.drawColor(Color.GRAY);
        revealed = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layer == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            layerCanvas.drawLine(lastX, lastY, x, y, eraser);
            lastX = x;
            lastY = y;
            invalidate();
            checkRevealed();
        }
        return true;
    }

    private void checkRevealed() {
        int[] pixels = new int[layer.getWidth() * layer.getHeight()];
        layer.getPixels(pixels, 0, layer.getWidth(), 0, 0, layer.getWidth(), layer.getHeight());
        int cleared = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) {
                cleared++;
            }
        }
        float share = cleared / (float) pixels.length;
        if (share == revealed || revealListener == null) {
            return;
        }
        revealed = share;
        revealListener.onRevealPercentChangedListener(this, share);
        if (share == 1f) {
            revealListener.onRevealed(this);
        }
    }
}
