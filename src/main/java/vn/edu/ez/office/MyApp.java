/*
 * Sets up app-wide services once the application process starts. In order, it registers a
 * notification channel, schedules a daily evening broadcast to DailyReceiver, starts the Mobile
 * Ads SDK, and builds an AppOpenAdManager that other code reaches through getAppOpenAdManager.
 */
package vn.edu.ez.office;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Calendar;

import vn.edu.ez.office.notify.DailyReceiver;

public class MyApp extends Application {
    private AppOpenAdManager appOpenAdManager;
    /**
     * Public, so other classes can refer to the channel registered under this id.
     */
    public static final String CHANNEL_ID = "ez_office_notify";
    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();

        // setting time

        setAlarm();
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(MyApp.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Built right after SDK initialization is started; the completion listener is empty, so
        // nothing waits for it.
        appOpenAdManager = new AppOpenAdManager.Builder(MyApp.this,"YOUR_APP_OPEN_AD_UNIT_ID").build();
    }

    /**
     * Schedules a repeating broadcast for the next 20:00 on the device's local clock.
     */
    public void setAlarm() {
        Context context = getApplicationContext();
        Calendar targetTime = Calendar.getInstance();
        // Only the hour and minute are set, so seconds and milliseconds keep the values from the
        // moment of the call.
        targetTime.set(Calendar.HOUR_OF_DAY, 20);
        targetTime.set(Calendar.MINUTE, 0);

        Calendar currentTime = Calendar.getInstance();
        // A time already past moves to the next day. At 21:15 the first alarm is tomorrow at
        // 20:00; at 19:00 it is today at 20:00.
        while (currentTime.after(targetTime)) {
            targetTime.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(context, DailyReceiver.class);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The fixed request code 10000, the same intent and FLAG_UPDATE_CURRENT give the same
            // PendingIntent on every launch, so AlarmManager replaces the earlier alarm instead of
            // adding another. Android 12 and later require a mutability flag, and FLAG_IMMUTABLE
            // is given from API 23 on.
            pendingIntent = PendingIntent.getBroadcast(context, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // With RTC the alarm does not wake a sleeping device, and inexact timing lets the system
        // shift it. The interval is 1000 × 60 × 60 × 24 = 86,400,000 ms, one day.
        alarmManager.setInexactRepeating(AlarmManager.RTC, targetTime.getTimeInMillis(), 1000L * 60 * 60 * 24, pendingIntent);
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "name";
            String description = "description";
            // Default importance: notifications on this channel make sound but do not pop up on
            // screen.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Registering an existing id again does not create a second channel.
            notificationManager.createNotificationChannel(channel);
        }
    }

    public AppOpenAdManager getAppOpenAdManager() {
        return appOpenAdManager;
    }

}
