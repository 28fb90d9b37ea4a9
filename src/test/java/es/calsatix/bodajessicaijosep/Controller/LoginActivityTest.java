/*
 * Checks login: the right shared password stores the name and the logged-in flag, opens the
 * tutorial, records the guest on the backend and subscribes the installation to a channel. An
 * empty name or a wrong password shows its own snackbar and stores nothing.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.widget.EditText;

import com.parse.ParseInstallation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.calsatix.bodajessicaijosep.AppTest;
import es.calsatix.bodajessicaijosep.Controller.Tutorial.TutorialActivity;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.PrefKeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.hamcrest.CoreMatchers.containsString;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    /**
     * Builds a fresh login screen on each call, fills both fields and presses the login button.
     */
    private LoginActivity login(String nom, String contrasenya) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etLoginUsuario)).setText(nom);
        ((EditText) activity.findViewById(R.id.etLoginPassword)).setText(contrasenya);
        activity.findViewById(R.id.bLogin).performClick();
        return activity;
    }

    @Test
    public void theSharedPasswordLogsInRecordsTheGuestAndOpensTheTutorial() throws Exception {
        // Unique per run, so the backend query finds only this guest.
        String nom = "Convidat " + System.nanoTime();
        LoginActivity activity = login(nom, "ambtu");

        assertEquals(nom, prefs().getString(PrefKeys.USUARIO.toString(), null));
        assertTrue(prefs().getBoolean(PrefKeys.LOGIN.toString(), false));
        // The tutorial is the screen that comes right after a successful login.
        assertEquals(TutorialActivity.class.getName(), nextStartedActivity(activity).getComponent().getClassName());

        assertThat(awaitBackend("classes/UsuarisLaBoda", "{\"Usuari\":\"" + nom + "\"}", nom), containsString(nom));
        // The installation id picks this device's installation record, and the query below waits
        // until it carries a channels list.
        String installation = ParseInstallation.getCurrentInstallation().getInstallationId();
        // The expected list holds only the empty channel name, which Parse uses as its broadcast
        // channel.
        assertThat(awaitBackend("installations", "{\"installationId\":\"" + installation + "\"}", "\"channels\""),
                containsString("\"channels\":[\"\"]"));
    }

    @Test
    public void anEmptyNameOrAWrongPasswordShowsItsErrorAndStays() {
        // The right password but no name: the name error is shown.
        LoginActivity activity = login("", "ambtu");
        assertEquals(activity.getString(R.string.error_nom), snackbarText(activity));

        activity = login("Anna", "ambjo");
        assertEquals(activity.getString(R.string.error_login), snackbarText(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Neither failed attempt wrote the logged-in flag; Robolectric starts each test with empty
        // preferences.
        assertFalse(prefs().contains(PrefKeys.LOGIN.toString()));
    }
}
