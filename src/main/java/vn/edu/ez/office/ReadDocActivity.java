/*
 * Hosts an office document viewer. onCreate looks up a file record by the "fid" extra, stamps it
 * as recently opened, and hands its stored path to a MainControl, which calls back into this
 * activity through the IMainFrame and IOfficeToPicture methods. openFileFinish hides the loading
 * overlay and adds the reader's view to the main frame, while error and isPopUpErrorDlg hide the
 * same overlay and the page counter. changePage keeps the page counter text current. The options
 * menu shares the open file through a FileProvider URI or marks it as a favorite, and a banner ad
 * is requested in onCreate.
 */
package vn.edu.ez.office;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.wxiwei.office.common.IOfficeToPicture;
import com.wxiwei.office.officereader.beans.AToolsbar;
import com.wxiwei.office.officereader.beans.PGToolsbar;
import com.wxiwei.office.officereader.beans.SSToolsbar;
import com.wxiwei.office.officereader.beans.WPToolsbar;
import com.wxiwei.office.res.ResKit;
import com.wxiwei.office.system.IControl;
import com.wxiwei.office.system.IMainFrame;
import com.wxiwei.office.system.MainControl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import vn.edu.ez.office.adapter.ModelFile;
import vn.edu.ez.office.utils.AppCommon;
import vn.edu.ez.office.utils.MyDB;
import vn.edu.ez.office.utils.Utils;

