/*
 * Runs each screen's nested AsynckHttpTask against localhost and checks what the activity does
 * with its result. With a listener on port 80, the task returns 1, and the activity shows a
 * loading toast and stays open. With nothing listening, it returns 0, shows an access-denied toast
 * and finishes itself. The probe helper reaches the task by reflection, because it is a nested
 * class whose constructor takes the activity.
 */
package gr.taltelix.earthquakesgreece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void reachableHostKeepsEveryScreenOpen() throws Exception {
        // Try-with-resources keeps one listener open for every screen and closes it after the last
        // one.
        try (ServerSocket listener = new ServerSocket(80)) {
            for (Class<? extends AppCompatActivity> screen : Screens.ALL) {
                AppCompatActivity activity = Screens.start(screen);
                assertEquals(screen.getSimpleName(), 1, probe(activity, "localhost"));
                assertEquals(" Loading Data ... ", ShadowToast.getTextOfLatestToast());
                assertFalse(activity.isFinishing());
            }
        }
    }

    @Test
    public void unreachableHostClosesEveryScreen() throws Exception {
        // This test relies on nothing listening on localhost port 80 while it runs.
        for (Class<? extends AppCompatActivity> screen : Screens.ALL) {
            AppCompatActivity activity = Screens.start(screen);
            assertEquals(screen.getSimpleName(), 0, probe(activity, "localhost"));
            assertEquals(" Internet access denied ", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
    }

    /** Runs the screen's own probe on the host to its end, as onCreate runs it on Google's. */
    @SuppressWarnings("unchecked")
    private static int probe(AppCompatActivity activity, String host) throws Exception {
        AsyncTask<String, Void, Integer> task = (AsyncTask<String, Void, Integer>)
                Class.forName(activity.getClass().getName() + "$AsynckHttpTask")
                        .getConstructor(activity.getClass()).newInstance(activity);
        // A fresh paused executor replaces the one that Screens.start installed, so runAll runs
        // only this task and never the probe queued by onCreate.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        task.execute(host);
        executor.runAll();
        // Idling the main looper hands the task's result to the main thread, so whatever the
        // activity does with it has already happened before the asserts; task.get then returns the
        // finished result.
        shadowOf(Looper.getMainLooper()).idle();
        return task.get();
    }
}
