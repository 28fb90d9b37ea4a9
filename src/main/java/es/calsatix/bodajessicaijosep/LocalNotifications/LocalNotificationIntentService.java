/*
 * Handles each intent passed on by LocalNotificationReceiver on a worker thread. It posts a
 * notification whose text is the "message" extra, then releases the wake lock the receiver
 * acquired. Tapping the notification opens NavigationDrawerActivity carrying the "class" extra.
 */
package es.calsatix.bodajessicaijosep.LocalNotifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import es.calsatix.bodajessicaijosep.Controller.NavigationDrawerActivity;
import es.calsatix.bodajessicaijosep.R;

import java.util.Random;

/**
 * Class to receive a local notification and show it on the notification bar
 */
public class LocalNotificationIntentService extends IntentService {

    public LocalNotificationIntentService() {
        super("LocalNotificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        showNotification(intent.getExtras());
        // Runs after the notification is posted, so the device stays awake until the work is done;
        // without it the wake lock would stay held.
        LocalNotificationReceiver.completeWakefulIntent(intent);
    }

    private void showNotification(Bundle extras) {
        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // Building notification
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.drawable.ic_launcher);
        mBuilder.setContentTitle("Boda Laia i Pau");
        mBuilder.setContentText(extras.getString("message", ""));
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Vibration pattern: wait 1000 ms, then vibrate for 2000 ms.
        long[] vibrate = {1000, 2000};
        mBuilder.setVibrate(vibrate);

        // Creating intent and adding to notification
        Intent resultIntent = new Intent(this, NavigationDrawerActivity.class);
        resultIntent.putExtra("class", extras.getString("class", ""));
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        // Sending notification on the notification bar
        mNotificationManager.notify(new Random().nextInt(10000000), mBuilder.build());
    }

}