public class ReadDocActivity extends AppCompatActivity implements IMainFrame, IOfficeToPicture {
    private static final String TAG = "ReadDocActivity";
    public ActionBar actionBar;
    public Bitmap bitmap;
    public RelativeLayout layout;
    public TextView textView;
    /**
     * Folder that saveBitmapToFile writes JPEG exports into; while it is null or empty, no file is
     * written.
     */
    public String tempFilePath;
    public MainControl mainControl;
    public AToolsbar aToolsbar;
    public LinearLayout llMainFrame;
    public String statusMessage = "";
    /**
     * Reader kind chosen by setToolBar: 0 for word, text or unknown files, 1 for spreadsheets, 2
     * for presentations; -1 until a toolbar is built.
     */
    public int toolbarType = -1;
    public boolean WriteLog = true;
    /**
     * When true, changePage never calls GoToLastView.
     */
    public boolean disableAutoScroll = false;
    /**
     * Boxed ARGB int for a light grey page background, handed to the reader as an Object by
     * getViewBackground.
     */
    public Object background = Color.parseColor("#e6e6e6");
    public boolean isThumbnail;
    public View addView;
    public Intent intent;
    public String filePath;
    public String filePath1;
    public MenuItem go_to_page;
    public MenuItem share_file;
    public MenuItem bookmark_file;
    public AdView adView;
    public LinearLayout layoutads;
    private FrameLayout adsContainer;
    String _from = "";
    private int currentPageNumber = 0;
    /**
     * Page-count threshold read by changePage: with the default 0, any positive page count passes
     * it.
     */
    public int index = 0;
    boolean doubleBack = true;
    private MyDB myDB;
    private ModelFile modelFile;
    private TextView txtMessageAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_read);
        textView = findViewById(R.id.mPageCountView);
        layout = findViewById(R.id.RRloading);
        layout.setVisibility(View.VISIBLE);
        layoutads = findViewById(R.id.layoutads);
        intent = getIntent();

        llMainFrame = findViewById(R.id.llmainframe);

        // The control is built and its picture callback is set before the extras are read, so both
        // exist by the time openFile is called below.
        mainControl = new MainControl(this);
        mainControl.setOfficeToPicture(new IOfficeToPicture() {
            // This cache shadows the activity's own bitmap field, so the buffer handed out here
            // and the one from the activity's getBitmap are separate objects and never recycle
            // each other.
            private Bitmap bitmap;

            @Override
            public void setModeType(byte b) {
            }

            @Override
            public byte getModeType() {
                return 1;
            }

            @Override
            public Bitmap getBitmap(int width, int height) {
                if (width == 0 || height == 0) {
                    return null;
                }
                // A buffer is reused while the requested size stays the same, and a new size
                // recycles the old one first. E.g. two requests for 800x600 return one bitmap of
                // 800*600*4 = 1,920,000 bytes; a later 1024x768 request frees it and allocates a
                // new one.
                if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
                return bitmap;
            }

            @Override
            public void callBack(Bitmap bitmap) {
                // Pictures delivered to this callback are written out as JPEG files; the
                // activity's own callBack does nothing.
                saveBitmapToFile(bitmap);
            }

            @Override
            public boolean isZoom() {
                return false;
            }

            @Override
            public void dispose() {

            }
        });
        myDB = new MyDB(this);
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("fid")) {
                // The fallback id is read from the first entry of AppCommon.mFileAlls before
                // getIntExtra runs, so that list has to hold at least one file whenever this
                // branch is reached.
                int fid = getIntent().getIntExtra("fid", AppCommon.mFileAlls.get(0).getId());
                modelFile = myDB.getRecord(MyDB.MAF_TABLE, fid);
                // The record is stamped with the current time in milliseconds, flagged as recent
                // and saved before the file itself is opened.
                modelFile.setF_date_acc(new Date().getTime());
                modelFile.setF_recent(1);
                myDB.updateRecord(MyDB.MAF_TABLE, modelFile);
                filePath = modelFile.getF_path();
                // requireNonNull throws if the theme provides no support action bar.
                Objects.requireNonNull(getSupportActionBar()).setTitle(modelFile.getF_name());
                // The path comes from the database record rather than from the intent, so only
                // files stored in MyDB can be opened this way.
                mainControl.openFile(filePath);
            }
        }
        // Ads are initialized and a banner is requested on every creation, whether or not a fid
        // was supplied.
        MobileAds.initialize(this);
        AdView mAdView = findViewById(R.id.adViewX);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Removing the whole task means going back ends the task instead of returning to an
        // earlier screen.
        finishAndRemoveTask();
        super.onBackPressed();
    }

    private void setToolBar() {
        // The toolbar is picked from the lowercased path's ending. E.g. /files/Report.XLSX becomes
        // /files/report.xlsx, matches xlsx and gets type 1 with the spreadsheet toolbar. Any
        // ending not listed falls back to the word toolbar with type 0.
        String filename = filePath.toLowerCase();
        if (filename.endsWith("doc") || filename.endsWith("docx")
                || filename.endsWith("txt")
                || filename.endsWith("dot") || filename.endsWith("dotx")
                || filename.endsWith("dotm")) {
            toolbarType = 0;
            aToolsbar = new WPToolsbar(getApplicationContext(), mainControl);
        } else if (filename.endsWith("xls") || filename.endsWith("xlsx")
                || filename.endsWith("xlt") || filename.endsWith("xltx")
                || filename.endsWith("xltm") || filename.endsWith("xlsm")) {
            toolbarType = 1;
            aToolsbar = new SSToolsbar(getApplicationContext(), mainControl);
        } else if (filename.endsWith("ppt") || filename.endsWith("pptx")
                || filename.endsWith("pot") || filename.endsWith("pptm")
                || filename.endsWith("potx") || filename.endsWith("potm")) {
            toolbarType = 2;
            aToolsbar = new PGToolsbar(getApplicationContext(), mainControl);
        } else {
            toolbarType = 0;
            aToolsbar = new WPToolsbar(getApplicationContext(), mainControl);
        }
        llMainFrame.addView(aToolsbar);
    }

    /**
     * Nothing is written when the picture is null or external storage is not mounted.
     */
    public void saveBitmapToFile(Bitmap pic) {
        if (pic == null) {
            return;
        } else if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        try {
            if (tempFilePath != null && !tempFilePath.equals("")) {
                // The name is the first 7 characters of a random UUID followed by
                // export_image.jpg, e.g. tempFilePath/3f2a9c1export_image.jpg.
                String fPath = tempFilePath + File.separator
                        + UUID.randomUUID().toString().substring(0, 7)
                        + "export_image.jpg";
                File destFile = new File(fPath);

                // An existing file of the same name is left alone rather than overwritten.
                // try-with-resources closes the stream even if compress or flush throws.
                if (!destFile.exists()) {
                    try (FileOutputStream out = new FileOutputStream(fPath)) {
                        // Quality 100 is the highest JPEG setting, trading file size for fidelity.
                        pic.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    }
                }

            }
        } catch (IOException e) {
            Log.e("DocReadyAct", e.getMessage());
        }
    }

    public IControl getAppControl() {
        return mainControl;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Shows the counter as index / count. E.g. changePage(3, 10) shows "3 / 10", makes the counter
     * visible if it was hidden, and stores 3 as the current page.
     */
    public void changePage(int index, int pagecount) {
        if (textView != null) {
            final String page = index + " / " + pagecount;
            if (textView.getVisibility() != View.VISIBLE) {
                textView.setVisibility(View.VISIBLE);
            }
            textView.setText(page);
            currentPageNumber = index;
        }
        // With index at 0, any page count of 1 or more calls GoToLastView unless disableAutoScroll
        // is set.
        if (pagecount > this.index && !disableAutoScroll) {
            GoToLastView();
        }
    }

    public void GoToLastView() {
    }

    @Override
    public void error(int errorCode) {
        // Any error code hides the counter and the loading overlay, so the spinner does not stay
        // over an empty frame.
        textView.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
    }

    @Override
    public void callBack(Bitmap bitmap) {
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public String getTXTDefaultEncode() {
        // Default text encoding reported to the reader for .txt files: the GBK charset name.
        return "GBK";
    }

    @Override
    public boolean isShowFindDlg() {
        return true;
    }

    @Override
    public boolean isShowTXTEncodeDlg() {
        return true;
    }

    @Override
    public boolean isShowPasswordDlg() {
        return true;
    }

    @Override
    public boolean isShowZoomingMsg() {
        return true;
    }

    @Override
    public boolean isDrawPageNumber() {
        return true;
    }

    @Override
    public boolean isShowProgressBar() {
        return false;
    }

    @Override
    public String getLocalString(String key) {
        return ResKit.instance().getLocalString(key);
    }

    /**
     * Listed ids break out of the switch and return true; any other id returns false. No id does
     * any work here.
     */
    @Override
    public boolean doActionEvent(int actionID, Object obj) {
        // action ids the reader reports as handled
        switch (actionID) {
            case 0:
            case 15:
            case 20:
            case 25:
            case 268435464:
            case 1073741828:
            case 536870912:
            case 536870913:
            case 536870937:
            case 536870938:
            case 536870939:
            case 536870940:
            case 536870941:
            case 788529152:
            case 788529153:
            case 788529154:
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public File getTemporaryDirectory() {
        // Prefers the app-specific folder on external storage. getExternalFilesDir returns null
        // when that storage is unavailable, and then the internal files directory is used.
        File file = getExternalFilesDir(null);
        return file != null ? file : getFilesDir();
    }

    @Override
    public void fullScreen(boolean fullscreen) {
    }

    @Override
    public Object getViewBackground() {
        return background;
    }

    @Override
    public void completeLayout() {
    }

    @Override
    public void updateToolsbarStatus() {
    }

    @Override
    public boolean isTouchZoom() {
        return true;
    }

    @Override
    public boolean isZoom() {
        return false;
    }

    @Override
    public void changeZoom() {
    }

    @Override
    public void updateViewImages(List<Integer> viewList) {
    }

    @Override
    public boolean isPopUpErrorDlg() {
        // Hides the counter and the loading overlay in the same way as error, before the reader is
        // told to show its error dialog.
        textView.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        return true;

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isChangePage() {
        return true;
    }

    @Override
    public void changePage() {
    }

    @Override
    public void setIgnoreOriginalSize(boolean ingore) {
    }

    @Override
    public boolean isIgnoreOriginalSize() {
        return false;
    }

    @Override
    public void setWriteLog(boolean writelog) {
        this.WriteLog = writelog;
    }

    @Override
    public boolean isWriteLog() {
        return WriteLog;
    }

    @Override
    public boolean isThumbnail() {
        return isThumbnail;
    }

    @Override
    public void setThumbnail(boolean thumbnail) {
        this.isThumbnail = thumbnail;
    }

    @Override
    public void dispose() {
    }

    @Override
    public byte getPageListViewMovingPosition() {
        return 0;
    }

    @Override
    public byte getWordDefaultView() {
        return 0;
    }

    @Override
    public void setFindBackForwardState(boolean state) {
    }

    @Override
    public int getTopBarHeight() {
        return 0;
    }

    @Override
    public int getBottomBarHeight() {
        return 0;
    }

    @Override
    public boolean isZoomAfterLayoutForWord() {
        return true;
    }


    @Override
    public void showProgressBar(boolean visible) {
        // The visible flag is not read; the window's indeterminate progress indicator is always
        // set hidden.
        setProgressBarIndeterminateVisibility(false);
    }

    @Override
    public boolean onEventMethod(View v, MotionEvent e1, MotionEvent e2,
                                 float x, float y, byte eventMethodType) {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_jump_page, menu);
        // References to the share and bookmark items are kept so openFileFinish can change their
        // visibility once the document is shown.
        share_file = menu.findItem(R.id.share_file);
        bookmark_file = menu.findItem(R.id.bookmark_file);
        return true;
    }

    @Override
    public void onDestroy() {
        dispose();
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, including ids not matched below.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id == R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.share_file) {
            shareFile(filePath);
            return true;

        } else if (id == R.id.bookmark_file) {
            // Records the current path as a favorite through Utils, then confirms with a long
            // toast.
            Utils.INSTANCE.setFileFavorite(filePath, this, true);
            Toast.makeText(this, "Reading file has added to bookmark!", Toast.LENGTH_LONG).show();
            return true;

        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void openFileFinish() {
        // Swaps the loading overlay for the reader's view, which is added to the main frame so
        // that it fills it in both directions.
        layout.setVisibility(View.GONE);
        addView = new View(getApplicationContext());
        addView.setBackgroundColor(Color.parseColor("#cccccc"));
        llMainFrame.addView(mainControl.getView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        textView.setVisibility(View.GONE);
        // The null checks cover openFileFinish running before onCreateOptionsMenu has stored the
        // items.
        if (go_to_page != null) {
            go_to_page.setVisible(false);
        }
        if (share_file != null) {
            share_file.setVisible(true);
        }
        if (bookmark_file != null) {
            bookmark_file.setVisible(true);
        }
    }

    @Override
    public Bitmap getBitmap(int width, int height) {
        if (width == 0 || height == 0) {
            return null;
        }
        if (bitmap == null || bitmap.getWidth() != width
                || bitmap.getHeight() != height) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    @Override
    public byte getModeType() {
        return 1;
    }

    @Override
    public void setModeType(byte modeType) {
    }

    private void shareFile(String filePath) {
        File file = new File(filePath);
        Intent share = new Intent(Intent.ACTION_SEND);
        // The authority is the package name plus ".provider" and has to match a FileProvider
        // declared in the manifest. getUriForFile throws IllegalArgumentException for a file
        // outside that provider's configured paths.
        Uri fileProvider = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
        // The provider names the type from the file's extension, e.g. application/msword for .doc.
        share.setType(getContentResolver().getType(fileProvider));
        share.putExtra(Intent.EXTRA_STREAM, fileProvider);
        // The receiving app gets temporary read access to this content URI only through this flag.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share_doc)));
    }

}
