/*
 * Receives the scheduled alarm broadcast and hands the same intent, extras included, to
 * LocalNotificationIntentService while holding a wake lock.
 */
package es.calsatix.bodajessicaijosep.LocalNotifications;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class LocalNotificationReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An explicit component makes the intent reach the service in this package.
        ComponentName comp = new ComponentName(context.getPackageName(), LocalNotificationIntentService.class.getName());

        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, intent.setComponent(comp));
        setResultCode(Activity.RESULT_OK);
    }

}
