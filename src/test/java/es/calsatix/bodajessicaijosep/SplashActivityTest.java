/*
 * Checks SplashActivity's routing on the LOGIN preference. With it unset, the splash starts
 * LoginActivity; once it is stored as true, a newly built splash starts NavigationDrawerActivity.
 */
package es.calsatix.bodajessicaijosep;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.calsatix.bodajessicaijosep.Controller.LoginActivity;
import es.calsatix.bodajessicaijosep.Controller.NavigationDrawerActivity;
import es.calsatix.bodajessicaijosep.Controller.SplashActivity;
import es.calsatix.bodajessicaijosep.Util.PrefKeys;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    @Test
    public void opensLoginFirstThenTheMainScreenOnceLoggedIn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity(splash).getComponent().getClassName());

        // commit writes synchronously, so the second splash reads true. A fresh activity is needed
        // because the first one has already routed.
        prefs().edit().putBoolean(PrefKeys.LOGIN.toString(), true).commit();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(NavigationDrawerActivity.class.getName(), nextStartedActivity(splash).getComponent().getClassName());
    }
}
