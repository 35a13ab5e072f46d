/*
 * Robolectric tests of HomeActivity and the daily reminder: the storage scan and its per-type
 * counts, the storage card, grid navigation, routing of a picked file, the rate, share and
 * feedback intents, the back-press prompts, and the 20:00 repeating alarm through to the
 * notification it leads to. Intent targets that other apps would supply are registered on
 * ShadowPackageManager, so whether an intent resolves is under each test's control. The scan
 * finishes asynchronously, so tests that read counts first wait for the loading view to be GONE.
 */
package vn.edu.ez.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import vn.edu.ez.office.adapter.DocTypeItem;
import vn.edu.ez.office.notify.DailyReceiver;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final long HOUR = 3600_000L;
    private final Application app = RuntimeEnvironment.getApplication();

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Waiting for the loading view to hide keeps the label checks from reading counts of a scan
     * still running.
     */
    private static void awaitScan(HomeActivity home) throws InterruptedException {
        View loading = home.findViewById(R.id.RRloading1);
        TestSupport.await(() -> loading.getVisibility() == View.GONE);
    }

    /**
     * Grid item texts in grid order, such as "PDF (1)".
     */
    private static List<String> labels(HomeActivity home) {
        List<String> out = new ArrayList<>();
        for (DocTypeItem item : home.getListGridView()) {
            out.add(item.gettText());
        }
        return out;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Registers an activity of another package for the filter; CATEGORY_DEFAULT is added because
     * implicit startActivity only resolves to activities that declare it.
     */
    private void addActivity(String cls, IntentFilter filter) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName cn = new ComponentName("other.app", cls);
        pm.addActivityIfNotPresent(cn);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(cn, filter);
    }

    @Test
    public void scanStoresDocumentsOnceAndReloadPicksUpNewFiles() throws Exception {
        File root = TestSupport.storage();
        TestSupport.pdf(new File(root, "Docs/Work"), "a.pdf", 1, null);
        TestSupport.docx(new File(root, "Docs"), "b.docx", "b");
        TestSupport.xlsx(new File(root, "Download/x"), "c.xlsx", "c");
        TestSupport.pptx(new File(root, "Download"), "d.pptx", "d");
        TestSupport.txt(root, "e.txt", "e");
        // A .png holding plain text counts in no group, so files are sorted by name, not content.
        TestSupport.txt(new File(root, "Pictures"), "f.png", "not a document");
        HomeActivity home = home();
        awaitScan(home);
        // All (5) is the five documents, one of each type, found in nested folders such as
        // Download/x and Docs/Work.
        assertEquals(Arrays.asList("All (5)", "PDF (1)", "Word (1)", "Excel (1)", "PPTx (1)", "Text (1)",
                "Recent (0)", "Favourite (0)"), labels(home));

        // Adding g.txt after the first scan and reloading lifts Text to 2 and All to 6, so reLoad
        // rescans storage rather than reusing the first lists.
        TestSupport.txt(new File(root, "Docs/Work"), "g.txt", "g");
        shadowOf(home).clickMenuItem(R.id.reLoad);
        awaitScan(home);
        assertEquals(Arrays.asList("All (6)", "PDF (1)", "Word (1)", "Excel (1)", "PPTx (1)", "Text (2)",
                "Recent (0)", "Favourite (0)"), labels(home));
    }

    @Test
    public void storageCardShowsFreeAndTotalSpace() {
        TestSupport.storage();
        // With ShadowStatFs's 4096-byte blocks, 30,000,000 blocks are 122,880,000,000 bytes,
        // 114.44 GB in 1024-based units, and 10,000,000 available blocks are 38.15 GB; the bar's
        // max is the whole total 114 and its progress the used part, 114 - 38 = 76.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 30_000_000, 10_000_000, 10_000_000);
        HomeActivity home = home();
        assertEquals("Free: 38.15GB", ((TextView) home.findViewById(R.id.txtFreeStore)).getText().toString());
        assertEquals("Total: 114.44GB", ((TextView) home.findViewById(R.id.txtTotalStore)).getText().toString());
        ProgressBar bar = home.findViewById(R.id.pbStore);
        assertEquals(114, bar.getMax());
        assertEquals(76, bar.getProgress());
    }

    @Test
    public void gridItemsOpenTheirLists() {
        TestSupport.storage();
        HomeActivity home = home();
        GridView grid = home.findViewById(R.id.gridView);
        // Grid positions 0 to 7 must send these type extras, in this order, to ListFileActivity.
        String[] types = {"all", "pdf", "word", "excel", "power_point", "text", "recent", "favorite"};
        for (int i = 0; i < types.length; i++) {
            grid.performItemClick(null, i, i);
            Intent next = TestSupport.nextStarted(home);
            assertEquals(ListFileActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
        }
    }

    @Test
    public void openFileRoutesThePickedDocument() throws Exception {
        File root = TestSupport.storage();
        Uri pdf = Uri.fromFile(TestSupport.pdf(root, "p.pdf", 1, null));
        TestSupport.docx(new File(root, "Docs"), "a.docx", "a");
        // Registering a documents provider for this authority is what makes
        // DocumentsContract.isDocumentUri accept doc, so UriPathUtils maps "primary:Docs/a.docx"
        // to a path under external storage.
        String authority = "com.android.externalstorage.documents";
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = authority;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        Uri doc = DocumentsContract.buildDocumentUri(authority, "primary:Docs/a.docx");
        HomeActivity home = home();

        shadowOf(home).clickMenuItem(R.id.openFile);
        Intent picker = TestSupport.nextStarted(home);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertTrue(Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("application/pdf"));
        // A picked PDF opens PdfActivity with the Uri passed on under "furix".
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(pdf));
        Intent open = TestSupport.nextStarted(home);
        assertEquals(PdfActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(pdf, open.getParcelableExtra("furix"));

        home.findViewById(R.id.btnChooseFile).performClick();
        picker = TestSupport.nextStarted(home);
        // The button offers the same picker; a Word document Uri goes to Open2ReadActivity, which
        // resolves it to its path again.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(doc));
        open = TestSupport.nextStarted(home);
        assertEquals(Open2ReadActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(doc, open.getParcelableExtra("furix"));

        shadowOf(home).receiveResult(picker, Activity.RESULT_CANCELED, new Intent().setData(doc));
        // Neither a canceled result nor a Uri whose authority no provider serves may start
        // anything; for the latter UriPathUtils finds no path.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nobody/1")));
        assertNull(TestSupport.nextStarted(home));
    }

    @Test
    public void rateShareAndFeedbackStartTheirIntents() {
        TestSupport.storage();
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.rateApp);
        Intent rate = TestSupport.nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=vn.edu.ez.office", rate.getDataString());

        shadowOf(home).clickMenuItem(R.id.shareApp);
        // Share and feedback go through a chooser, so the real intent is read from its
        // EXTRA_INTENT.
        Intent share = TestSupport.nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=vn.edu.ez.office"));

        shadowOf(home).clickMenuItem(R.id.feedback);
        // With no mail app resolving mailto:, feedback starts nothing; once one is registered it
        // does.
        assertNull(TestSupport.nextStarted(home));
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        addActivity("Mail", mail);
        shadowOf(home).clickMenuItem(R.id.feedback);
        Intent feedback = TestSupport.nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());

        // No market app: the web link is used.
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes starting an unresolvable intent fail; only an https viewer
        // is registered, so the market link fails and the web link is started in its place.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        addActivity("Browser", web);
        shadowOf(home).clickMenuItem(R.id.rateApp);
        assertEquals("https://play.google.com/store/apps/details?id=vn.edu.ez.office",
                TestSupport.nextStarted(home).getDataString());
        assertNull(TestSupport.nextStarted(home));
    }

    @Test
    public void backAsksForReviewThenShareAndExits() {
        TestSupport.storage();
        HomeActivity home = home();
        // The "rated" counter starts at 9: one back press leaves 10 and asks for a review; after
        // Yes, the next back press leaves 21 and asks to share instead.
        home.getPreferences(Context.MODE_PRIVATE).edit().putInt("rated", 9).commit();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) TestSupport.latestDialog();
        assertEquals("Do you want to review app now?", message(dialog));
        assertEquals(10, home.getPreferences(Context.MODE_PRIVATE).getInt("rated", 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(0);
        assertEquals("market://details?id=vn.edu.ez.office", TestSupport.nextStarted(home).getDataString());

        home.onBackPressed();
        dialog = (AlertDialog) TestSupport.latestDialog();
        assertEquals("Do you want to share app with friends?", message(dialog));
        assertEquals(21, home.getPreferences(Context.MODE_PRIVATE).getInt("rated", 0));
        assertFalse(home.isFinishing());
        // The activity finishes only once the share question is declined.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle(0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void dailyReminderAt20PostsNotificationOpeningSplash() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        TimeZone saved = TimeZone.getDefault();
        try {
            // A zone where it is now 10:xx, then one where it is 22:xx: today's 20:00, then tomorrow's.
            for (int localHour : new int[] {10, 22}) {
                long now = System.currentTimeMillis();
                // Worked example at 03:xx UTC: for 10, (10 - 3 + 12) mod 24 - 12 = 7, so UTC+7;
                // for 22, (22 - 3 + 12) mod 24 - 12 = -5, so UTC-5; the result stays within
                // -12..+11 hours.
                int offset = Math.floorMod(localHour - (int) (now / HOUR % 24) + 12, 24) - 12;
                TimeZone.setDefault(new SimpleTimeZone((int) (offset * HOUR), "T"));
                ((MyApp) app).setAlarm();
                ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
                long ahead = alarm.triggerAtTime - now;
                // Hours until the next local 20:00: 10 at 10:xx, 22 at 22:xx, which is tomorrow's.
                // Minutes past the hour make the real gap up to an hour shorter, hence the lower
                // bound; the 1000 ms allows for time passing.
                long expected = (20 - localHour + 24) % 24 * HOUR;
                assertTrue(ahead > expected - HOUR && ahead <= expected + 1000);
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
                // An RTC alarm does not wake a sleeping device.
                assertEquals(AlarmManager.RTC, alarm.type);
            }
        } finally {
            // Restores the zone so later tests in the same process are not shifted.
            TimeZone.setDefault(saved);
        }
        // The saved intent of the scheduled alarm is handed straight to a new receiver instead of
        // waiting for the alarm to fire.
        Intent fired = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(DailyReceiver.class.getName(), fired.getComponent().getClassName());
        new DailyReceiver().onReceive(app, fired);
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Exactly one post: scheduling the alarm twice posted nothing, only the direct onReceive
        // did.
        assertEquals(1, posted.size());
        assertEquals(MyApp.CHANNEL_ID, posted.get(0).getChannelId());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
