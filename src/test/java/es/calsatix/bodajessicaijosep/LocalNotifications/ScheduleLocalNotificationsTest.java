/*
 * Tests local notifications end to end. scheduleEvents must register eight alarms and record each
 * notice with its date in the Avisos table. A fired alarm must pass through the receiver into
 * LocalNotificationIntentService, which posts a notification whose tap opens AvisosFragment.
 * cancelNotif must remove only the alarm with the given id. Both tests read alarms from
 * Robolectric's shadow AlarmManager, and app and db come from AppTest.
 */
package es.calsatix.bodajessicaijosep.LocalNotifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import es.calsatix.bodajessicaijosep.AppTest;
import es.calsatix.bodajessicaijosep.Controller.Avisos.AvisosFragment;
import es.calsatix.bodajessicaijosep.Controller.NavigationDrawerActivity;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.DateHandler;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleLocalNotificationsTest extends AppTest {

    /**
     * Fetches the shadow's alarm list on every call instead of caching it, so each assertion sees
     * what has been scheduled or cancelled since.
     */
    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void anAlarmThatFiresPostsTheNoticeWhichOpensTheNotices() throws Exception {
        ScheduleLocalNotifications.scheduleEvents(app);
        // One scheduleEvents call must give exactly eight alarms; the cancel test relies on this
        // count dropping to seven.
        assertEquals(8, alarms().size());
        // The notice is looked up by its string resource, so the check follows that resource. Its
        // fecha must equal the formatted calendar for 10:00 on that day.
        Cursor c = db().rawQuery("SELECT fecha FROM Avisos WHERE aviso = ?", new String[] {app.getString(R.string.notificacion12)});
        assertTrue(c.moveToFirst());
        assertEquals(DateHandler.getStringFromCalendar(ScheduleLocalNotifications.getCalendar(2015, Calendar.OCTOBER, 3, 10, 0)), c.getString(0));
        c.close();

        // The phone fires the alarm: the receiver starts the service, which the phone then runs.
        ScheduledAlarm alarm = alarms().get(alarms().size() - 1);
        // Sending the PendingIntent only queues the broadcast, and idling the main looper runs the
        // receiver so that it can start the service.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started services without running them, so the test builds the
        // service from the recorded intent and calls startCommand as the phone would.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocalNotificationIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LocalNotificationIntentService.class, service).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted off the main thread, so the test polls up to 100 times at 50
        // ms (about five seconds); if none appears, get(0) fails.
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) Thread.sleep(50);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The shown text must equal the "message" extra that the receiver put on the service
        // intent.
        assertEquals(service.getStringExtra("message"), notification.extras.getString(Notification.EXTRA_TEXT));

        // getSavedIntent returns the intent wrapped in the content PendingIntent, and launching
        // the activity with it stands in for a tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        NavigationDrawerActivity main = Robolectric.buildActivity(NavigationDrawerActivity.class, tap).setup().get();
        assertEquals(AvisosFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
    }

    @Test
    public void cancelNotifRemovesTheAlarmOfThatIdOnly() {
        ScheduleLocalNotifications.scheduleEvents(app);
        // Passes id 4 with the notice text and the calendar it was scheduled for.
        ScheduleLocalNotifications.cancelNotif(app.getString(R.string.notificacion4), app, 4,
                ScheduleLocalNotifications.getCalendar(2015, Calendar.SEPTEMBER, 10, 9, 0));
        assertEquals(7, alarms().size());
        // No remaining PendingIntent may carry request code 4, which shows the cancel matched that
        // id alone.
        for (ScheduledAlarm alarm : alarms()) assertNotEquals(4, shadowOf(alarm.operation).getRequestCode());
    }
}
