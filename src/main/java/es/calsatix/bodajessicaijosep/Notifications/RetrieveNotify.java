/*
 * Receives a push broadcast, turns its payload into a system notification, and records the same
 * text in the local SQLite table Avisos. onReceive extracts the message, then builds and posts the
 * notification. Tapping it opens NavigationDrawerActivity with the text as the "class" extra.
 * onReceive then calls storeNotification to persist the text with a UTC timestamp.
 */
package es.calsatix.bodajessicaijosep.Notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import es.calsatix.bodajessicaijosep.Controller.NavigationDrawerActivity;
import es.calsatix.bodajessicaijosep.Model.BDPartidas;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.DateHandler;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveNotify extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String alert = intent.getExtras().getString(
                "com.parse.Data");

        // Proceso de extracción de la notificacion
        String aviso;
        try {
            // The payload is expected to be JSON with an alert field; if it is not valid JSON or
            // lacks that field, the raw payload string is shown and stored as is.
            aviso= new JSONObject(alert).getString("alert");
        } catch (JSONException e) {
            aviso=alert;
        }

        NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context);
        nBuilder.setSmallIcon(R.drawable.ic_launcher);
        nBuilder.setContentTitle("Boda Jessica i Josep");
        nBuilder.setContentText(aviso);
        nBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Pattern values are milliseconds: wait one second, then vibrate for two.
        nBuilder.setVibrate(new long[]{1000, 2000});
        nBuilder.setAutoCancel(true);

        Intent resultIntent = new Intent(context, NavigationDrawerActivity.class);
        resultIntent.putExtra("class", aviso);

        PendingIntent resultPendingIntent;
        resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        nBuilder.setContentIntent(resultPendingIntent);

        // Using the fixed id 1 means each new push replaces any notification from this receiver
        // that is still shown, instead of adding another.
        nManager.notify(1, nBuilder.build());

        storeNotification(context, aviso);
    }

    private void storeNotification(Context context, String aviso){
        // creamos una instancia de nuestra BD interna
        BDPartidas bdPartidas = new BDPartidas(context, "DBPartidas", null, 1);

        // definimos un objeto que nos permita obtener una instancia lectura / escritura
        SQLiteDatabase db = bdPartidas.getWritableDatabase();

        // Metemos la informacion del aviso en un objeto
        ContentValues nuevoAviso = new ContentValues();
        nuevoAviso.put("aviso", aviso);
        nuevoAviso.put("fecha", DateHandler.getStringFromCalendar(Calendar.getInstance()));

        // Each call opens a fresh helper and closes the connection after the single insert; fecha
        // uses the same UTC pattern that DateHandler.getDateFromString parses.
        db.insert("Avisos", null, nuevoAviso);
        db.close();
    }
}
