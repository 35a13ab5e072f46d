/*
 * Robolectric tests that drive ListFileActivity through its "type" extra, after assigning the
 * matching static AppCommon lists that the screen reads when it is built. Files are written under
 * a "Docs" folder in the test storage and stamped with times offset from the base T. TestSupport
 * turns them into stored records. Each test then reads the order and contents from the
 * RecyclerView's ListFileAdapter, clicks items, menu entries and dialog buttons, and checks the
 * reloaded records, toasts, dialogs and started intents. setUp makes AsyncTask work run inline and
 * resets AppCommon.countToShowInteAds, so each test starts from the same state.
 */
package vn.edu.ez.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import vn.edu.ez.office.adapter.ListFileAdapter;
import vn.edu.ez.office.adapter.ModelFile;
import vn.edu.ez.office.utils.AppCommon;

@RunWith(RobolectricTestRunner.class)
public class ListFileTest {
    /**
     * Fixed base time in milliseconds, so orders by date do not depend on when the test runs.
     * Offsets such as T + 100_000 place a file 100 seconds later.
     */
    private static final long T = 1_600_000_000_000L;
    private File dir;

    @Before
    public void setUp() {
        // Runs AsyncTask bodies on the calling thread, so the activity's background work is
        // already done when idle() drains the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // AppCommon fields are static, so each test sets this itself instead of inheriting a value
        // left by an earlier test.
        AppCommon.countToShowInteAds = 0;
        // The folder is not created here; the TestSupport file helpers are given it as the target
        // directory.
        dir = new File(TestSupport.storage(), "Docs");
    }

    /**
     * The modification time is set before the record is built, so the record sees this date; the
     * details test expects T formatted as dd/MM/yyyy.
     */
    private ModelFile rec(File f, long date) {
        f.setLastModified(date);
        return TestSupport.record(f);
    }

    /**
     * The content is size copies of "x", so the size sort compares these lengths: 20, 30 and 10
     * give the order c, a, b.
     */
    private File txt(String name, int size) throws IOException {
        return TestSupport.txt(dir, name, "x".repeat(size));
    }

    /**
     * Copies into an ArrayList because the list from Arrays.asList has a fixed size, and helpers
     * such as openFromList call clear and add on these lists.
     */
    private static ArrayList<ModelFile> list(ModelFile... files) {
        return new ArrayList<>(Arrays.asList(files));
    }

    private static ListFileActivity open(String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ListFileActivity.class).putExtra("type", type);
        // setup() takes the activity through create, start and resume before idle() runs whatever
        // it posted.
        ListFileActivity a = Robolectric.buildActivity(ListFileActivity.class, i).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the adapter's backing list rather than the bound views, so it reflects the current
     * sort or filter even for rows that are off screen.
     */
    private static List<String> names(ListFileActivity a) {
        return ((ListFileAdapter) rv(a).getAdapter()).getMFiles().stream().map(ModelFile::getF_name)
                .collect(Collectors.toList());
    }

    private static RecyclerView rv(ListFileActivity a) {
        return a.findViewById(R.id.rvListFile);
    }

    private static View item(ListFileActivity a, int pos) {
        return TestSupport.listItem(a, pos);
    }

