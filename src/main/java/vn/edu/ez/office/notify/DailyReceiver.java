/*
 * Builds a tap action that launches SplashActivity in a fresh task, then posts it on MyApp's
 * channel as an auto-cancelling notification under one fixed id.
 */
package vn.edu.ez.office.notify;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import vn.edu.ez.office.MyApp;
import vn.edu.ez.office.R;
import vn.edu.ez.office.SplashActivity;

/**
 * Fired by MyApp's daily alarm. Posts a reminder that opens SplashActivity when tapped.
 */
public class DailyReceiver extends BroadcastReceiver {
    /**
     * A fixed id makes each new reminder replace one still showing rather than stack beside it.
     */
    private static final int NOTIFICATION_ID = 20000;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, SplashActivity.class);
        // A receiver's context has no task, so NEW_TASK is required to start an activity;
        // CLEAR_TASK drops whatever the app's task held so the splash starts fresh.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23, and apps targeting Android 12 or later must
        // state a PendingIntent's mutability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MyApp.CHANNEL_ID)
                .setSmallIcon(R.drawable.pdf)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Your documents are waiting. Tap to open them.")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }
}
