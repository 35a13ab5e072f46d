/*
 * Shows a PDF from an incoming intent in a PDFView, with a banner ad and an interstitial ad around
 * it. onCreate sets up the ads, then init finds the file's URI and display name and passes a
 * configurator to configurePdfViewAndLoad; the password dialog reloads through the same method,
 * and the orientation menu item builds the same chain inline. The fields pageNumber, dark_mode,
 * horizontal and PDF_PASSWORD hold the viewer state, so each reload restores the page, night mode,
 * scroll direction and password. A tap hides or shows the bottom bar and the action bar together,
 * and Back shows a loaded interstitial before returning to HomeActivity.
 */
package vn.edu.ez.office;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public class PdfActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener {
    PDFView pdfView;
    Uri uri;
    /**
     * Zero-based; onPageChanged keeps it on the page being viewed, so a reload from the
     * orientation item or the password dialog reopens at that page.
     */
    int pageNumber = 0; // khai báo số trang sẽ load đầu tiên
    String pdfFileName = "";
    /**
     * Static, so the last entered password outlives this activity instance and is passed to every
     * load until the error handler clears it.
     */
    static String PDF_PASSWORD = null;
    AdView mAdView;
    public static boolean passed = true;
    AdRequest adRequest;
    /**
     * mAdIsLoading is true from the start of loadAd until either load callback runs;
     * mInterstitialAd is non-null only after a successful load and is set back to null on load or
     * show failure.
     */
    boolean mAdIsLoading = false;
    InterstitialAd mInterstitialAd = null;
    BottomAppBar bottomAppBar;
    /**
     * dark_mode and horizontal are 0/1 switches flipped by 1 minus the value (0 becomes 1, 1
     * becomes 0) and read as booleans by comparing with 1.
     */
    int dark_mode = 0;
    int horizontal = 0;
    private AppOpenAdManager appOpenAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_pdf);
        appOpenAdManager = ((MyApp) getApplication()).getAppOpenAdManager();

        sp=getPreferences(MODE_PRIVATE);
        MobileAds.initialize(getApplicationContext());
        FloatingActionButton fab=findViewById(R.id.fab);
        fab.setVisibility(View.INVISIBLE);

        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // On a new instance both guards hold, so exactly one interstitial load starts here; the
        // flag stops a second request while one is pending.
        if (!mAdIsLoading && mInterstitialAd == null) {
            mAdIsLoading = true;

            loadAd();
        }
        // init runs before the bottom bar is looked up; it loads the document and sets the action
        // bar title, or shows an error toast if the URI has no row.
        init();
        bottomAppBar = findViewById(R.id.bottomAppBar);
        bottomAppBar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.share_file:
                    shareFile(uri);
                    return true;
                case R.id.go_to_page:
                    goToPage();
                    return true;
                case R.id.dark_mode:
                    // Night mode is applied to the open view directly, without reloading the
                    // document.
                    dark_mode=1-dark_mode;
                    pdfView.setNightMode(dark_mode==1);
                    // Re-applying the current offset leaves the reading position where it was.
                    pdfView.setPositionOffset(pdfView.getPositionOffset());
                    return true;
                case R.id.orientation:
                    // Scroll direction cannot be changed on the open view, so the document is
                    // reloaded from the URI at pageNumber with swipe, snap and fling all following
                    // the new value.
                    horizontal=1-horizontal;
                    pdfView.fromUri(uri)
                            .defaultPage(pageNumber)
                            .onPageChange(this)
                            .enableAnnotationRendering(true)
                            .onTap(this::toggleBottomBar)
                            .scrollHandle(new DefaultScrollHandle(this))
                            .spacing(5)
                            .onError(this::handleFileOpeningError)
                            .onPageError((page, e) -> Toast.makeText(getApplicationContext(), getString(R.string.page_error) + page, Toast.LENGTH_LONG).show())
                            .pageFitPolicy(FitPolicy.WIDTH) // mods for pdf appearance
                            .password(PDF_PASSWORD)
                            .swipeHorizontal(horizontal==1)
                            .autoSpacing(false) // add dynamic spacing to fit each page on its own on the screen
                            .pageSnap(horizontal==1) // snap page to a full viewport
                            .pageFling(horizontal==1) // make a fling change only a single page like ViewPager
                            .nightMode(dark_mode==1)
                            .load();
                    return true;

            }
            // Items not handled above return false so the click is not reported as consumed.
            return false;
        });

    }
    /**
     * Starts false like isHideBottomBar, and both flip on every tap, so the hidden bar and
     * fullscreen mode stay in step.
     */
    boolean isFullscreenToggled = false;

    private void toggleFullscreen() {
        isFullscreenToggled = !isFullscreenToggled;
        if (isFullscreenToggled) {
            getSupportActionBar().hide();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getSupportActionBar().show();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    private boolean isHideBottomBar = false;
    /**
     * Tap handler passed to the viewer; each tap flips the bar state and fullscreen together, and
     * returning true reports the tap as handled.
     */
    private boolean toggleBottomBar(MotionEvent event) {
        isHideBottomBar = !isHideBottomBar;
        toggleFullscreen();
        if (isHideBottomBar) {
            // Slides the bar down by its own height over 100 ms so it moves fully off the bottom
            // edge; translation 0 brings it back.
            bottomAppBar.animate().translationY(bottomAppBar.getHeight()).setDuration(100);
        } else {
            bottomAppBar.animate().translationY(0).setDuration(100);
        }
        return true;
    }

    private void init() {

        pdfView = findViewById(R.id.pdfView);

        Intent i = getIntent();
        uri = null;
        // A URI in the "furix" extra takes priority; otherwise the intent's data URI is opened.
        if (i.getExtras() != null && i.getExtras().get("furix") != null)
            uri = (Uri) i.getExtras().get("furix");
        else
            uri = i.getData();
        // The query supplies the display name for the title; loading starts only when it returns
        // at least one row.
        Cursor cs = getContentResolver().query(uri, null, null, null, null);
        if (cs != null && cs.moveToFirst()) {
            pdfFileName = cs.getString(cs.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            Objects.requireNonNull(getSupportActionBar()).setTitle(pdfFileName);
            configurePdfViewAndLoad(pdfView.fromUri(uri));
        } else
            Toast.makeText(this, R.string.file_opening_error, Toast.LENGTH_LONG).show();
        // The cursor is closed on both paths, after the name has been read.
        if (cs != null) cs.close();
    }
    void goToPage(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.go_to_page);
        // The message ends with the page count so the user sees the valid range.
        builder.setMessage(getResources().getString(R.string.enter_page_num)+pdfView.getPageCount());
// Create text input field
        final EditText input = new EditText(this);
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        builder.setView(input);
        input.setInputType(InputType.TYPE_CLASS_NUMBER); // Number type – only numbers
        builder.setView(input); // Add the text field into the dialog
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Here you can get the input from the textfield
                String text = input.getText().toString();
// String to numeric
                int pageNumber = 1;
                // Empty input keeps the default 1, so pressing OK with no text jumps to the first
                // page; this local pageNumber hides the field, which onPageChanged updates after
                // the jump.
                if (text.length() > 0) { // Avoid empty string because it would crash the application
                    try {
                        pageNumber = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        // Too many digits for an int: out of range like any other missing page.
                        pageNumber = 0;
                    }
                }
// If the chosen page doesnt exist
                if (pageNumber < 1 || pageNumber > pdfView.getPageCount()) {
// Notify the user about the data range (i.e. the range for pdf page count)
                    Toast.makeText(getApplicationContext(), pdfView.getPageCount() + getString(R.string.document_have_total_page), Toast.LENGTH_SHORT).show();
                } else {
                    // jumpTo takes a zero-based index: in a 10-page document, entering 3 passes 2,
                    // and only 1 to 10 get here.
                    pdfView.jumpTo(pageNumber - 1, true); // Set the viewer to display the defined page. Also animate the “scrolling” movement to the chosen page.
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog; the view stays where it was.
                dialog.cancel();
            }
        });
        builder.show();}

    private void shareFile(Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app chosen in the chooser read the content URI, which it could not otherwise
        // open.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share_pdf)));
    }

    void configurePdfViewAndLoad(PDFView.Configurator configurator) {
        // Zoom levels are set on the view before each load, at 1x, 2x and 5x.
        pdfView.setMinZoom(1f);
        pdfView.setMidZoom(2f);
        pdfView.setMaxZoom(5f);
        // Every load through here takes the current page, password, night mode and scroll
        // direction from the fields, so a reload keeps the reader's settings.
        configurator
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onTap(this::toggleBottomBar)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(5)
                .onError(this::handleFileOpeningError)
                .onPageError((page, e) -> Toast.makeText(getApplicationContext(), getString(R.string.page_error) + page, Toast.LENGTH_LONG).show())
                .pageFitPolicy(FitPolicy.WIDTH) // mods for pdf appearance
                .password(PDF_PASSWORD)
                .swipeHorizontal(horizontal==1)
                .autoSpacing(false) // add dynamic spacing to fit each page on its own on the screen
                .pageSnap(horizontal==1) // snap page to a full viewport
                .pageFling(horizontal==1) // make a fling change only a single page like ViewPager
                .nightMode(dark_mode==1)
                .load();
    }

    SharedPreferences sp;

    @Override
    public void loadComplete(int nbPages) {

    }

    /**
     * Errors with a null throwable or null message are ignored; any message containing "password",
     * in any case, leads to the password prompt, and all others show the opening error toast.
     */
    private void handleFileOpeningError(Throwable t) {
        if (t != null && t.getMessage() != null) {
            if (t.getMessage().toLowerCase().contains("password"))
                if (PDF_PASSWORD != null) { // i.e. password is set but it is wrong
                    Toast.makeText(PdfActivity.this, R.string.wrong_password, Toast.LENGTH_SHORT).show();
                    PDF_PASSWORD = null;
                    askForPdfPassword();
                } else
                    askForPdfPassword();
            else
                Toast.makeText(this, R.string.file_opening_error, Toast.LENGTH_LONG).show();
        }
    }

    void askForPdfPassword() {
        EditText et = new EditText(this);
        // Padding of 19 pixels on each side keeps the field off the dialog edges.
        et.setPadding(19, 19, 19, 19);
        // Masks the typed characters as a password.
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.protected_pdf)
                .setView(et)
                .setPositiveButton(R.string.ok, (dialog2, which) -> {
                    // The entered text becomes the password for this and later loads; if it is
                    // wrong, the load error comes back to handleFileOpeningError, which asks
                    // again.
                    PDF_PASSWORD = et.getText().toString();
                    configurePdfViewAndLoad(pdfView.fromUri(uri));})
                .create();
        // The dialog has no cancel button and ignores outside touches, so it closes only through
        // OK.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // Adjust display mode on device rotating
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Only the action bar is changed here; isFullscreenToggled is not, so the next tap toggles
        // from its stored value.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getSupportActionBar().hide(); // hide the Action Bar on Landscape orientation
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportActionBar().show();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Keeps the field on the current zero-based page for the next reload.
        pageNumber = page;
    }
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build ();

        InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // A ready ad makes the next Back press show it instead of going straight home.
                mInterstitialAd = interstitialAd;
                mAdIsLoading = false;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Leaves no ad, so Back falls through to the direct return home.
                mInterstitialAd = null;
                mAdIsLoading = false;
            }
        };
        InterstitialAd.load(
                getApplicationContext(),
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                adLoadCallback);
    }
    public void showInterstitial() {
        // Show the ad if it's ready, otherwise go back to the home screen.
        if (mInterstitialAd != null) {

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        // On a show failure the ad reference is dropped and back goes home as
                        // with no ad.
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Called when fullscreen content failed to show.
                            mInterstitialAd = null;
                            showInterstitial();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            // Called when fullscreen content is shown.
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // After the ad is closed, HomeActivity is brought forward with
                            // CLEAR_TOP and this activity finishes.
                            Intent i = new Intent(PdfActivity.this, HomeActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }
                    };
            mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            mInterstitialAd.show(PdfActivity.this);

        } else {
            // No ad ready: return home the same way without showing anything.
            Intent i = new Intent(this, HomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    @Override
    public  void onBackPressed(){

        // Back never goes through the default handling; it always goes through the interstitial
        // path, which ends by opening HomeActivity and finishing.
        showInterstitial();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // When the activity comes back from being stopped, the shared app-open ad manager is asked
        // to show its ad.
        appOpenAdManager.showAdIfAvailable();

    }
}
