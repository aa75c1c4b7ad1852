/*
 * Presents a remote statistics-style web page in a WebView within a navigation-drawer layout, and
 * in parallel tests network reach by opening a TCP socket to port 80 of a fixed host on a
 * background thread. A failed test shows a toast and calls finishAffinity, closing this activity
 * and the affinity-sharing ones below it; a passed test only shows a "Loading Data" toast. The
 * drawer toggle built by initInstances in onCreate is later used by onPostCreate,
 * onConfigurationChanged and onOptionsItemSelected, so that call order must hold. Listed WebView
 * load errors swap the page for a fixed HTML notice, and leaving takes two Back presses within
 * three seconds.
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

public class GoogleActivity3 extends AppCompatActivity {

    /**
     * Armed on the first Back press and reset 3000 ms later by a main-thread runnable, so it is
     * only touched from the UI thread.
     */
    private Boolean exit = false;
    /**
     * Takes the host as params[0], returns 1 when a connection opens and 0 on any failure, then
     * shows a toast on the UI thread.
     */
    public class AsynckHttpTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;
            try {
                // Only name lookup and the TCP handshake are tested; the socket is closed without
                // sending anything. Any exception, for example an unknown host or unreachable
                // network, leads to result 0.
                Socket sock = new Socket(params[0], 80);
                result = 1;
                sock.close();
            }
            catch (Exception e) {
                result = 0;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // The boxed result is unboxed for this comparison; it cannot be null since the
            // background step always returns 0 or 1.
            if(result==1){
                // show some message : e.g. "Connection established"
                CharSequence text = " Loading Data ... ";

                int duration = Toast.LENGTH_LONG;

                Toast toast = Toast.makeText(getApplicationContext(), text, duration);
                toast.show();
            } else {
                // show some message : e.g. "Check your internet connection!"
                CharSequence text = " Internet access denied ";
                int duration = Toast.LENGTH_SHORT;

                Toast toast = Toast.makeText(getApplicationContext(), text, duration);
                toast.show();
                // A failed check ends this activity and the affinity-sharing activities beneath
                // it, even though the page load started in onCreate may still be running.
                finishAffinity();
            }
        }
    }

    /**
     * The page load below does not wait for the network check; the two run side by side.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.google);
        // Test connection
        new AsynckHttpTask().execute("www.google.com");
        // Needs the views from setContentView and must create the toggle before onPostCreate calls
        // syncState on it.
        initInstances();
        // Stops the screen from sleeping while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WebView webView = findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://statistics.taltelix.gr/an.php");
        webView.getSettings().setJavaScriptEnabled(true);

        // Installing a WebViewClient keeps link navigation inside this WebView and routes load
        // errors to the handler below.
        webView.setWebViewClient(new NoErrorWebViewClient());
    }

    /**
     * Back pressed twice to exit
     */
    @Override
    public void onBackPressed() {
        // If the flag is still set from a press under 3 s ago, the stack is closed; otherwise the
        // hint is shown and the flag armed. Example: presses at 0 s and 1.5 s exit; presses at 0 s
        // and 3.5 s just show the hint again.
        if (exit) {
            finishAffinity();
        } else {
            Toast.makeText(this, "Press Back again to Exit App ",
                    Toast.LENGTH_SHORT).show();
            exit = true;
            // The Handler is created on the UI thread, so the reset after 3 * 1000 = 3000 ms runs
            // there too.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);

        }

    }

    /**
     * Makes the home button act as the drawer toggle and maps drawer items to activities; it
     * assumes the theme provides a support action bar, since getSupportActionBar() is used without
     * a null check.
     */
    private void initInstances() {
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Handle Navigation Drawer
        drawerLayout = findViewById(R.id.drawerLayout);
        // One string resource is used for both the open and the close description.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,R.string.hello_world,R.string.hello_world);
        // As the drawer listener, the toggle animates the home icon while the drawer moves.
        drawerLayout.setDrawerListener(drawerToggle);

        navigation = findViewById(R.id.navigation_view);
        // Each matched item launches a new activity over this one without closing the drawer or
        // finishing this activity, so repeated taps deepen the back stack.
        navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_item_1:
                        startActivity(new Intent(GoogleActivity3.this, MainActivity.class));
                        break;
                    case R.id.navigation_item_2:
                        startActivity(new Intent(GoogleActivity3.this, GoogleActivity2.class));
                        break;
                    case R.id.navigation_item_3:
                        // Item 3 targets this same class, so a tap stacks another copy of this
                        // screen, reloading the page and repeating the network check.
                        startActivity(new Intent(GoogleActivity3.this, GoogleActivity3.class));
                        break;
                    case R.id.navigation_item_4:
                        startActivity(new Intent(GoogleActivity3.this, GoogleActivity4.class));
                        break;
                    case R.id.navigation_item_5:
                        startActivity(new Intent(GoogleActivity3.this, GoogleActivity5.class));
                        break;
                    case R.id.navigation_item_6:

                        startActivity(new Intent(GoogleActivity3.this, GoogleActivity6.class));

                        break;

                }

                // Returning false means the tapped item is not shown as selected; ids outside the
                // switch do nothing.
                return false;
            }
        });
    }

    /**
     * By now onCreate has built the toggle and any saved state is restored, so syncState can match
     * the icon to the drawer's open state.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The drawer toggle gets the first chance, so a home tap opens or closes the drawer before the
     * menu ids are checked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Activate the navigation drawer toggle
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Handle action buttons
        switch (item.getItemId()) {
            // The settings action is consumed but performs nothing.
            case R.id.action_settings:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }



    /* Google Navigation Drawer GUI */
    DrawerLayout drawerLayout;
    /**
     * Set in initInstances and null before onCreate runs.
     */
    NavigationView navigation;
    ActionBarDrawerToggle drawerToggle;

    /**
     * Swaps in a single offline notice for each listed load error and passes every other code to
     * the superclass.
     */
    class NoErrorWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error code becomes the log tag and the WebView's description the message.
            Log.e(String.valueOf(errorCode),description);
            if (errorCode==ERROR_HOST_LOOKUP){
                // Since loadData reads its data as URL-encoded, the color's '#' is encoded as %23;
                // an unencoded '#' would start a fragment and truncate the HTML. All branches
                // through ERROR_TOO_MANY_REQUESTS load the same notice.
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: support@mail.example </p></body></html>", "text/html", null);


            } else if (errorCode==ERROR_BAD_URL){
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: support@mail.example </p></body></html>", "text/html", null);


            }
            else if (errorCode==ERROR_CONNECT){
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: support@mail.example </p></body></html>", "text/html", null);


            }
            else if (errorCode==ERROR_FILE){
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: support@mail.example </p></body></html>", "text/html", null);


            }else if (errorCode==ERROR_FAILED_SSL_HANDSHAKE){
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: support@mail.example </p></body></html>", "text/html", null);


            }else if (errorCode==ERROR_FILE_NOT_FOUND){
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: support@mail.example </p></body></html>", "text/html", null);


            }else if (errorCode==ERROR_IO){
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: support@mail.example </p></body></html>", "text/html", null);


            }else if (errorCode==ERROR_TIMEOUT){
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: support@mail.example </p></body></html>", "text/html", null);


            }else if (errorCode==ERROR_UNKNOWN){
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: support@mail.example </p></body></html>", "text/html", null);



            }else if (errorCode==ERROR_TOO_MANY_REQUESTS){
                view.loadData("<html><body style='background: black;'><p style='color: %2300ff00;'>Unable to load and display information. <br> Please check your network connection. <br> If the problem persists try again later. <br> <br> contact: support@mail.example </p></body></html>", "text/html", null);
            } else {
                // Unlisted error codes fall back to the default WebViewClient handling.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

    }
}
