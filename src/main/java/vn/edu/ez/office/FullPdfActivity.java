/*
 * Shows one stored PDF record full screen and keeps its last page when the user leaves. onCreate
 * reads the record id from the intent, loads the record through MyDB, and opens its file with the
 * saved page as the start page. Every load, whether first, after a layout toggle or after a
 * password entry, goes through configurePdfViewAndLoad, which reads the shared pageNumber,
 * horizontal, dark_mode and PDF_PASSWORD fields. onPageChanged keeps pageNumber current, and
 * onBackPressed writes it back to the record. Taps on the page hide or show the bottom bar and
 * switch fullscreen together.
 */
package vn.edu.ez.office;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.Objects;

import vn.edu.ez.office.adapter.ModelFile;
import vn.edu.ez.office.utils.AppCommon;
import vn.edu.ez.office.utils.MyDB;

public class FullPdfActivity extends AppCompatActivity implements
        OnPageChangeListener, OnLoadCompleteListener {
    PDFView pdfView;

    ModelFile modelFile;
    File pdfFile;
    String path;
    Uri uri;
    /**
     * Zero-based current page; it seeds every reload and is what onBackPressed saves.
     */
    int pageNumber = 0;

    AdRequest adRequest;
    AdView mAdView;
    /**
     * Static, so all instances share it; the password dialog sets it, a password error clears it,
     * and every load passes it on.
     */
    static String PDF_PASSWORD;
    SharedPreferences sp;

    /**
     * 0 or 1 flags, flipped with 1 - x, so 0 becomes 1 and 1 becomes 0.
     */
    int dark_mode = 0;
    int horizontal = 0;
    /**
     * Both flags start false and toggleBottomBar flips them together, so the bar is hidden exactly
     * when fullscreen is on.
     */
    boolean isFullscreenToggled = false;
    boolean isHideBottomBar = false;
    BottomAppBar bottomAppBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_pdf);
        MobileAds.initialize(this);
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        sp = getPreferences(MODE_PRIVATE);

        pdfView = findViewById(R.id.pdfView);

        Intent src = getIntent();
        if (src.hasExtra("fid")) {
            // Without a "fid" extra modelFile stays null and the activity returns below, before
            // any listener is set.
            int f_id =  src.getIntExtra("fid", AppCommon.mFilePdfs.get(0).getId());
            modelFile = new MyDB(this).getRecord(MyDB.MAF_TABLE, f_id);
        }
        // With no record the screen shows only the ad: no document, and the button and bar keep no
        // handlers.
        if(null == modelFile) return;

        // The page stored on the last back press becomes the start page of the first load.
        pageNumber = modelFile.getF_page_view();
        Objects.requireNonNull(getSupportActionBar()).setTitle(modelFile.getF_name());

        pdfFile = new File(modelFile.getF_path());

        uri = Uri.fromFile(pdfFile);
        configurePdfViewAndLoad(pdfView.fromUri(uri));

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is only set on the in-memory record here; it reaches the database when
                // onBackPressed saves the record.
                modelFile.setF_love(1);
                Toast.makeText(FullPdfActivity.this, R.string.added_bookmark, Toast.LENGTH_LONG).show();
        }
        });

        bottomAppBar = findViewById(R.id.bottomAppBar);

        bottomAppBar.setOnMenuItemClickListener(item -> {
            SharedPreferences.Editor editor = sp.edit();
            switch (item.getItemId()) {
                case R.id.dark_mode:
                    dark_mode = 1 - dark_mode;
                    // Re-apply the current offset so the view redraws with the new mode
                    pdfView.setNightMode(dark_mode == 1);
                    pdfView.setPositionOffset(pdfView.getPositionOffset());

                    return true;
                case R.id.go_to_page:
                    goToPage();
                    return true;
                case R.id.share_file:
                    shareFile(pdfFile);
                    return true;
                case R.id.orientation:
                    horizontal = 1 - horizontal;
                    // Reloads the same file with the flipped layout; defaultPage(pageNumber) keeps
                    // the reader on the current page.
                    configurePdfViewAndLoad(pdfView.fromUri(uri));
                    return true;
                case R.id.home:
                    onBackPressed();
                    return true;
            }
            return false;
        });
    }

     void goToPage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.go_to_page));
        // The message ends with the page count, which gives the user the valid 1-based range.
        builder.setMessage(getString(R.string.enter_page_num) + pdfView.getPageCount());
        EditText input = new EditText(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        builder.setView(input);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);
        builder.setPositiveButton(R.string.go, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String pageNumberText = input.getText().toString();
                // Empty input leaves 1, so pressing Go with nothing typed jumps to the first page.
                int pageNumber = 1;
                if (pageNumberText.length() > 0) {
                    try {
                        pageNumber = Integer.parseInt(pageNumberText);
                    } catch (NumberFormatException e) {
                        // Too many digits for an int: out of range like any other missing page.
                        pageNumber = 0;
                    }
                }

                // Input is 1-based and jumpTo is zero-based: typing 5 in a 10-page file calls
                // jumpTo(4); 0 or 11 only shows the range toast.
                if (pageNumber >= 1 && pageNumber <= pdfView.getPageCount()) {
                    pdfView.jumpTo(pageNumber-1, true);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.enter_page_num) + pdfView.getPageCount(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void shareFile(File file) {
        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        // The authority is the package name plus ".provider"; the content URI together with the
        // read grant below lets the receiving app open a private file.
        Uri pdfUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
        intentShareFile.setType("application/pdf");
        intentShareFile.putExtra(Intent.EXTRA_STREAM, pdfUri);
        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intentShareFile, getResources().getString(R.string.share_pdf)));
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is zero-based from the viewer, matching defaultPage and the saved value.
        pageNumber = page;
    }

    private void toggleFullscreen() {
        isFullscreenToggled = !isFullscreenToggled;
        if (isFullscreenToggled) {
            // Hide toolbar and enter fullscreen
            getSupportActionBar().hide();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Show system UI and show toolbar
            getSupportActionBar().show();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    private boolean toggleBottomBar(MotionEvent motionEvent) {
        isHideBottomBar = !isHideBottomBar;
        toggleFullscreen();
        if (isHideBottomBar) {
            // Moving down by its own height slides the bar just off the bottom edge, over 100 ms.
            bottomAppBar.animate().translationY(bottomAppBar.getHeight()).setDuration(100);
        } else {
            bottomAppBar.animate().translationY(0).setDuration(100);
        }
        // Returning true reports the tap as handled.
        return true;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;

        // Landscape hides the action bar and portrait shows it; any other orientation value leaves
        // it as it is.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getSupportActionBar().hide();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportActionBar().show();
        }
    }

    void configurePdfViewAndLoad(PDFView.Configurator builder) {
        // Zoom steps are 1x, 2x and 5x.
        pdfView.setMinZoom(1f);
        pdfView.setMidZoom(2.f);
        pdfView.setMaxZoom(5f);
        // swipeHorizontal, pageSnap and pageFling are all driven by the horizontal flag, so
        // horizontal mode moves one snapped page at a time while vertical mode scrolls freely.
        builder.defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onTap(this::toggleBottomBar)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onError(this::handleFileOpeningError)
                .onPageError((page, t) -> {
                    Log.e("Load Pdf page", "Cannot load page " + page, t);
                })
                .pageFitPolicy(FitPolicy.WIDTH)
                .password(PDF_PASSWORD)
                .swipeHorizontal(horizontal == 1)
                .autoSpacing(false)
                .pageSnap(horizontal == 1)
                .pageFling(horizontal == 1)
                .nightMode(dark_mode == 1)
                .load();
    }

    @Override
    public void loadComplete(int nbPages) {
    }

    private void handleFileOpeningError(Throwable t) {
        // Any load error whose message contains "password", in any case, is treated as a locked or
        // wrong-password file.
        if (Objects.requireNonNull(t.getMessage()).toLowerCase().contains("password")) {
            // A set password means the last attempt used a wrong one, so it is reported and
            // cleared before asking again.
            if (PDF_PASSWORD != null) {
                Toast.makeText(this, R.string.wrong_password, Toast.LENGTH_SHORT).show();
                PDF_PASSWORD = null;
            }
            askForPdfPassword();
        } else {
            Toast.makeText(this, R.string.file_opening_error, Toast.LENGTH_LONG).show();
        }
    }


    void askForPdfPassword() {
        final EditText txtPassword = new EditText(this);
        txtPassword.setPadding(19, 19, 19, 19);
        txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        txtPassword.setHint(R.string.text_hint);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.protected_pdf)
                .setView(txtPassword)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    PDF_PASSWORD = txtPassword.getText().toString();
                    // A wrong entry fails this reload and comes back through
                    // handleFileOpeningError, which asks again.
                    configurePdfViewAndLoad(pdfView.fromUri(uri));
                })
                .create();
        // Touching outside cannot dismiss the prompt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Saves the zero-based page so the next open resumes here; without a record there is
        // nothing to save.
        if (modelFile != null) {
            modelFile.setF_page_view(pageNumber);
            new MyDB(this).updateRecord(MyDB.MAF_TABLE, modelFile);
        }
        finishAndRemoveTask();
        super.onBackPressed();
    }
}
