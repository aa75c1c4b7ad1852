/*
 * Shows a remote web page full screen in a WebView, inside a screen with a navigation drawer,
 * while a background task checks that the network can be reached. onCreate starts AsynckHttpTask,
 * which on a worker thread opens and closes a TCP connection to port 80 of the given host; if that
 * fails, it closes every activity of the task. initInstances wires the drawer toggle and six
 * drawer entries, each of which starts an activity. NoErrorWebViewClient replaces the page with an
 * inline HTML notice for a fixed set of load errors. The exit field links onBackPressed to a
 * delayed Handler callback, so two Back presses within three seconds close the app.
 */
package gr.taltelix.earthquakesgreece;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.Socket;

public class GoogleActivity6 extends AppCompatActivity {

    DrawerLayout drawerLayout;
    /**
     * Created in initInstances and then read by onPostCreate, onConfigurationChanged and
     * onOptionsItemSelected, so initInstances must run in onCreate before any of those callbacks.
     */
    ActionBarDrawerToggle drawerToggle;
    NavigationView navigation;

    /**
     * True only in the window between a first Back press and the Handler callback three seconds
     * later; it is only ever set to true or false.
     */
    private Boolean exit = false;

    // onCreate of Page or Activity  for Initial UI configuration

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initInstances and findViewById run, because they look up
        // drawerLayout, navigation_view and webView1 in it.
        setContentView(R.layout.google);

        AsynckHttpTask httptask = new AsynckHttpTask();

        // The probe runs on a worker thread while onCreate carries on, so the drawer is set up and
        // the page starts loading before the result arrives; a failed probe still closes the app
        // after the load has begun.
        httptask.execute("www.google.com");

        initInstances();

        // Keeps the display on for as long as this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WebView mWebView = findViewById(R.id.webView1);
        // JavaScript is switched on before loadUrl, so scripts on the first page run.
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.loadUrl("http://taltelix.gr/co.php");

