/*
 * Shows a splash screen for two seconds, then opens LoginActivity or NavigationDrawerActivity,
 * depending on the login flag kept in the preferences file named by PrefKeys.NAME.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.BaseActivity;
import es.calsatix.bodajessicaijosep.Util.PrefKeys;
import es.calsatix.bodajessicaijosep.Util.Tipografias;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setTypefaces();
        startSplash();
    }

    private void setTypefaces() {
        TextView tv = (TextView) findViewById(R.id.txNom);
        tv.setTypeface(Tipografias.getTypeface(this, "1"));

        TextView tv3 = (TextView) findViewById(R.id.textView);
        tv3.setTypeface(Tipografias.getTypeface(this, "1"));

        TextView tv2 = (TextView) findViewById(R.id.txBoda);
        tv2.setTypeface(Tipografias.getTypeface(this, "1"));
    }

    private void startSplash() {
        // After 2000 ms the TimerTask runs on the Timer's own thread and opens the next screen.
        // The Timer is cancelled once its one task has run, which ends its thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                SharedPreferences prefs = getSharedPreferences(PrefKeys.NAME.toString(), Context.MODE_PRIVATE);
                // A missing key reads as false, so on first run, before any login has been stored,
                // the user is sent to LoginActivity.
                Boolean logueado = prefs.getBoolean(PrefKeys.LOGIN.toString(), false);
                // Either way one activity is started, and the splash itself is not finished here.
                if (logueado == false) {
                    Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getApplicationContext(), NavigationDrawerActivity.class);
                    startActivity(i);
                }
                timer.cancel();
            }
        }, 2000);
    }

}
