/*
 * Robolectric tests of start-up and the first screens: the notification channel, daily alarm and
 * ad manager created with the application, the splash timer, the splash's all-files-access dialog
 * and its settings round trip, the interstitial gate when a listed PDF is opened, and going back
 * from the PDF viewer. AppCommon's lists and counter are static and outlive a test, so the test
 * that changes them puts them back at its end.
 */
package vn.edu.ez.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import vn.edu.ez.office.utils.AppCommon;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartCreatesChannelAlarmAndAdManager() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // The channel has to exist before anything is posted on it; on Android 8 and later a post
        // to an unknown channel is not shown.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("ez_office_notify"));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The earliest scheduled alarm is read without removing it; its PendingIntent's saved
        // intent names the receiver it will start.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals("vn.edu.ez.office.notify.DailyReceiver",
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertNotNull(app.getAppOpenAdManager());
    }

    @Test
    public void splashGoesHomeWhenTheTimerRunsOut() {
        TestSupport.storage();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash timer must run out within this idle step for HomeActivity to be the next
        // started intent.
        TestSupport.idle(9);
        Intent next = TestSupport.nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashWithoutAccessExplainsOpensSettingsAndGoesOnOnlyWhenGranted() {
        ShadowEnvironment.addExternalDir("emulated");
        Application app = RuntimeEnvironment.getApplication();
        // Shadow default is MODE_ALLOWED; MODE_DEFAULT defers to the (not granted) permission.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // First round: the user comes back from settings without granting, so the splash toasts
        // the allow_permission_sum text and starts nothing.
        Intent settings = allowInDialog(splash);
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        TestSupport.idle(9);
        assertEquals(splash.getString(R.string.allow_permission_sum), ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted(splash));

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settings = allowInDialog(splash);
        // Second round on a fresh splash: the grant happens while settings is open, and the same
        // RESULT_CANCELED now leads home, so the outcome follows the permission state, not the
        // result code.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        TestSupport.idle(9);
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted(splash).getComponent().getClassName());
    }

    /**
     * Checks that the splash's dialog titled allow_permission is showing, presses its positive
     * button and returns the settings intent that the press started.
     */
    private static Intent allowInDialog(SplashActivity splash) {
        AlertDialog dialog = (AlertDialog) TestSupport.latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.allow_permission),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons deliver their listener through a posted message, so the looper has
        // to run before the started intent can be read.
        TestSupport.idle(0);
        Intent settings = TestSupport.nextStarted(splash);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The package: data aims the settings page at this app alone.
        assertEquals("package:vn.edu.ez.office", settings.getDataString());
        return settings;
    }

    @Test
    public void secondFileOpensItsViewerWithoutAnAdOrWhenTheAdFailsToShow() throws Exception {
        File pdf = TestSupport.pdf(TestSupport.storage(), "a.pdf", 1, null);
        AppCommon.mFilePdfs.clear();
        AppCommon.mFilePdfs.add(TestSupport.record(pdf));
        // The counter is set to 1 before each click so both clicks start from the same count; in
        // this first one no ad is loaded, so FullPdfActivity must open directly.
        AppCommon.countToShowInteAds = 1;
        ListFileActivity list = Robolectric.buildActivity(ListFileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListFileActivity.class).putExtra("type", "pdf"))
                .setup().get();
        TestSupport.idle(1);
        TestSupport.listItem(list, 0).performClick();
        assertEquals(FullPdfActivity.class.getName(), TestSupport.nextStarted(list).getComponent().getClassName());

        // A loaded ad that fails to show still lets the file open.
        java.lang.reflect.Field ad = ListFileActivity.class.getDeclaredField("mInterstitialAd");
        // The field is private, so reflection injects a fake loaded ad without any network load.
        ad.setAccessible(true);
        ad.set(list, new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                // The stub reports a failure as soon as it is asked to show, so the activity's
                // failure path must still start the viewer.
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
            }
        });
        AppCommon.countToShowInteAds = 1;
        TestSupport.listItem(list, 0).performClick();
        assertEquals(FullPdfActivity.class.getName(), TestSupport.nextStarted(list).getComponent().getClassName());
        // Resets the shared static state so later tests in the same run start clean.
        AppCommon.mFilePdfs.clear();
        AppCommon.countToShowInteAds = 0;
    }

    @Test
    public void pdfBackWithoutAnAdGoesHome() throws Exception {
        File pdf = TestSupport.pdf(TestSupport.storage(), "b.pdf", 1, null);
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class).putExtra("furix", Uri.fromFile(pdf)))
                .setup().get();
        TestSupport.idle(1);
        // No interstitial is loaded here, so back must go straight home.
        activity.onBackPressed();
        Intent home = TestSupport.nextStarted(activity);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Masking checks only that CLEAR_TOP is set; other flags may be set too.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(activity.isFinishing());
    }
}