        mWebView.getSettings().setJavaScriptEnabled(true);
        // Load errors are reported through this client, which swaps the failing page for the
        // inline notice.
        mWebView.setWebViewClient(new NoErrorWebViewClient());

    }

    //  If Back Key is pressed twice within 3 seconds, then app exits

    @Override
    public void onBackPressed() {

        if (exit) {
            // A second press inside the window finishes this activity and those below it in the
            // task that share its affinity.
            finishAffinity();
        } else {
            Toast.makeText(this, "Press Back again to Exit App ",
                    Toast.LENGTH_SHORT).show();
            // Example: a press at 0 ms sets exit, and the callback clears it at 3000 ms. A second
            // press at 2000 ms exits the app, while one at 3500 ms only shows the toast again and
            // starts a new window.
            exit = true;
            // The Handler is created on the main thread, where onBackPressed runs, so run()
            // changes exit on the same thread that reads it. Each first press posts its own
            // callback, and none is cancelled.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000L);


        }

    }

    private void  initInstances() {
        // Custom Actionbar Home button
        getSupportActionBar().setHomeButtonEnabled(true);
        // The toggle replaces this up indicator with its drawer icon once syncState runs. Both
        // calls need a theme that supplies an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Navigation Drawer Layout
        drawerLayout = findViewById(R.id.drawerLayout);
        // Access instance of toggle drawer
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.hello_world,R.string.hello_world);
        // Registering the toggle as listener lets it update its icon as the drawer opens and
        // closes.
        drawerLayout.setDrawerListener(drawerToggle);

        navigation = findViewById(R.id.navigation_view);
        navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Branches on menu resource ids. An id not listed here starts nothing and just
                // returns false.
                switch (menuItem.getItemId()){
                    case R.id.navigation_item_1:
                        startActivity (new Intent(GoogleActivity6.this, MainActivity.class));
                        break;

                    case R.id.navigation_item_2:
                        startActivity (new Intent(GoogleActivity6.this, GoogleActivity2.class));
                        break;

                    case R.id.navigation_item_3:

                        startActivity (new Intent(GoogleActivity6.this, GoogleActivity3.class));

                        break;

                    case R.id.navigation_item_4:

                        startActivity (new Intent(GoogleActivity6.this, GoogleActivity4.class));

                        break;

                    case R.id.navigation_item_5:

                        startActivity (new Intent(GoogleActivity6.this, GoogleActivity5.class));

                        break;

                    case R.id.navigation_item_6:

                        // Starts a new instance of this same activity on top of the current one;
                        // it runs onCreate again, including another probe and page load.
                        startActivity (new Intent(GoogleActivity6.this, GoogleActivity6.class));

                        break;


                }
                // False tells NavigationView not to show the tapped item as selected. Nothing here
                // closes the drawer.
                return false;
            }
        });

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        drawerToggle.onConfigurationChanged(newConfig);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle handles the home button by opening or closing the drawer and returns true, so
        // that tap never reaches the checks below.
        if(drawerToggle.onOptionsItemSelected(item)){
            return true;
        }

        int id = item.getItemId();

        if (id == R.id.action_settings) {
            // The settings item is consumed here with no further effect.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * AsynckHttpTask ---> checking Network connectivity of the Android Device
     */

    // AsynTask checking Network connectivity of the Android Device //
    public class AsynckHttpTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... args) {

            // Every path overwrites this value: 1 only after connect and close both succeed, 0
            // otherwise.
            Integer result = 0;
            try {

                // The Socket constructor resolves the host and connects to port 80. Any failure,
                // including a missing args[0], is caught below and yields 0.
                Socket socket = new Socket(args[0], 80);
                socket.close();
                result = 1;
            } catch (Exception e) {

                result = 0;
            }
            return result;
        }
        @Override

        protected void onPostExecute(Integer result) {
            // called when the doInBackground() process is completed.

            if (result == 1) {
                // On success only a message is shown; the WebView load goes on by itself.
                Toast.makeText(getApplicationContext(), " Loading Data ... ", Toast.LENGTH_LONG).show();

            } else {

                Toast.makeText(getApplicationContext(), " Internet access denied ", Toast.LENGTH_SHORT).show();
                // Closes this activity and those below it in the task with the same affinity,
                // ending the app from the user's view.
                finishAffinity();

            }
        }
    }


    // CLASS: NoErrorWebViewClient  Error handling for WebView for Android
    class NoErrorWebViewClient extends WebViewClient {

        /**
         * Logs the error with its code as the tag. Each code listed below loads the same notice
         * and returns early, skipping the base class; any other code falls through to it.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            Log.e(String.valueOf(errorCode), description);

            if(errorCode  == ERROR_HOST_LOOKUP) {

                // The notice shown in place of the failing page: dark background, colored text, a
                // network hint and a contact line.
                final String webPage = "<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: contact@support.example </p></body></html>";
                // Loads the notice as text/html with a null encoding argument, replacing the
                // current content of the view.
                view.loadData(webPage, "text/html", null);

                return;
            }

            else if(errorCode  == ERROR_BAD_URL) {

                final String webPage = "<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: contact@support.example </p></body></html>";
                view.loadData(webPage, "text/html", null);

                return;
            }

            else if(errorCode  == ERROR_CONNECT) {

                final String webPage = "<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: contact@support.example </p></body></html>";
                view.loadData(webPage, "text/html", null);

                return;
            }

            else if(errorCode  == ERROR_FILE) {

                final String webPage = "<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: contact@support.example </p></body></html>";
                view.loadData(webPage, "text/html", null);

                return;
            }

            else if(errorCode  == ERROR_FAILED_SSL_HANDSHAKE) {

                final String webPage = "<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: contact@support.example </p></body></html>";
                view.loadData(webPage, "text/html", null);

                return;
            }

            else if(errorCode  == ERROR_FILE_NOT_FOUND) {

                final String webPage = "<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: contact@support.example </p></body></html>";
                view.loadData(webPage, "text/html", null);

                return;
            }

            else if(errorCode  == ERROR_IO) {

                final String webPage = "<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: contact@support.example </p></body></html>";
                view.loadData(webPage, "text/html", null);

                return;
            }

            else if(errorCode  == ERROR_TIMEOUT) {

                final String webPage = "<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: contact@support.example </p></body></html>";
                view.loadData(webPage, "text/html", null);

                return;
            }

            else if(errorCode  == ERROR_UNKNOWN) {

                final String webPage = "<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: contact@support.example </p></body></html>";
                view.loadData(webPage, "text/html", null);

                return;
            }

            else if(errorCode  == ERROR_TOO_MANY_REQUESTS) {

                final String webPage = "<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: contact@support.example </p></body></html>";
                view.loadData(webPage, "text/html", null);

                return;
            }

            // Codes not listed above, such as ERROR_AUTHENTICATION or ERROR_REDIRECT_LOOP, get the
            // base class handling and WebView's own error display.
            super.onReceivedError(view, errorCode, description, failingUrl);

        }
    }

}
