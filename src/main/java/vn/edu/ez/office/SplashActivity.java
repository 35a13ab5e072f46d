/*
 * Makes the app wait for storage access and then shows a timed splash before opening HomeActivity.
 * onCreate registers three result launchers, then either calls loadResources at once when access
 * is already held or asks for it: all-files access through a settings screen on Android 11 and
 * later, or the read and write runtime permissions on older versions. Each launcher callback
 * checks the grant again and calls loadResources only when it is held. loadResources runs a
 * countdown that keeps offering an app-open ad, and launchMainScreen runs when that ad is
 * dismissed or when the timer ends with no ad shown.
 */
package vn.edu.ez.office;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.FullScreenContentCallback;

import java.io.File;

import vn.edu.ez.office.utils.AppCommon;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    private static final int PERMISSION_REQUEST_CODE = 888;
    private static final String STORAGE_PATH = Environment.getExternalStorageDirectory().toString();

    ProgressBar progressBar;
    TextView textView;

    private File mDirFile;
    public String[] docType = new String[]{".DOCX", ".DOC", ".XLS", ".XLSX", ".PPT", ".PPTX", ".PDF", ".TXT"};
    public String[] permission = new String[]{"android.settings.WRITE_EXTERNAL_STORAGE", Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Set by the ad callbacks; onFinish reads both flags to decide whether to launch now or wait
     * for the ad to close.
     */
    private boolean isAdShown = false;
    private boolean isAdDismissed = false;
    /**
     * It starts true and nothing in this class changes it, so every check on it below passes.
     */
    private boolean isLoadCompleted = true;

    AppOpenAdManager appOpenAdManager;
    /** The splash countdown, cancelled when the splash is destroyed before it ends. */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);

        // AndroidX requires launchers to be registered before the activity is started, so all
        // three are created here in onCreate, ahead of any permission request.
        appAllFilesAccessLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The result code is ignored; the grant is read back from
                    // Environment.isExternalStorageManager after the settings screen closes.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            loadResources();
                        } else {
                            Toast.makeText(this, R.string.allow_permission_sum, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );

        // Same check as above, for the general all-files settings screen used when the per-app
        // screen cannot be opened.
        allFilesAccessLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            loadResources();
                        } else {
                            Toast.makeText(this, R.string.allow_permission_sum, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );

        requestMultiPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                map -> {
                    // Every requested permission has to be granted. E.g. {READ: true, WRITE:
                    // false} contains false, so only the toast appears and loading does not start.
                    if (!map.containsValue(false)) {
                        loadResources();
                    } else {
                        Toast.makeText(this, R.string.allow_permission, Toast.LENGTH_LONG).show();
                    }
                }
        );

        if (checkPermission()) {
            loadResources();
        } else {
            preRequest();
        }

        // If loadResources already ran above, the timer's first tick is posted through a Handler
        // and runs after onCreate returns, so this field is set by the time onTick reads it.
        appOpenAdManager = ((MyApp) getApplication()).getAppOpenAdManager();
    }

    ActivityResultLauncher<Intent> appAllFilesAccessLauncher;
    ActivityResultLauncher<Intent> allFilesAccessLauncher;
    ActivityResultLauncher<String[]> requestMultiPermissionLauncher;

    private void loadResources() {

        // 3 seconds without a network and 8 seconds with one. At a 500 ms interval that gives
        // roughly 6 or 16 ticks in which an ad can be offered.
        long timer = 3000;
        boolean isConnected = AppCommon.haveNetworkConnection(getApplicationContext());
        if (isConnected) {
            timer = 8000;
        }

        countDownTimer = new CountDownTimer(timer, 500) {
            public void onTick(long millisUntilFinished) {
                // Show the app open ad once it is available.
                if (!isAdShown) {
                    // The manager is asked on every tick until an ad reports it is showing, so an
                    // ad that finishes loading partway through the countdown can still appear.
                    appOpenAdManager.showAdIfAvailable(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            isAdShown = true;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            isAdDismissed = true;
                            // start new Activity

                            if (isLoadCompleted) {
                                launchMainScreen();
                            }
                        }
                    });
                }

                // Cancelling means onFinish will not run, so the launch then depends only on
                // onAdDismissedFullScreenContent. E.g. an ad shows at 1.5 s, the next tick cancels
                // the timer, and closing the ad at 6 s launches the main screen.
                if (isAdShown && isLoadCompleted) { // Ad is shown && then the app is loaded
                    // Ad and load both are completed.
                    this.cancel(); // Cancel timer.
                }
            }

            public void onFinish() {
                // Timer is finished - start the main screen.

                // If an ad is shown, start only once it has been dismissed.
                if (isAdShown) {
                    if (isAdDismissed) {
                        launchMainScreen();
                    }
                } else {
                    launchMainScreen();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from launching the main screen after the splash
        // has been destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    private void launchMainScreen() {
        // Finishes this splash and any activities below it with the same affinity in the task
        // before HomeActivity is started.
        ActivityCompat.finishAffinity(this);
        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    void preRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later the user is first told why access is needed. A tap outside
            // the dialog does not close it, so OK is the way to continue to the settings screen.
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.allow_permission)
                    .setMessage(R.string.permission_detail)
                    .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                        requestPermission();
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            requestPermission();
        }
    }

    private boolean checkPermission() {
        // Android 11 and later need all-files access. From 6.0 up to 10, both read and write
        // runtime permissions must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // 30
            return Environment.isExternalStorageManager();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int readResult = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int writeResult = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED;
            }
        }
        // Below 6.0 these permissions are granted at install time, so no check is needed.
        return true;
    }

    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                @SuppressLint("QueryPermissionsNeeded") Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package: URI makes the settings screen open directly on this app's access
                // toggle.
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));

                appAllFilesAccessLauncher.launch(intent);
            } catch (Exception e) {
                // If the per-app screen cannot be launched, the general list of apps with
                // all-files access is opened instead.
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                allFilesAccessLauncher.launch(intent);
            }
        } else {
            // Older versions use the runtime permission dialog, and the result goes to
            // requestMultiPermissionLauncher's callback.
            requestMultiPermissionLauncher.launch(new String[]{
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    }
            );
        }
    }
}
