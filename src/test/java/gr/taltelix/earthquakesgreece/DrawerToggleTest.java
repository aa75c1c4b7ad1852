/*
 * Checks on every screen that the Home item opens the navigation drawer from the start edge and
 * that the Settings item is reported as handled without closing it. The drawer's open state only
 * changes once its slide ends, so the test advances the main looper and forces a scroll step
 * before it checks.
 */
package gr.taltelix.earthquakesgreece;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerToggleTest {
    @Test
    public void homeOpensTheDrawerAndSettingsIsConsumedOnEveryScreen() {
        for (Class<? extends AppCompatActivity> screen : Screens.ALL) {
            AppCompatActivity activity = Screens.start(screen);
            DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));

            // True means the activity consumed the Home item rather than passing it on.
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
            // The drawer slides in draw(); run its slide to the end as frames would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Without frames, nothing calls computeScroll, so the slide would never reach its end
            // and the drawer would not yet count as open.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.getSimpleName(), drawer.isDrawerOpen(GravityCompat.START));

            // Settings must be consumed, and afterwards the drawer is still open.
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        }
    }
}
