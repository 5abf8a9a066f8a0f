package com.pelmelia.games.stressrelease;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
                DataSource source = DataSource.toDataSource("android.resource://"
                        + RuntimeEnvironment.getApplication().getPackageName() + "/" + field.getInt(null));
                ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(300, 0));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Sends one touch event at view-local (x, y), raw coordinates the same. */
    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
