/*
 * Ties each of the six screens to its page and its drawer item by position. Index i of URLS, ITEMS
 * and Screens.ALL all describe the same screen, so the three lists must keep the same order. One
 * test reads the last URL that each screen's WebView was given. The other taps every drawer item
 * on every screen and reads the intent that the activity fired.
 */
package gr.taltelix.earthquakesgreece;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private static final String[] URLS = {
            "http://taltelix.gr/android_map_seismicity.php",
            "http://taltelix.gr/include_android_event.php",
            "http://statistics.taltelix.gr/an.php",
            "http://quake-portal.example/Automatic_EarthQuake_Alert_System/",
            "http://profile-page.example/",
            "http://taltelix.gr/co.php"};
    private static final int[] ITEMS = {R.id.navigation_item_1, R.id.navigation_item_2,
            R.id.navigation_item_3, R.id.navigation_item_4, R.id.navigation_item_5,
            R.id.navigation_item_6};

    @Test
    public void eachScreenLoadsItsOwnPage() {
        // The loop runs over URLS.length, so a screen added to Screens.ALL without a URL here is
        // never checked.
        for (int i = 0; i < URLS.length; i++) {
            Activity activity = Screens.start(Screens.ALL.get(i));
            assertEquals(URLS[i], shadowOf(Screens.webView(activity)).getLastLoadedUrl());
        }
    }

    @Test
    public void eachDrawerItemStartsItsScreenFromEveryScreen() {
        for (Class<? extends AppCompatActivity> screen : Screens.ALL) {
            Activity activity = Screens.start(screen);
            Menu menu = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
            for (int i = 0; i < ITEMS.length; i++) {
                // getNextStartedActivity removes the intent it returns, so each check sees only
                // the activity started by that one item.
                menu.performIdentifierAction(ITEMS[i], 0);
                assertEquals(screen.getSimpleName() + " item " + (i + 1),
                        Screens.ALL.get(i).getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }
}
