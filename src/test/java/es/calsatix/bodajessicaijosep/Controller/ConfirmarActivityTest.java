/*
 * Checks the confirmation screen: it prefills the stored name, mails the chosen transport, saves a
 * Confirmacions row on the backend and thanks the guest once the mail chooser returns OK; an empty
 * name or no transport only shows a snackbar and starts nothing.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import es.calsatix.bodajessicaijosep.AppTest;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.PrefKeys;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmarActivityTest extends AppTest {

    @Test
    public void confirmingRecordsTheGuestAndTransportMailsThemAndThanks() throws Exception {
        // nanoTime makes the name unique, so the backend query matches only this run's row even if
        // the backend holds rows from other runs.
        String nom = "Convidada " + System.nanoTime();
        prefs().edit().putString(PrefKeys.USUARIO.toString(), nom).commit();
        ConfirmarActivity activity = Robolectric.buildActivity(ConfirmarActivity.class).setup().get();
        assertEquals(nom, ((EditText) activity.findViewById(R.id.edNom)).getText().toString());

        activity.findViewById(R.id.rbAutobus).performClick();
        activity.findViewById(R.id.btConfirme).performClick();

        Intent chooser = nextStartedActivity(activity);
        Intent mail = mailOf(chooser);
        // The mailto query carries the message text, which holds both the name and the chosen
        // transport.
        assertThat(mail.getData().getQuery(), containsString("soc " + nom + ", confirme"));
        assertThat(mail.getData().getQuery(), containsString("aniré amb: Autobus"));
        // Polls until the row saved under this name comes back from the backend, then checks its
        // Transport field.
        assertThat(awaitBackend("classes/Confirmacions", "{\"Usuari\":\"" + nom + "\"}", nom),
                containsString("\"Transport\":\"Autobus\""));

        // Delivers an OK result for the chooser request, which is what brings up the thanks
        // dialog.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        AlertDialog gracies = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(gracies.isShowing());
        // The dialog's negative button ends the screen; idling lets the click's work run before
        // the check.
        gracies.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyNameOrNoTransportShowsItsErrorAndSendsNothing() {
        // The name is cleared after setup, because setup fills it from the stored name.
        ConfirmarActivity activity = Robolectric.buildActivity(ConfirmarActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edNom)).setText("");
        // A transport is chosen, so the empty name is the only possible cause of the error.
        activity.findViewById(R.id.rbCotxe).performClick();
        activity.findViewById(R.id.btConfirme).performClick();
        assertEquals("Que no tens nom? \uD83D\uDE20", snackbarText(activity));

        // A fresh activity, so nothing from the first attempt carries over.
        activity = Robolectric.buildActivity(ConfirmarActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edNom)).setText("Marc");
        // No transport button pressed, so the transport error comes up instead.
        activity.findViewById(R.id.btConfirme).performClick();
        assertEquals("Selecciona un transport", snackbarText(activity));
        // Only this second activity is checked for a started screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
