/*
 * Lists one category of the app's documents and lets the user open, sort, filter, rename, share or
 * inspect them, with banner and interstitial ads around opening. onCreate builds the row listener
 * first. initData then reads the category from the "type" extra, copies the matching AppCommon
 * list into mFiles, finds the RecyclerView and starts a SortFile pass, and only after that does
 * onCreate attach the adapter. mFiles is what the adapter shows, and both SortFile and doSearch
 * rewrite it in place, while list keeps the unfiltered source for searches. Opening a file records
 * it in MyDB and then starts a viewer, either at once or after an interstitial, with mIntent
 * carrying the chosen viewer between those steps.
 */
package vn.edu.ez.office;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import vn.edu.ez.office.adapter.ListFileAdapter;
import vn.edu.ez.office.adapter.ModelFile;
import vn.edu.ez.office.utils.AppCommon;
import vn.edu.ez.office.utils.MyDB;

public final class ListFileActivity extends AppCompatActivity {
    /**
     * Category key from the launching intent; getListFileByType maps it to a list, and any key it
     * does not recognise gives the full list.
     */
    private String mType = "all";
    /**
     * Rows the adapter displays. SortFile sorts it in place and doSearch clears and refills it, so
     * it stays the same object the adapter was built with.
     */
    private ArrayList<ModelFile> mFiles = new ArrayList<>();
    private Dialog mDialog;
    // 0 name A-Z, 1 name Z-A, 2 date newest first, 3 date oldest first, 4 size small-large, 5 size large-small
    private int mTypeSort = 2;
    private ListFileAdapter mListFileAdapter;
    /**
     * Row callbacks. This must be assigned before initData runs, because initData passes it to the
     * adapter it creates.
     */
    private ListFileAdapter.OnItemClickListener listener;
    private RecyclerView recyclerView;
    /**
     * Viewer intent chosen by showFile. It is kept in a field because the ad callbacks in
     * showInterstitial start it later, after the ad closes or fails.
     */
    private Intent mIntent;
    /**
     * Loaded interstitial, or null while none is ready. It is cleared once shown or once showing
     * fails, and after a dismissal a fresh one is requested.
     */
    private InterstitialAd mInterstitialAd;
    private boolean mIsLoadFinish;
    boolean mAdIsLoading = false;
    private MenuItem mSearchAction;
    /**
     * Flipped by handleMenuSearch on each call, so calls alternate between the open branch and the
     * close branch.
     */
    private boolean isSearchOpened = false;
    private SearchView searchView;
    ActionBar actionBar;
    /**
     * The object getListFileByType returns for the category, not a copy. doSearch filters from it,
     * and SortFile never reorders it.
     */
    private ArrayList<ModelFile> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_file);
        MobileAds.initialize(this.getApplicationContext());
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.adsView);
        // The banner loads on its own request, separate from the interstitial that loadAd fetches.
        adView.loadAd(adRequest);
        // Built before initData so the adapter created there receives it. Both callbacks get the
        // adapter's current list, so pos indexes the rows as displayed, including after a sort or
        // search.
        listener = new ListFileAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(List<ModelFile> list, int pos) {
                ModelFile modelFile = list.get(pos);
                showFile(modelFile);
            }

            @Override
            public void onMoreMenuOptionSelected(List<ModelFile> list, int pos, View v) {
                ModelFile modelFile = list.get(pos);
                // The popup is anchored to v, the row view the adapter passes for the more-options
                // tap.
                PopupMenu menu = new PopupMenu(recyclerView.getContext(), v);
                menu.inflate(R.menu.options_menu);
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.mnuDetail:
                                TextView textView = new TextView(recyclerView.getContext());
                                textView.setPadding(19, 19, 19, 19);
                                StringBuilder sb = new StringBuilder();
                                sb.append("Path: ").append(modelFile.getF_path()).append("\n");
                                sb.append("Size: ").append(AppCommon.bytesToHuman(modelFile.getF_size())).append("\n");
                                // The "hh" pattern gives the hour on a 12-hour clock, taken from
                                // the record's modification time in milliseconds.
                                sb.append("Date Modified: ").append(DateFormat.format("dd/MM/yyyy hh:mm:ss", new Date(modelFile.getF_date_mod()))).append("\n");
                                // Shows the stored page value plus one, so a stored 0 reads as
                                // page 1.
                                sb.append("Page Viewing: ").append(modelFile.getF_page_view() + 1);
                                textView.setText(sb);
                                final AlertDialog alertDialog;
                                alertDialog = new AlertDialog.Builder(recyclerView.getContext())
                                        .setTitle("Details")
                                        .setView(textView)
                                        .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                                        .create();
                                // The dialog closes only through its button, not by a tap outside.
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.show();
                                break;
                            case R.id.mnuRename:
                                EditText editText = new EditText(recyclerView.getContext());
                                editText.setPadding(19, 19, 19, 19);
                                editText.setText(modelFile.getF_name());
                                final AlertDialog alertDialog1;
                                alertDialog1 = new AlertDialog.Builder(recyclerView.getContext())
                                        .setTitle("Rename file: ")
                                        .setView(editText)
                                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                                            String newName = editText.getText().toString();
                                            try {
                                                // Directory part of the path, without the trailing
                                                // slash. For "/sdcard/Docs/report.pdf", ext ".pdf"
                                                // and typed "notes", the target is
                                                // "/sdcard/Docs/notes.pdf". A path with no "/" makes
                                                // lastIndexOf return -1, and substring(0, -1) throws
                                                // into the catch below.
                                                String newPath = modelFile.getF_path().substring(0, modelFile.getF_path().lastIndexOf("/"));
                                                File oldFile = new File(modelFile.getF_path());
                                                // The typed text is used as the base name and the
                                                // record's own extension is appended to it.
                                                File newFile = new File(newPath + "/" + newName + modelFile.getF_ext());
                                                // An existing target is refused before renameTo is
                                                // tried, so the other file is left in place.
                                                if (newFile.exists()) {
                                                    Toast.makeText(recyclerView.getContext(), "File with the same name already exist!", Toast.LENGTH_LONG).show();
                                                } else {
                                                    boolean isRenamed = oldFile.renameTo(newFile);
                                                    // Success needs both renameTo's true result and the
                                                    // new file being present on disk.
                                                    if (isRenamed && newFile.exists()) {
                                                        // The in-memory record is brought in line with the
                                                        // disk first, then saved to MyDB, and the adapter is
                                                        // told to redraw the changed name.
                                                        modelFile.setF_name(newName + modelFile.getF_ext());
                                                        modelFile.setF_path(newPath+"/"+newName+modelFile.getF_ext());
                                                        MyDB myDB = new MyDB(getApplicationContext());
                                                        myDB.updateRecord(MyDB.MAF_TABLE, modelFile);
                                                        mListFileAdapter.notifyDataSetChanged();
                                                        Toast.makeText(recyclerView.getContext(), "File renamed!", Toast.LENGTH_LONG).show();
                                                    } else {
                                                        Toast.makeText(ListFileActivity.this, "Renaming failed!", Toast.LENGTH_LONG).show();
                                                    }

                                                }
                                            } catch (Exception e) {
                                                // Any exception in the rename is only logged, and no
                                                // toast is shown for it.
                                                Log.e("File Operators:", e.getMessage());
                                            }

                                        })
                                        .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                                        .create();
                                alertDialog1.setCanceledOnTouchOutside(false);
                                alertDialog1.show();
                                break;
                            case R.id.mnuShare:
                                File file = new File(modelFile.getF_path());
                                shareFile(file);
                                break;
                        }
                        return false;
                    }
                });
                menu.show();
            }
        };
        initData();
        loadAd();


        mListFileAdapter = new ListFileAdapter(mFiles, listener);
        recyclerView.setAdapter(mListFileAdapter);
    }

    /**
     * Shares the file through a content URI with a temporary read grant, so the receiving app can
     * read it without storage permission of its own.
     */
    private void shareFile(File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The authority is the package name plus ".provider", which has to match the FileProvider
        // declared for the app, or getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
        shareIntent.setType(getContentResolver().getType(contentUri));
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share this PDF"));
    }

    /**
     * Records the open in MyDB, picks a viewer by file-name suffix, then starts it either directly
     * or behind an interstitial, depending on the shared counter.
     */
    public void showFile(ModelFile file) {
        String fileName = file.getF_name().toLowerCase();
        int f_id = file.getId();
        // The access time and the recent flag are saved before the suffix check, so a name with no
        // matching suffix is still marked recent.
        file.setF_date_acc(new Date().getTime());
        file.setF_recent(1);
        MyDB myDB = new MyDB(ListFileActivity.this);
        myDB.updateRecord(MyDB.MAF_TABLE, file);

        // Suffix matching ignores case, so "A.PDF" opens as a PDF. A name with none of these
        // suffixes opens nothing, rather than the previous file.
        if (fileName.endsWith(".pdf")) {
            mIntent = new Intent(this, FullPdfActivity.class);
            // Only the record id travels, under "fid", not the path.
            mIntent.putExtra("fid",f_id);
        } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
            // Word, Excel, PowerPoint and plain-text names all go to ReadDocActivity, and only PDF
            // and PNG/JPG get their own screens.
            mIntent = new Intent(this, ReadDocActivity.class);
            mIntent.putExtra("fid",f_id);
        } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
            mIntent = new Intent(this, ReadDocActivity.class);
            mIntent.putExtra("fid", f_id);
        } else if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
            mIntent = new Intent(this, ReadDocActivity.class);
            mIntent.putExtra("fid",f_id);
        } else if (fileName.endsWith(".png") || fileName.endsWith(".jpg")) {
            mIntent = new Intent(this, ScreenShotViewerActivity.class);
            mIntent.putExtra("fid",f_id);
        } else if (fileName.endsWith(".txt")) {
            mIntent = new Intent(this, ReadDocActivity.class);
            mIntent.putExtra("fid",f_id);
        } else {
            Toast.makeText(this, R.string.file_opening_error, Toast.LENGTH_LONG).show();
            return;
        }

        //start activity
        if (AppCommon.countToShowInteAds == 1) {
            //show Ads
            showInterstitial();
        } else {
            startActivity(mIntent);
        }
        // The counter advances modulo 4, so it cycles 0, 1, 2, 3, and only an open that finds it
        // at 1 goes through showInterstitial. Starting from 0, the 2nd, 6th and 10th opens show an
        // ad.
        AppCommon.countToShowInteAds++;
        AppCommon.countToShowInteAds = AppCommon.countToShowInteAds % 4;
    }


    /**
     * Requests one interstitial asynchronously. The result arrives in the callbacks below, and
     * until then mInterstitialAd keeps its previous value. It is called from onCreate and again
     * after each dismissed ad.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Keep the loaded ad so it can be shown later.
                mInterstitialAd = interstitialAd;
                mAdIsLoading = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // After a failed load the field is null, so showInterstitial opens the viewer
                // directly.
                mInterstitialAd = null;
                mAdIsLoading = false;
            }
        });
    }

    /**
     * The viewer in mIntent is started in every branch: after the ad is dismissed, after the ad
     * fails to show, or straight away when no ad is loaded.
     */
    public void showInterstitial() {
        // Show the ad if it's ready, otherwise open the file directly.
        if (mInterstitialAd != null) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The field is cleared and the next ad is requested before the viewer
                            // starts, so a later open has a fresh ad to use.
                            mInterstitialAd = null;
                            loadAd();
                            startActivity(mIntent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            // Set the ad reference to null so the ad
                            // isn't shown a second time, and open the file all the same.
                            mInterstitialAd = null;
                            startActivity(mIntent);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.

                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            super.onAdImpression();
                        }
                    };
            // The callback is attached before show so that the dismissal or failure callbacks can
            // start the viewer.
            mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            mInterstitialAd.show(ListFileActivity.this);

        } else {
            startActivity(mIntent);
        }

    }


    /**
     * Sets up the screen state that onCreate depends on: the category, both row lists, the
     * RecyclerView reference and the first sort. onCreate uses recyclerView right after this
     * returns.
     */
    private void initData() {
        String type = getIntent().getStringExtra("type");
        // A missing or empty extra falls back to "all".
        if (TextUtils.isEmpty(type)) {
            type = "all";
        }
        // The title is the raw key plus the "files" string, e.g. "pdf files" for type "pdf".
        getSupportActionBar().setTitle((type + " " + getResources().getString(R.string.files)));
        this.mType = type;
        // mFiles receives the elements, while list keeps the source object itself. Both calls
        // return the same object for a given mType.
        mFiles.addAll(getListFileByType());
        this.list = getListFileByType();
        mListFileAdapter = new ListFileAdapter(mFiles, listener);
        LinearLayout ll_lst = findViewById(R.id.ll_empty);
        // The empty-state view is decided once here, from the initial rows; later searches that
        // empty mFiles do not change it.
        if (mFiles.isEmpty()) {
            ll_lst.setVisibility(View.VISIBLE);
        } else {
            ll_lst.setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.rvListFile);
        recyclerView.setAdapter(mListFileAdapter);
        // The first sort uses the default code 2, newest first. It runs after the adapter is
        // attached so that onPostExecute has an adapter to notify.
        new SortFile(ListFileActivity.this).execute();
        mDialog = new Dialog(ListFileActivity.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.layout_dialog_order);
    }

    /**
     * Sorts activity.mFiles in place on a background thread, using the order code in mTypeSort,
     * then refreshes the adapter in onPostExecute on the UI thread. It holds a direct reference to
     * the activity for as long as the task runs.
     */
    public static final class SortFile extends AsyncTask<Void, Void, Void> {
        final ListFileActivity activity;

        public SortFile(ListFileActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            activity.mListFileAdapter.notifyDataSetChanged();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // With zero or one row there is nothing to order, but onPostExecute still runs and
                // notifies the adapter.
                if (activity.mFiles == null || activity.mFiles.size() <= 1) {
                    return null;
                }
                switch (activity.mTypeSort) {
                    case 3: { // date, oldest first
                        // Comparator.comparing and its relatives need API 24. Older releases
                        // sort the same list with a plain comparator in the same order; the
                        // cases that sort with a plain comparator need no such check.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            Collections.sort(activity.mFiles, (o1, o2) -> Long.compare(o1.getF_date_mod(), o2.getF_date_mod()));
                        } else {
                            Collections.sort(activity.mFiles, Comparator.comparingLong(ModelFile::getF_date_mod));
                        }
                        break;
                    }
                    case 1: { // name Z-A
                        // Swapping the arguments of compareTo gives descending order.
                        // String.compareTo compares character codes, so case matters: in A-Z order
                        // "Zeta" comes before "apple" because 'Z' is 90 and 'a' is 97.
                        Collections.sort(activity.mFiles, (o1, o2) -> {
                            String s1 = o1.getF_name();
                            String s2 = o2.getF_name();
                            return s2.compareTo(s1);
                        });
                        break;
                    }
                    case 0: { // name A-Z
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            Collections.sort(activity.mFiles, (o1, o2) -> o1.getF_name().compareTo(o2.getF_name()));
                        } else {
                            Collections.sort(activity.mFiles, Comparator.comparing(ModelFile::getF_name));
                        }
                        break;
                    }
                    case 4: { // size, small to large
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            Collections.sort(activity.mFiles, (o1, o2) -> Long.compare(o1.getF_size(), o2.getF_size()));
                        } else {
                            Collections.sort(activity.mFiles, Comparator.comparingLong(ModelFile::getF_size));
                        }
                        break;
                    }
                    case 5: { // size, large to small
                        // Swapped arguments give descending size, e.g. sizes 10 and 300 come out
                        // as 300, 10.
                        Collections.sort(activity.mFiles, (o1, o2) -> {
                            long s1 = o1.getF_size();
                            long s2 = o2.getF_size();
                            return Long.compare(s2, s1);
                        });
                        break;
                    }
                    case 2: { // date, newest first
                        // The larger modification time comes first, so the most recently modified
                        // file is at the top.
                        Collections.sort(activity.mFiles, (o1, o2) -> {
                            long s1 = o1.getF_date_mod();
                            long s2 = o2.getF_date_mod();
                            return Long.compare(s2, s1);
                        });
                        break;
                    }
                    // Any other code leaves the current order as it is.
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Maps the category key to a list held in AppCommon and returns that list object itself. Keys
     * are matched exactly and are case-sensitive.
     */
    private ArrayList<ModelFile> getListFileByType() {
        if (mType.equals("recent")) {
            return AppCommon.mFileRecents;
        } else if (mType.equals("pdf")) {
            return AppCommon.mFilePdfs;
        } else if (mType.equals("text")) {
            return AppCommon.mFileTexts;
        } else if (mType.equals("word")) {
            return AppCommon.mFileWords;
        } else if (mType.equals("excel")) {
            return AppCommon.mFileExcels;
        } else if (mType.equals("image")) {
            return AppCommon.mFileScreenshots;
        } else if (mType.equals("power_point")) {
            return AppCommon.mFilePowerpoints;
        } else if (mType.equals("favorite")) {
            return AppCommon.mFileFavorites;
        } else {
            // Covers "all" and every unrecognised key.
            return AppCommon.mFileAlls;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.list_menu, menu);
        mSearchAction = menu.findItem(R.id.action_search);
        searchView = (SearchView) mSearchAction.getActionView();

        // Every keystroke filters the rows. Returning false leaves the SearchView's default
        // handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                doSearch(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                doSearch(newText);
                return false;
            }
        });
        return true;
    }

    /**
     * A new dialog is built on every call. Picking a radio button applies that order at once and
     * closes the dialog.
     */
    private void showSortDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_sort_dialog);
        dialog.setCancelable(true);
        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.sortDateON:
                        mTypeSort = 3;
                        break;
                    case R.id.sortNameAZ:
                        mTypeSort = 0;
                        break;
                    case R.id.sortNameZA:
                        mTypeSort = 1;
                        break;
                    case R.id.sortSizeSL:
                        mTypeSort = 4;
                        break;
                    case R.id.sortSizeLS:
                        mTypeSort = 5;
                        break;
                    case R.id.sortDateNO:
                        mTypeSort = 2;
                        break;
                    default:
                        // An unknown id closes the dialog without changing the order or starting a
                        // sort.
                        dialog.dismiss();
                        return;
                }
                // The sort runs asynchronously, so the rows redraw when onPostExecute fires, after
                // the dialog has already closed.
                new SortFile(ListFileActivity.this).execute();
                recyclerView.requestLayout();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            handleMenuSearch();
        }
        if (item.getItemId() == R.id.sortList) {
            showSortDialog();
        }
        // Returns true for every item, so the event counts as handled even when neither id
        // matches.
        return true;
    }

    /**
     * Rebuilds mFiles from list as a case-insensitive substring match on the name, lowercased in
     * the default locale. For example, "REP" keeps "report.pdf". An empty query restores every row
     * in list's order, which SortFile has not changed, so an earlier sort is not kept.
     */
    void doSearch(String filterStr) {
        mFiles.clear();
        if (filterStr.isEmpty()) {
            mFiles.addAll(list);
        } else {
            for (ModelFile m : list) {
                if (m.getF_name().toLowerCase().contains(filterStr.toLowerCase())) {
                    mFiles.add(m);
                }
            }
        }
        mListFileAdapter.notifyDataSetChanged();
        recyclerView.requestLayout();
    }

    /**
     * Toggles between showing and hiding the search entry, keyboard and icon. The null checks let
     * the toggle go ahead without a framework action bar, and it still moves the keyboard, resets
     * the icon and flips the flag.
     */
    private void handleMenuSearch() {
        ActionBar action = getActionBar(); //get the actionbar

        actionBar = getActionBar();


        if (isSearchOpened) { //test if the search is open

            if (action != null) {
                action.setDisplayShowCustomEnabled(false); //disable a custom view inside the actionbar
                action.setDisplayShowTitleEnabled(true); //show the title in the action bar
            }

            //hides the keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // searchView and mSearchAction are set in onCreateOptionsMenu, so this needs the
            // options menu to have been created first.
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

            //add the search icon in the action bar
            mSearchAction.setIcon(getResources().getDrawable(R.drawable.baseline_search_white_36));

            isSearchOpened = false;
        } else { //open the search entry

            if (action != null) {
                action.setDisplayShowCustomEnabled(true); //enable it to display a
                // custom view in the action bar.
                action.setDisplayShowTitleEnabled(false); //hide the title
            }

            InputMethodManager keyboard = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);

            //set the search icon
            mSearchAction.setIcon(getResources().getDrawable(R.drawable.baseline_search_white_36));

            isSearchOpened = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, without calling the superclass handler.
        finish();
    }
}
