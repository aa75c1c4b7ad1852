/*
 * Checks the double-Back exit rule on every screen: a first Back only shows a toast and leaves the
 * activity running, a second Back inside the window finishes it, and a second Back after the
 * window only warns again. Each loop pass starts a fresh activity through Screens.start, and the
 * main looper's clock is advanced to stay inside the window or to cross it.
 */
package gr.taltelix.earthquakesgreece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BackTest {
    @Test
    public void secondBackWithinThreeSecondsExitsEveryScreen() {
        for (Class<? extends AppCompatActivity> screen : Screens.ALL) {
            AppCompatActivity activity = Screens.start(screen);
            activity.onBackPressed();
            assertEquals("Press Back again to Exit App ", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.getSimpleName(), activity.isFinishing());
            // 2900 ms keeps the second press 100 ms inside the three-second window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            activity.onBackPressed();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void afterThreeSecondsBackWarnsAgain() {
        for (Class<? extends AppCompatActivity> screen : Screens.ALL) {
            AppCompatActivity activity = Screens.start(screen);
            activity.onBackPressed();
            // Exactly three seconds already counts as expired, so the boundary itself is outside
            // the window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            activity.onBackPressed();
            assertFalse(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
