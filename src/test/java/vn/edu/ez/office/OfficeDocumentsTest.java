/*
 * Tests that stored office files opened from ListFileActivity reach ReadDocActivity and show their
 * text, that unreadable or missing files end in an error dialog, and that the reader's menu
 * bookmarks and shares. openFromList does the whole path for one record: it lists only that record
 * under "all", clicks the item, builds ReadDocActivity from the started intent and waits until the
 * loading view is hidden. One test instead takes a .docx picked from HomeActivity's openFile menu
 * into Open2ReadActivity through a "furix" extra. The text checks read every TextView under the
 * reader's main frame.
 */
package vn.edu.ez.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

import vn.edu.ez.office.adapter.ModelFile;
import vn.edu.ez.office.utils.AppCommon;

@RunWith(RobolectricTestRunner.class)
public class OfficeDocumentsTest {
    @Test
    public void storedDocumentsOpenFromTheListWithTheirText() throws Exception {
        // Each file in this array is paired by index with the text it should show, from texts
        // below.
        File dir = new File(TestSupport.storage(), "Docs");
        File[] files = {TestSupport.docx(dir, "a.docx", "Word words"),
                TestSupport.xlsx(dir, "b.xlsx", "Cell value"),
                TestSupport.pptx(dir, "c.pptx", "Slide words"),
                TestSupport.txt(dir, "d.txt", "Plain words")};
        String[] texts = {"Word words", "Cell value", "Slide words", "Plain words"};
        for (int i = 0; i < files.length; i++) {
            ModelFile rec = TestSupport.record(files[i]);
            ReadDocActivity reader = openFromList(rec);
            // Reloads the record from the database to see what opening it stored.
            ModelFile stored = TestSupport.reload(rec);
            assertEquals(1, stored.getF_recent());
            assertTrue(stored.getF_date_acc() > 0);
            // The action bar shows the file name, extension included.
            assertEquals(files[i].getName(), reader.getSupportActionBar().getTitle());
            assertEquals(View.GONE, reader.findViewById(R.id.RRloading).getVisibility());
            // A substring check, since the frame may hold other text around the document's words;
            // the failure message names the file.
            assertTrue(files[i].getName(), shownText(reader).contains(texts[i]));
        }
    }

    @Test
    public void corruptAndMissingFilesEndInTheErrorDialog() throws Exception {
        File dir = new File(TestSupport.storage(), "Docs");
        // Plain text saved under a .docx name, so the reader fails to parse it.
        File corrupt = TestSupport.txt(dir, "bad.docx", "not a document");
        // The record is created while the file exists, then the file is deleted, so the record
        // points at a path that is gone.
        File missing = TestSupport.docx(dir, "gone.docx", "x");
        ModelFile missingRec = TestSupport.record(missing);
        missing.delete();
        for (ModelFile rec : new ModelFile[]{TestSupport.record(corrupt), missingRec}) {
            ReadDocActivity reader = openFromList(rec);
            assertEquals(View.GONE, reader.findViewById(R.id.RRloading).getVisibility());
            // After a failure, neither the loading view nor the page counter stays visible, and
            // nothing is added to the main frame.
            assertEquals(View.GONE, reader.findViewById(R.id.mPageCountView).getVisibility());
            assertEquals(0, ((ViewGroup) reader.findViewById(R.id.llmainframe)).getChildCount());
            android.app.AlertDialog dialog = (android.app.AlertDialog) TestSupport.latestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(reader.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
            assertEquals("This file can't be opened.", shadowOf(dialog).getMessage().toString());
            // Pressing OK must close the dialog once the queued work has run.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.idle(0);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void menuActionsBookmarkAndShare() throws Exception {
        File f = TestSupport.xlsx(TestSupport.storage(), "m.xlsx", "Menu words");
        ModelFile rec = TestSupport.record(f);
        ReadDocActivity reader = openFromList(rec);
        // Bookmarking from the reader sets the record's love flag to 1, like the list's star.
        reader.onOptionsItemSelected(new RoboMenuItem(R.id.bookmark_file));
        assertEquals(1, TestSupport.reload(rec).getF_love());
        reader.onOptionsItemSelected(new RoboMenuItem(R.id.share_file));
        TestSupport.assertShared(reader, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
    }

    @Test
    public void docxPickedOnHomeOpensInOpen2Read() throws Exception {
        File docx = TestSupport.docx(TestSupport.storage(), "picked.docx", "Picked words");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The openFile item starts a picker; receiveResult hands back a file Uri as if the user
        // had chosen it.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.openFile));
        Intent picker = TestSupport.nextStarted(home);
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(docx)));
        Intent next = TestSupport.nextStarted(home);
        assertEquals(Open2ReadActivity.class.getName(), next.getComponent().getClassName());
        // Open2ReadActivity receives the picked document through the "furix" extra rather than a
        // record id.
        assertTrue(next.hasExtra("furix"));
        Open2ReadActivity reader = Robolectric.buildActivity(Open2ReadActivity.class, next).setup().get();
        awaitOpen(reader);
        assertEquals("picked.docx", reader.getSupportActionBar().getTitle());
        assertTrue(shownText(reader).contains("Picked words"));
    }

    /** Lists the record alone under "all", clicks it and builds the reader from the started intent. */
    private static ReadDocActivity openFromList(ModelFile rec) throws InterruptedException {
        // Replaces the contents of the static list so the "all" screen shows only this record.
        AppCommon.mFileAlls.clear();
        AppCommon.mFileAlls.add(rec);
        AppCommon.countToShowInteAds = 0;
        ListFileActivity list = Robolectric.buildActivity(ListFileActivity.class,
                new Intent().putExtra("type", "all")).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvListFile);
        // Waits for the adapter to hold the one record before clicking its row.
        TestSupport.await(() -> rv.getAdapter().getItemCount() == 1);
        TestSupport.listItem(list, 0).performClick();
        Intent next = TestSupport.nextStarted(list);
        assertEquals(ReadDocActivity.class.getName(), next.getComponent().getClassName());
        ReadDocActivity reader = Robolectric.buildActivity(ReadDocActivity.class, next).setup().get();
        awaitOpen(reader);
        return reader;
    }

    private static void awaitOpen(ReadDocActivity reader) throws InterruptedException {
        // The loading view is hidden both after a successful render and after a failure, so this
        // wait ends in either case.
        TestSupport.await(() -> reader.findViewById(R.id.RRloading).getVisibility() == View.GONE);
    }

    private static String shownText(Activity a) {
        // Joins the text of every view under the reader's main frame.
        return TestSupport.texts(a.findViewById(R.id.llmainframe));
    }

}
