/*
 * Sets up the Parse client once per process: Android runs this onCreate before any activity, so
 * every later Parse call, in screens or in tests, finds the client already configured.
 */
package es.calsatix.bodajessicaijosep;

import android.app.Application;

import com.parse.Parse;

/**
 * Connects the app to its Parse backend, whose settings are in res/values/parse.xml.
 */
public class BodaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