    /** Opens the first item's more menu and picks the item with the given id from the popup. */
    private static void more(ListFileActivity a, int id) {
        item(a, 0).findViewById(R.id.btnMore).performClick();
        idle();
        // The popup opens as its own window, and the most recently added window view is last in
        // this list.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView lv = TestSupport.find(windows.get(windows.size() - 1), ListView.class);
        // Clicks every entry whose id matches; ids that no entry carries do nothing.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((MenuItem) lv.getAdapter().getItem(i)).getItemId() == id) {
                lv.performItemClick(null, i, 0);
            }
        }
        idle();
    }

    @Test
    public void categoryListsItsFilesNewestFirstUnderItsTitle() throws IOException {
        // Only "new.pdf" is the most recent, so newest first gives new then old. The docx appears
        // only in the "all" list.
        ModelFile old = rec(TestSupport.pdf(dir, "old.pdf", 1, null), T);
        ModelFile doc = rec(TestSupport.docx(dir, "mid.docx", "d"), T + 100_000);
        ModelFile recent = rec(TestSupport.pdf(dir, "new.pdf", 1, null), T + 200_000);
        AppCommon.mFilePdfs = list(old, recent);
        AppCommon.mFileAlls = list(old, doc, recent);
        // An empty word list drives the empty-state check below.
        AppCommon.mFileWords = new ArrayList<>();

        ListFileActivity a = open("pdf");
        assertEquals(Arrays.asList("new.pdf", "old.pdf"), names(a));
        assertEquals("new.pdf", ((TextView) item(a, 0).findViewById(R.id.tvName)).getText().toString());
        // The title is the type string, a space, then the "files" string, for example "pdf Files".
        assertEquals("pdf " + a.getString(R.string.files), a.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());

        // The "all" list mixes types and still sorts by date: mid.docx (T + 100 s) falls between
        // the two PDFs.
        assertEquals(Arrays.asList("new.pdf", "mid.docx", "old.pdf"), names(open("all")));

        ListFileActivity empty = open("word");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(0, names(empty).size());
    }

    @Test
    public void eachSortButtonOrdersTheList() throws IOException {
        // Sizes 20, 30, 10 and dates T, T + 300 s, T + 200 s. Newest to oldest therefore gives b,
        // c, a, and smallest to largest gives c, a, b.
        AppCommon.mFileAlls = list(rec(txt("a.txt", 20), T), rec(txt("b.txt", 30), T + 300_000),
                rec(txt("c.txt", 10), T + 200_000));
        ListFileActivity a = open("all");
        // ids and orders are paired by index; each expected string lists the base names in the
        // order that sort should show.
        int[] ids = {R.id.sortNameAZ, R.id.sortNameZA, R.id.sortDateNO, R.id.sortDateON, R.id.sortSizeSL, R.id.sortSizeLS};
        String[] orders = {"abc", "cba", "bca", "acb", "cab", "bac"};
        for (int i = 0; i < ids.length; i++) {
            // The sort dialog is reopened on every pass, because picking an option closes it
            // (checked below).
            a.onOptionsItemSelected(new RoboMenuItem(R.id.sortList));
            Dialog d = TestSupport.latestDialog();
            ((RadioButton) d.findViewById(ids[i])).performClick();
            idle();
            // Stripping ".txt" turns the three names into a string such as "bca" for a one-line
            // comparison.
            assertEquals(orders[i], String.join("", names(a)).replace(".txt", ""));
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void searchFiltersByNameIgnoringCase() throws IOException {
        AppCommon.mFileAlls = list(rec(txt("abc.txt", 1), T), rec(txt("xAbCy.txt", 1), T + 100_000),
                rec(txt("other.txt", 1), T + 200_000));
        ListFileActivity a = open("all");
        MenuBuilder menu = new MenuBuilder(a);
        a.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // "ABC" matches "abc" and the "AbC" inside "xAbCy" as a case-insensitive substring, and
        // not "other". Passing false means the query is typed but not submitted.
        search.setQuery("ABC", false);
        assertEquals(Arrays.asList("abc.txt", "xAbCy.txt"), names(a));
        // Clearing the query brings back all three files.
        search.setQuery("", false);
        assertEquals(3, names(a).size());
    }

    @Test
    public void starTogglesFavourite() throws IOException {
        ModelFile f = rec(txt("a.txt", 1), T);
        AppCommon.mFileAlls = list(f);
        ListFileActivity a = open("all");
        ImageView star = item(a, 0).findViewById(R.id.imgFavorite);

        // Each click flips the stored love flag between 1 and 0. getCreatedFromResId shows which
        // drawable resource the star now holds.
        star.performClick();
        assertEquals(1, TestSupport.reload(f).getF_love());
        assertEquals(R.drawable.ic_favourite_active, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertEquals(0, TestSupport.reload(f).getF_love());
        assertEquals(R.drawable.ic_favourite_inactive, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detailsAndShareFromTheMoreMenu() throws IOException {
        ModelFile f = rec(TestSupport.docx(dir, "a.docx", "d"), T);
        AppCommon.mFileAlls = list(f);
        ListFileActivity a = open("all");

        more(a, R.id.mnuDetail);
        // Collects all the text in the details dialog, so each assertion below can look for its
        // line, and a failure prints the whole text.
        String details = TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView());
        assertTrue(details, details.contains("Path: " + f.getF_path()));
        assertTrue(details, details.contains("Size: " + AppCommon.bytesToHuman(f.getF_size())));
        assertTrue(details, details.contains(DateFormat.format("dd/MM/yyyy", new Date(T))));
        assertTrue(details, details.contains("Page Viewing: 1"));

        more(a, R.id.mnuShare);
        // The share intent must carry the Word OOXML MIME type that belongs to the .docx
        // extension.
        TestSupport.assertShared(a, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
    }

    /**
     * Types the new base name into the rename dialog's field and confirms it with the positive
     * button.
     */
    private static void rename(ListFileActivity a, String name) {
        more(a, R.id.mnuRename);
        AlertDialog d = (AlertDialog) TestSupport.latestDialog();
        TestSupport.find(d.getWindow().getDecorView(), EditText.class).setText(name);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void renameKeepsTheExtensionAndRefusesAnExistingName() throws IOException {
        File old = TestSupport.docx(dir, "a.docx", "d");
        ModelFile f = rec(old, T);
        File taken = TestSupport.docx(dir, "c.docx", "c");
        AppCommon.mFileAlls = list(f);
        ListFileActivity a = open("all");

        // Typing "b" gives "b.docx": the extension is kept, the file on disk moves, and the
        // record's name and path follow it.
        rename(a, "b");
        File renamed = new File(dir, "b.docx");
        assertTrue(renamed.exists());
        assertFalse(old.exists());
        assertEquals("b.docx", TestSupport.reload(f).getF_name());
        assertEquals(renamed.getAbsolutePath(), TestSupport.reload(f).getF_path());

        // "c.docx" already exists, so the rename is refused with a toast, and both files and the
        // record stay as they were.
        rename(a, "c");
        assertEquals("File with the same name already exist!", ShadowToast.getTextOfLatestToast());
        assertTrue(renamed.exists());
        assertTrue(taken.exists());
        assertEquals("b.docx", TestSupport.reload(f).getF_name());
    }

    @Test
    public void openingMarksRecentAndStartsTheViewer() throws IOException {
        // One file of each supported type, with later dates further down, so the list shows them
        // in the order e, d, c, b, a.
        AppCommon.mFileAlls = list(rec(TestSupport.pdf(dir, "a.pdf", 1, null), T),
                rec(TestSupport.docx(dir, "b.docx", "b"), T + 100_000),
                rec(TestSupport.xlsx(dir, "c.xlsx", "c"), T + 200_000),
                rec(TestSupport.pptx(dir, "d.pptx", "d"), T + 300_000),
                rec(TestSupport.txt(dir, "e.txt", "e"), T + 400_000));
        ListFileActivity a = open("all");
        List<ModelFile> shown = new ArrayList<>(((ListFileAdapter) rv(a).getAdapter()).getMFiles());
        for (int i = 0; i < shown.size(); i++) {
            ModelFile f = shown.get(i);
            // Reset before every click as well, because opening a file may change the counter.
            AppCommon.countToShowInteAds = 0;
            item(a, i).performClick();
            Intent next = TestSupport.nextStarted(a);
            // Only ".pdf" goes to FullPdfActivity; docx, xlsx, pptx and txt all open in
            // ReadDocActivity.
            Class<?> viewer = f.getF_name().endsWith(".pdf") ? FullPdfActivity.class : ReadDocActivity.class;
            assertEquals(f.getF_name(), viewer.getName(), next.getComponent().getClassName());
            // The viewer finds the record through its id in the "fid" extra; -1 stands for the
            // extra being missing.
            assertEquals(f.getId(), next.getIntExtra("fid", -1));
            ModelFile saved = TestSupport.reload(f);
            // Opening marks the record as recent and stamps a positive access time.
            assertEquals(1, saved.getF_recent());
            assertTrue(saved.getF_date_acc() > 0);
        }

        // An upper-case extension opens its viewer; an unlisted one opens nothing, not the last file.
        ModelFile upper = rec(TestSupport.pdf(dir, "F.PDF", 1, null), T);
        // Calls showFile directly with a record that is not in the list, to test how the extension
        // is matched.
        a.showFile(upper);
        Intent next = TestSupport.nextStarted(a);
        assertEquals(FullPdfActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(upper.getId(), next.getIntExtra("fid", -1));
        // ".mytxt" matches no viewer, so no activity starts and the opening-error toast appears
        // instead.
        a.showFile(rec(txt("g.mytxt", 1), T));
        assertNull(TestSupport.nextStarted(a));
        assertEquals(a.getString(R.string.file_opening_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenshotViewerShowsTheImageAndCloses() throws IOException {
        // The PNG is written directly rather than through a helper, so the folder has to exist
        // first.
        dir.mkdirs();
        File png = new File(dir, "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 7 by 5 bitmap, so a width of 7 in the viewer shows that this same image was
            // decoded.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The "image" type lists AppCommon.mFileScreenshots.
        AppCommon.mFileScreenshots = list(TestSupport.record(png));
        ListFileActivity list = open("image");
        item(list, 0).performClick();
        Intent i = TestSupport.nextStarted(list);
        // Builds the viewer from the intent the list started, the way it would be launched on a
        // device.
        ScreenShotViewerActivity a = Robolectric.buildActivity(ScreenShotViewerActivity.class, i).setup().get();

        ImageView image = a.findViewById(R.id.cropImageView);
        assertEquals(7, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        a.findViewById(R.id.imgClose).performClick();
        assertTrue(a.isFinishing());
    }
}
