/*
 * Shows a web page in a WebView inside a navigation-drawer screen, while a background check
 * decides whether the app keeps running. onCreate starts the reachability task, wires the drawer
 * through initInstances, keeps the screen awake and loads a fixed page. onPostCreate and
 * onConfigurationChanged then keep the drawer toggle in step with the drawer. If the task cannot
 * reach its host, onPostExecute closes the app's activities; if the page fails to load, the nested
 * WebViewClient swaps in a static message. The exit flag is shared between onBackPressed and a
 * delayed reset, so leaving takes two presses.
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

/**
 * Drawer screen whose six drawer items each start one of the app's activities, this class among
 * them.
 */
public class GoogleActivity4 extends AppCompatActivity {
    /**
     * Assigned in initInstances; onPostCreate and onConfigurationChanged use drawerToggle, so
     * initInstances must run in onCreate before either is called.
     */
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    NavigationView navigation;
    /**
     * True only during the three seconds after a first Back press; onBackPressed reads it to tell
     * a first press from a second.
     */
    private Boolean exit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.google);
        // The check runs off the main thread and reports later through onPostExecute, so the page
        // load below starts before the result is known.
        new AsynckHttpTask().execute("www.google.com");
        initInstances();
        // Keeps the display from dimming while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WebView browser=findViewById(R.id.webView1);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.loadUrl("http://quake-portal.example/Automatic_EarthQuake_Alert_System/");
        browser.getSettings().setJavaScriptEnabled(true);
        // Load errors go to NoErrorWebViewClient, which replaces the failed page with a built-in
        // message for the codes it lists.
        browser.setWebViewClient(new NoErrorWebViewClient());

    }
    @Override
    public void onBackPressed() {
        if (exit) {
            // A second press while the flag is set finishes this activity and those below it in
            // the task that share its affinity, so the app closes instead of returning to an
            // earlier screen.
            finishAffinity();
        } else {
            Toast.makeText(this, "Press Back again to Exit App ",
                    Toast.LENGTH_SHORT).show();
            exit = true;
            Handler mhandler=new Handler();
            Runnable r=new Runnable() {
                @Override
                public void run() {
                    exit=false;
                }
            };
            // Clears the flag after 3 * 1000 = 3000 ms. Presses at 0 s and 2 s exit; presses at 0
            // s and 4 s each show the toast, because the reset ran at 3 s.
            mhandler.postDelayed(r,3 * 1000);
        }
    }
    private void initInstances(){
        // Turns the home button into the drawer indicator; its taps reach the toggle through
        // onOptionsItemSelected.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawerLayout = findViewById(R.id.drawerLayout);
        // The same string resource serves as both the open and the close description for the
        // drawer.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.hello_world, R.string.hello_world);
        drawerLayout.setDrawerListener(drawerToggle);

        navigation = findViewById(R.id.navigation_view);
        navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each known item starts its activity; any other id falls to default and does
                // nothing.
                switch (item.getItemId()) {

                    case R.id.navigation_item_1:
                        startActivity(new Intent(GoogleActivity4.this, MainActivity.class));
                        break;
                    case R.id.navigation_item_2:
                        startActivity(new Intent(GoogleActivity4.this, GoogleActivity2.class));
                        break;
                    case R.id.navigation_item_3:
                        startActivity(new Intent(GoogleActivity4.this, GoogleActivity3.class));
                        break;
                    case R.id.navigation_item_4:
                        // Item 4 names this same class, so choosing it starts this screen's class
                        // again.
                        startActivity(new Intent(GoogleActivity4.this, GoogleActivity4.class));
                        break;
                    case R.id.navigation_item_5:
                        startActivity(new Intent(GoogleActivity4.this, GoogleActivity5.class));
                        break;
                    case R.id.navigation_item_6:
                        startActivity(new Intent(GoogleActivity4.this, GoogleActivity6.class));
                        break;
                    default:
                        break;
                }
                // Returning false tells NavigationView not to mark the chosen item as selected.
                return false;
            }
        });
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and any state restore, so the indicator matches whether the drawer
        // is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle refresh its indicator when this activity handles a configuration change
        // itself.
        drawerToggle.onConfigurationChanged(newConfig);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A tap on the home indicator is consumed here and opens or closes the drawer.
        if(drawerToggle.onOptionsItemSelected(item)){
            return true;
        }
        // The settings item is consumed with no action.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reachability check: a host name goes in, and 1 or 0 comes back on the main thread.
     */
    public class AsynckHttpTask extends AsyncTask<String, Void, Integer> {


        @Override
        protected Integer doInBackground(String... params) {
            Integer dataAvailable = 0;
            try {
                // Opens a plain TCP connection to port 80 and closes it at once; no data is
                // exchanged and no timeout is passed. DNS failure, refusal, no network or a
                // missing argument all land in the catch and yield 0.
                Socket s = new Socket(params[0], 80);
                s.close();
                dataAvailable = 1;
            } catch (Exception e) {
                dataAvailable = 0;
            }
            return dataAvailable;
        }


        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the main thread: 1 only shows a long toast, while 0 shows a short one and
            // then closes the app through finishAffinity.
            if (result == 1) {
                Toast.makeText(getApplicationContext(), " Loading Data ... ", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), " Internet access denied ", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        }
    }
    /**
     * Replaces the WebView's error page with one static message for a fixed set of error codes.
     */
    class NoErrorWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view , int errorCode, String description, String failingUrl) {
            // Every error is logged first, with the numeric code as tag and the description as
            // message.
            Log.e(String.valueOf(errorCode), description);

            // Each of the ten branches loads the same static page and returns; with a null
            // encoding, loadData treats the markup as percent-encoded, which is why the colour's
            // hash sign is written escaped.
            if (errorCode == ERROR_HOST_LOOKUP)    {
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>" + "Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: helpdesk@contact.example "  + "</p></body></html>", "text/html", null);

                return;
            }
            if (errorCode == ERROR_BAD_URL)    {
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>" + "Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: helpdesk@contact.example "  + "</p></body></html>", "text/html", null);

                return;
            }
            if (errorCode == ERROR_CONNECT)    {
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>" + "Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: helpdesk@contact.example "  + "</p></body></html>", "text/html", null);

                return;
            }
            if (errorCode == ERROR_FILE)    {
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>" + "Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: helpdesk@contact.example "  + "</p></body></html>", "text/html", null);

                return;
            }
            if (errorCode == ERROR_FAILED_SSL_HANDSHAKE)    {
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>" + "Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: helpdesk@contact.example "  + "</p></body></html>", "text/html", null);

                return;
            }
            if (errorCode == ERROR_FILE_NOT_FOUND)    {
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>" + "Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: helpdesk@contact.example "  + "</p></body></html>", "text/html", null);

                return;
            }
            if (errorCode == ERROR_IO)   {
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>" + "Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: helpdesk@contact.example "  + "</p></body></html>", "text/html", null);

                return;
            }
            if (errorCode == ERROR_TIMEOUT)    {
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>" + "Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: helpdesk@contact.example "  + "</p></body></html>", "text/html", null);

                return;
            }
            if (errorCode == ERROR_UNKNOWN)    {
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>" + "Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: helpdesk@contact.example "  + "</p></body></html>", "text/html", null);

                return;
            }
            if (errorCode == ERROR_TOO_MANY_REQUESTS)    {
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>" + "Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: helpdesk@contact.example "  + "</p></body></html>", "text/html", null);

                return;
            }
            // Codes not listed above get the default WebViewClient handling instead of the static
            // page.
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

}
