/*
 * Base class for the Robolectric tests. It takes the test application before each test and offers
 * helpers that reach the app's preferences and database, unwrap e-mail intents, wait for started
 * screens and snackbars, and poll the backend. The waiting helpers loop with sleeps because some
 * of the app's work finishes off the main thread, and they idle the main looper so that posted
 * work runs.
 */
package es.calsatix.bodajessicaijosep;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import es.calsatix.bodajessicaijosep.Model.BDPartidas;
import es.calsatix.bodajessicaijosep.Util.PrefKeys;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reads what the app's screens show and start, and what reaches its Parse backend.
 */
public abstract class AppTest {

    protected Application app;

    @Before
    public void setApp() {
        // Runs before each test of every subclass, so app is set before any helper is called.
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Same file name and mode as Functions.getUsername, so values written here are the ones the
     * app reads.
     */
    protected SharedPreferences prefs() {
        return app.getSharedPreferences(PrefKeys.NAME.toString(), Context.MODE_PRIVATE);
    }

    /** The app's local database, opened as the app opens it. */
    protected SQLiteDatabase db() {
        // Name and version match the app's own database, so both open the same file and the tables
        // from onCreate exist; each call opens a new helper.
        return new BDPartidas(app, "DBPartidas", null, 1).getWritableDatabase();
    }

    /** The mail inside an e-mail chooser that a screen started. */
    protected static Intent mailOf(Intent chooser) {
        // Fails unless the screen started a chooser that wraps a SENDTO intent, the form a mailto
        // link takes.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        return mail;
    }

    /** The next screen that the activity started, waiting for one started off the main thread. */
    protected static Intent nextStartedActivity(Activity activity) throws InterruptedException {
        Intent intent = null;
        // Up to 100 tries 50 ms apart, about five seconds; getNextStartedActivity removes the
        // intent it returns, so the next call yields the next screen started.
        for (int i = 0; i < 100 && intent == null; i++) {
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) Thread.sleep(50);
        }
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** The text of the snackbar that the activity shows. */
    protected static String snackbarText(Activity activity) {
        // Runs posted main-thread work first, so a snackbar shown through the looper is already in
        // the view tree.
        shadowOf(Looper.getMainLooper()).idle();
        View text = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertNotNull("no snackbar", text);
        return ((TextView) text).getText().toString();
    }

    /**
     * Reads a class of the Parse backend through its REST API, waiting while the app saves in the
     * background, until the query's results hold the expected text.
     */
    protected static String awaitBackend(String path, String where, String expected) throws Exception {
        // Starts empty so the loop always runs at least once.
        String body = "";
        // At most 100 rounds of 200 ms plus a request each; if expected never appears, the last
        // body is returned and the caller's own assertion fails.
        for (int i = 0; i < 100 && !body.contains(expected); i++) {
            // Lets main-thread callbacks of the app's background saves run between reads.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
            // where is a JSON query, URL-encoded into the request's query string.
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:1337/parse/" + path
                    + "?where=" + URLEncoder.encode(where, "UTF-8")).openConnection();
            http.setRequestProperty("X-Parse-Application-Id", "bodajessicaijosep");
            http.setRequestProperty("X-Parse-Master-Key", "bodajessicaijosep-master");
            assertEquals(200, http.getResponseCode());
            try (InputStream in = http.getInputStream()) {
                // The \A delimiter makes the whole response a single token.
                body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        }
        return body;
    }
}
