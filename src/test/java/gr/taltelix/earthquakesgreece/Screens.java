/*
 * Shared helper for these tests, giving the ordered list of screens and a way to start any of them
 * with its background probe held back.
 */
package gr.taltelix.earthquakesgreece;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.List;

/** The six screens in drawer order, started as Android starts them. */
final class Screens {
    /**
     * Position matters, because NavigationTest pairs index i with the i-th page URL and the i-th
     * drawer item.
     */
    static final List<Class<? extends AppCompatActivity>> ALL = Arrays.asList(MainActivity.class,
            GoogleActivity2.class, GoogleActivity3.class, GoogleActivity4.class,
            GoogleActivity5.class, GoogleActivity6.class);

    private Screens() {
    }

    /**
     * Creates, starts and resumes the screen. The probe that onCreate starts stays queued in a
     * paused executor, so no outside host is asked and it never closes the screen under a test.
     */
    static <T extends Activity> T start(Class<T> screen) {
        // Installed before setup, so the probe queued during onCreate lands on an executor that
        // nobody runs. Each call makes a new executor, so no task is carried over from the
        // previous screen.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        return Robolectric.buildActivity(screen).setup().get();
    }

    static WebView webView(Activity activity) {
        // findViewById returns null when the layout has no view with this id, so a caller would
        // fail at its first use of the result.
        return activity.findViewById(R.id.webView1);
    }
}
