package com.pelmelia.games.stressrelease;

import android.app.Activity;
import android.view.MotionEvent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The host's part of every test: Robolectric's MediaPlayer opens only sounds registered here,
 * and the helpers below drive activities as a finger would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    @Before
    public void registerSounds() {
        for (Field field : R.raw.class.getFields()) {
            try {
                // Every raw sound lasts 300 ms with no preparation delay; without this, the shadow
                // player cannot open it.
                ShadowMediaPlayer.addMediaInfo(sound(field.getInt(null)), new ShadowMediaPlayer.MediaInfo(300, 0));
            } catch (IllegalAccessException e) {
                // Fields of R.raw are public, so this is not expected.
                throw new AssertionError(e);
            }
        }
    }

    static DataSource sound(int rawId) {
        // An android.resource URI from the package name and the raw id.
        return DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + rawId);
    }

    static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Sends one touch event at view-local (x, y), raw coordinates the same. */
    static void touch(View view, int action, float x, float y) {
        touch(view, action, x, y, 0);
    }

    static void touch(View view, int action, float x, float y, long time) {
        // Down time 0, event time as given, no meta state.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool and must not be used after this.
        event.recycle();
    }

    /** Drags the view by (dx, dy) from its middle; the second move sees the laid-out first one. */
    static void drag(View view, int dx, int dy) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        // Lets layout apply the first move, so the second move starts from the moved view.
        idle(0);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** Waits, idling {@code step} ms a round, until Glide puts a new drawable of the type into the view. */
    static Drawable await(ImageView view, Class<?> type, Drawable old, int step) throws InterruptedException {
        // Glide loads off the main looper, so each round also sleeps 10 ms of real time; 500
        // rounds give up after about 5 s plus the idling.
        for (int i = 0; i < 500; i++) {
            Drawable d = view.getDrawable();
            if (type.isInstance(d) && d != old) return d;
            idle(step);
            Thread.sleep(10);
        }
        throw new AssertionError("no new " + type.getSimpleName() + " in view");
    }

    /** Pauses frames so that each idle(16) runs one: a fade then moves only when the test says. */
    static void frames(int n) {
        // The pause stays in force afterwards, so frames(0) only pauses.
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < n; i++) idle(16);
    }

    /** The drawable resource that the image view shows. */
    static int resIdOf(ImageView view) {
        // Holds only for a drawable created from a resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String titleOf(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }
}
