package es.calsatix.bodajessicaijosep;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import es.calsatix.bodajessicaijosep.Util.PrefKeys;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Grants what the manifest asks for, as a phone does at install, and reads what screens start.
 */
public abstract class AppTest {

    protected Application app;

    @Before
    public void grantPermissions() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences(PrefKeys.NAME.toString(), Context.MODE_PRIVATE);
    }

    /** The next screen that the activity started, waiting for one started off the main thread. */
    protected static Intent nextStartedActivity(Activity activity) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) Thread.sleep(50);
        }
        assertNotNull("no activity was started", intent);
        return intent;
    }
}
