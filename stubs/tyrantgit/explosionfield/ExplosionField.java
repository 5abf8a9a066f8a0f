/*
 * Adds a full-window overlay whose explode samples a 6×6 grid of the view's colours and draws
 * those squares flying apart and fading over 800 ms.
 */
package tyrantgit.explosionfield;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

/**
 * Small working replacement for tyrantgit's ExplosionField, which no registry here serves: a
 * full-window overlay that bursts an exploded view into pieces of its own colours.
 */
public class ExplosionField extends View {

    private static final int GRID = 6;
    private final Paint paint = new Paint();
    private final Random random = new Random();
    private Rect bounds;
    private int[] colors;
    private float[] speedX, speedY;
    private float progress;

    public ExplosionField(Context context) {
        super(context);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        ExplosionField field = new ExplosionField(activity);
        window.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    /** Hides the view and bursts its pieces from where it stood, then clears the field. */
    public void explode(View view) {
        bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        int[] location = new int[2];
        getLocationOnScreen(location);
        bounds.offset(-location[0], -location[1]);
        int count = GRID * GRID;
        colors = new int[count];
        speedX = new float[count];
        speedY = new float[count];
        Bitmap image = null;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            image = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(image));
        }
        for (int i = 0; i < count; i++) {
            colors[i] = image == null ? 0xFF808080 : image.getPixel(
                    (i % GRID) * image.getWidth() / GRID, (i / GRID) * image.getHeight() / GRID);
            speedX[i] = (random.nextFloat() - 0.5f) * 3 * bounds.width();
            speedY[i] = (random.nextFloat() - 0.5f) * 3 * bounds.height();
        }
        // This stub hides the view at once by visibility; the library instead shakes it and
        // animates its scale and alpha to zero, leaving its visibility unchanged.
        view.setVisibility(View.INVISIBLE);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            if (progress == 1f) {
                colors = null;
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors == null) {
            return;
        }
        float size = Math.max(bounds.width(), bounds.height()) / (float) GRID * (1 - progress);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            paint.setAlpha((int) (255 * (1 - progress)));
            float x = bounds.left + (i % GRID) * bounds.width() / (float) GRID + speedX[i] * progress;
            float y = bounds.top + (i / GRID) * bounds.height() / (float) GRID + speedY[i] * progress;
            canvas.drawRect(x, y, x + size, y + size, paint);
        }
    }
}
