package es.calsatix.bodajessicaijosep.LocalNotifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import es.calsatix.bodajessicaijosep.Model.BDPartidas;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.DateHandler;

import java.util.Calendar;
import java.util.Date;

/**
 * Class to program the local notifications for this app
 */
public class ScheduleLocalNotifications {

    /**
     * Method to set all notifications for our event (marriage)
     */
    public static void scheduleEvents(Context context) {
        // The first notification fires at the current time, so it shows as soon as scheduling
        // runs. Running this again adds duplicate rows to Avisos, while the alarm for each id is
        // replaced.
        scheduleNotif(context.getString(R.string.notificacion1), context, 1, Calendar.getInstance());
        // Each id is also a request code, so ids must stay distinct for the alarms to remain
        // separate.
        scheduleNotif(context.getString(R.string.notificacion2), context, 2, getCalendar(2015, Calendar.AUGUST, 23, 9, 0));
        scheduleNotif(context.getString(R.string.notificacion4), context, 4, getCalendar(2015, Calendar.SEPTEMBER, 10, 9, 0));
        scheduleNotif(context.getString(R.string.notificacion6), context, 6, getCalendar(2015, Calendar.SEPTEMBER, 5, 11, 0));
        scheduleNotif(context.getString(R.string.notificacion8), context, 8, getCalendar(2015, Calendar.SEPTEMBER, 19, 11, 0));
        scheduleNotif(context.getString(R.string.notificacion9), context, 9, getCalendar(2015, Calendar.SEPTEMBER, 26, 11, 0));
        scheduleNotif(context.getString(R.string.notificacion10), context, 10, getCalendar(2015, Calendar.SEPTEMBER, 28, 12, 0));
        scheduleNotif(context.getString(R.string.notificacion12), context, 12, getCalendar(2015, Calendar.OCTOBER, 3, 10, 0));
    }

    /**
     * Method to create a Calendar object with all its info
     */
    public static Calendar getCalendar(int year, int month, int day, int hour, int min) {
        Calendar c = Calendar.getInstance();
        // Starting from epoch zero clears seconds and milliseconds, so only the fields set below
        // carry values.
        c.setTime(new Date(0));
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, min);
        return c;
    }

    /**
     * Method to schedule a local notification in the notification bar
     * @param title Title of the notification
     * @param id ID of the notification
     * @param fireDate Time when this notification needs to be fired
     */
    public static void scheduleNotif(String title, Context context, int id, Calendar fireDate) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, LocalNotificationReceiver.class);
        intent.putExtra("message", title);
        // The id is the request code, so different ids give independent PendingIntents.
        // cancelNotif must rebuild the same id and receiver class to match one.
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_ONE_SHOT);
        // RTC_WAKEUP wakes the device at wall-clock time; a time already past fires at once.
        am.set(AlarmManager.RTC_WAKEUP, fireDate.getTimeInMillis(), sender);

        // Local database to keep the notification with its fire date
        BDPartidas partidasbd = new BDPartidas(context, "DBPartidas", null, 1);
        SQLiteDatabase db = partidasbd.getWritableDatabase();
        ContentValues nuevoAviso = new ContentValues();
        nuevoAviso.put("aviso", title);
        nuevoAviso.put("fecha", DateHandler.getStringFromCalendar(fireDate));
        // Each scheduled notice is recorded here so AvisosFragment can list it once its fecha has
        // passed.
        db.insert("Avisos", null, nuevoAviso);
        db.close();
    }

    /**
     * Method to cancel a scheduled notification
     * @param title Title of the notification
     * @param id ID of the notification
     * @param fireDate Time when the notification is programmed
     */
    public static void cancelNotif(String title, Context context, int id, Calendar fireDate) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, LocalNotificationReceiver.class);
        intent.putExtra("message", title);
        // Extras play no part in PendingIntent matching, so only the id and the receiver class
        // decide which alarm is cancelled.
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_ONE_SHOT);
        am.cancel(sender);
    }

}
