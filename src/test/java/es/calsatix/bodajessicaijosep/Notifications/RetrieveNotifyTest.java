/*
 * Tests the push path. A broadcast shaped like a Parse push is sent, and the app must post
 * notification id 1 showing the alert text. It must also store the notice, so that tapping the
 * notification opens a list containing it. A payload that is not JSON must be shown as raw text.
 */
package es.calsatix.bodajessicaijosep.Notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.calsatix.bodajessicaijosep.AppTest;
import es.calsatix.bodajessicaijosep.Controller.NavigationDrawerActivity;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.PrefKeys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RetrieveNotifyTest extends AppTest {

    /** Delivers a push as Parse does on the phone, and returns the notification that it posts. */
    private Notification push(String data) {
        // The action and the com.parse.Data extra copy a Parse delivery, and idling the main
        // looper lets the receiver run before the notification is read.
        app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").putExtra("com.parse.Data", data));
        shadowOf(Looper.getMainLooper()).idle();
        // Reads only notification id 1 and gives null if nothing was posted under that id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void aPushIsNotifiedStoredAndItsTapOpensTheNotices() throws Exception {
        // The NOTIFICACIONES preference is turned on before this push, while the second test
        // leaves it unset and still expects a notification.
        prefs().edit().putBoolean(PrefKeys.NOTIFICACIONES.toString(), true).commit();
        Notification notification = push("{\"alert\":\"Canvi d'hora: la cerimònia és a les 12\"}");
        assertEquals("Canvi d'hora: la cerimònia és a les 12", notification.extras.getString(Notification.EXTRA_TEXT));

        Thread.sleep(1100); // the notices list what is dated before this second
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        NavigationDrawerActivity main = Robolectric.buildActivity(NavigationDrawerActivity.class, tap).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.list);
        // Exactly one row is expected: the notice stored by this push.
        assertEquals(1, list.getChildCount());
        assertEquals("Canvi d'hora: la cerimònia és a les 12",
                ((TextView) list.getChildAt(0).findViewById(R.id.txAviso)).getText().toString());
    }

    @Test
    public void aPayloadThatIsNotJsonIsShownAsItIs() {
        // The plain-text payload must reach EXTRA_TEXT unchanged.
        assertEquals("Hola a tots", push("Hola a tots").extras.getString(Notification.EXTRA_TEXT));
    }
}
