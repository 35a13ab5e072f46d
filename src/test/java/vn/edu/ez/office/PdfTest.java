/*
 * Tests the PDF screens: FullPdfActivity as reached from the PDF list, PdfActivity given a content
 * Uri as a "furix" extra or as ACTION_VIEW data, and Images2Pdf started from the home screen's
 * FAB. Test PDFs come from TestSupport.pdf with three pages and an optional password. Helpers open
 * each viewer, run the posted decode results, press bottom-bar items and answer the latest dialog.
 * setUp clears both activities' static password fields, so a password accepted in one test is not
 * carried into the next. Images2Pdf's output is read back with PDFBox, because the test's
 * PdfDocument writes its pages through PDFBox.
 */
package vn.edu.ez.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomappbar.BottomAppBar;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import vn.edu.ez.office.adapter.ModelFile;
import vn.edu.ez.office.utils.AppCommon;
import vn.edu.ez.office.utils.MyDB;

@RunWith(RobolectricTestRunner.class)
public class PdfTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File dir;

    @Before
    public void setUp() {
        // PDFs sit directly in the storage root here, not in a subfolder.
        dir = TestSupport.storage();
        // Both viewers keep the last password in a static field; clearing it makes encrypted files
        // prompt again.
        FullPdfActivity.PDF_PASSWORD = null;
        PdfActivity.PDF_PASSWORD = null;
        AppCommon.countToShowInteAds = 0;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // PDFView decodes on the calling thread
    }

    /** Opens the record from the PDF list as the app does; the viewer gets the list's Intent. */
    private FullPdfActivity open(ModelFile rec) {
        AppCommon.mFilePdfs.clear();
        AppCommon.mFilePdfs.add(rec);
        ListFileActivity list = Robolectric.buildActivity(ListFileActivity.class,
                new Intent(app, ListFileActivity.class).putExtra("type", "pdf")).setup().get();
        // Calls showFile rather than clicking a row, so the intent is built the way the list
        // builds it.
        list.showFile(rec);
        return Robolectric.buildActivity(FullPdfActivity.class, TestSupport.nextStarted(list)).setup().get();
    }

    /** Runs what PDFView's decoding task posted back; every test PDF has three pages. */
    private static PDFView loaded(PDFView v) {
        TestSupport.idle(1);
        assertEquals(3, v.getPageCount());
        return v;
    }

    private static void item(Activity a, int id) {
        ((BottomAppBar) a.findViewById(R.id.bottomAppBar)).getMenu().performIdentifierAction(id, 0);
        TestSupport.idle(1);
    }

    /** Types into the latest dialog's field and presses its positive button. */
    private static AlertDialog answer(String text) {
        AlertDialog d = (AlertDialog) TestSupport.latestDialog();
        TestSupport.find(d.getWindow().getDecorView(), EditText.class).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(1);
        return d;
    }

    @Test
    public void fullPdfOpensAtStoredPageAndSavesPageAndFavourite() throws Exception {
        ModelFile rec = TestSupport.record(TestSupport.pdf(dir, "a.pdf", 3, null));
        // Stores page 1 before opening, and the viewer is expected to open there; page numbers are
        // zero-based.
        rec.setF_page_view(1);
        new MyDB(app).updateRecord(MyDB.MAF_TABLE, rec);
        FullPdfActivity a = open(rec);
        PDFView v = loaded(a.pdfView);
        assertEquals("a.pdf", a.getSupportActionBar().getTitle());
        assertEquals(1, v.getCurrentPage());
        // Jumping to page 2, pressing the favourite FAB and going back must store page 2 and a
        // love flag of 1.
        v.jumpTo(2);
        a.findViewById(R.id.fab).performClick();
        a.onBackPressed();
        assertEquals(2, TestSupport.reload(rec).getF_page_view());
        assertEquals(1, TestSupport.reload(rec).getF_love());
        assertTrue(a.isFinishing());

        // Without a record there is no page to save, and back still closes the viewer.
        FullPdfActivity none = Robolectric.buildActivity(FullPdfActivity.class).setup().get();
        none.onBackPressed();
        assertTrue(none.isFinishing());
    }

    @Test
    public void goToPageTakesOneBasedNumbersInRange() throws Exception {
        FullPdfActivity a = open(TestSupport.record(TestSupport.pdf(dir, "a.pdf", 3, null)));
        PDFView v = loaded(a.pdfView);
        // The out-of-range toast is the prompt text followed by the page count, which is 3 for
        // these PDFs.
        String range = a.getString(R.string.enter_page_num) + 3;
        item(a, R.id.go_to_page);
        // The dialog takes one-based numbers, so typing 3 gives the zero-based pageNumber 2.
        answer("3");
        assertEquals(2, a.pageNumber);
        // 0 and 4 fall outside 1 to 3. Each shows exactly one toast and leaves the viewer on page
        // 2.
        for (String bad : new String[]{"0", "4"}) {
            int toasts = ShadowToast.shownToastCount();
            item(a, R.id.go_to_page);
            answer(bad);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(range, ShadowToast.getTextOfLatestToast());
            assertEquals(2, v.getCurrentPage());
        }
        item(a, R.id.go_to_page);
        // An empty answer leaves pageNumber at 0.
        answer("");
        assertEquals(0, a.pageNumber);

        // PdfActivity's dialog passes the typed page less one too.
        PdfActivity p = Robolectric.buildActivity(PdfActivity.class,
                new Intent(app, PdfActivity.class).putExtra("furix", provided("b.pdf"))).setup().get();
        PDFView pv = loaded(p.pdfView);
        item(p, R.id.go_to_page);
        answer("3");
        // As in FullPdfActivity, typing 3 shows page 2 and typing 1 shows page 0.
        assertEquals(2, pv.getCurrentPage());
        item(p, R.id.go_to_page);
        answer("1");
        assertEquals(0, pv.getCurrentPage());
    }

    @Test
    public void encryptedPdfAsksForPasswordUntilRight() throws Exception {
        FullPdfActivity a = open(TestSupport.record(TestSupport.pdf(dir, "s.pdf", 3, "secret")));
        // A wrong password shows the wrong-password toast, and a new prompt replaces the answered
        // one.
        AlertDialog first = answerTitle(a, "wrong");
        assertNotSame(first, TestSupport.latestDialog());
        assertEquals(a.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        answerTitle(a, "secret");
        assertEquals(3, loaded(a.pdfView).getPageCount());

        // A content Uri from the app's FileProvider authority, like the ones other apps hand in.
        Uri uri = FileProvider.getUriForFile(app, "vn.edu.ez.office.provider", TestSupport.pdf(dir, "t.pdf", 3, "secret"));
        PdfActivity p = Robolectric.buildActivity(PdfActivity.class,
                new Intent(app, PdfActivity.class).putExtra("furix", uri)).setup().get();
        // Lets the failed unprotected load post its password prompt before the prompt is answered.
        TestSupport.idle(1);
        answerTitle(p, "secret");
        assertEquals(3, loaded(p.pdfView).getPageCount());
    }

    /** Checks that the latest dialog is the password prompt with a masked field, and answers it. */
    private static AlertDialog answerTitle(Activity a, String password) {
        AlertDialog d = (AlertDialog) TestSupport.latestDialog();
        // The AppCompat dialog's own title view holds the title, so it is read from there.
        TextView title = d.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(a.getString(R.string.protected_pdf), title.getText().toString());
        EditText field = TestSupport.find(d.getWindow().getDecorView(), EditText.class);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        return answer(password);
    }

    /** PDFView has no getter for its night mode. */
    private static boolean night(PDFView v) throws Exception {
        // Reflection on the private field "nightMode"; this breaks if the library renames it.
        java.lang.reflect.Field f = PDFView.class.getDeclaredField("nightMode");
        f.setAccessible(true);
        return f.getBoolean(v);
    }

    @Test
    public void nightModeAndOrientationKeepThePage() throws Exception {
        FullPdfActivity a = open(TestSupport.record(TestSupport.pdf(dir, "a.pdf", 3, null)));
        PDFView v = loaded(a.pdfView);
        v.jumpTo(2);
        // Night mode turns on without moving away from page 2.
        item(a, R.id.dark_mode);
        assertTrue(night(v));
        assertEquals(2, v.getCurrentPage());
        // Changing orientation reloads the document, hence the second loaded(v). Afterwards pages
        // swipe horizontally, night mode stays on, and the page is still 2.
        item(a, R.id.orientation);
        loaded(v);
        assertFalse(v.isSwipeVertical());
        assertTrue(night(v));
        assertEquals(2, v.getCurrentPage());
    }

    private Uri provided(String name) throws Exception {
        return FileProvider.getUriForFile(app, "vn.edu.ez.office.provider", TestSupport.pdf(dir, name, 3, null));
    }

    @Test
    public void pdfActivityOpensContentUriAndGoesHome() throws Exception {
        Uri uri = provided("b.pdf");
        // The same file opened both ways PdfActivity accepts: as the "furix" extra and as
        // ACTION_VIEW data.
        for (Intent i : new Intent[]{new Intent(app, PdfActivity.class).putExtra("furix", uri),
                new Intent(Intent.ACTION_VIEW, uri, app, PdfActivity.class)}) {
            PdfActivity p = Robolectric.buildActivity(PdfActivity.class, i).setup().get();
            loaded(p.pdfView);
            assertEquals("b.pdf", p.getSupportActionBar().getTitle());
            // Going back from PdfActivity starts HomeActivity and finishes itself.
            p.onBackPressed();
            assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted(p).getComponent().getClassName());
            assertTrue(p.isFinishing());
        }
    }

    private Uri png(String name, int colour) throws Exception {
        File f = new File(dir, name);
        // A 4 by 4 bitmap filled with one colour, so any pixel of the rendered page shows that
        // colour.
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Starts Images2Pdf with the Intent that the home screen's FAB starts and answers its picker. */
    private Images2Pdf picked(int result, Intent data) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.fabImages2Pdf).performClick();
        Intent started = TestSupport.nextStarted(home);
        assertEquals(Images2Pdf.class.getName(), started.getComponent().getClassName());
        Images2Pdf a = Robolectric.buildActivity(Images2Pdf.class, started).setup().get();
        // Answers the picker intent that Images2Pdf started as soon as it was created.
        shadowOf(a).receiveResult(TestSupport.nextStarted(a), result, data);
        return a;
    }

    @Test
    public void images2PdfSavesOnePagePerPickedImageAndFinishesOnCancel() throws Exception {
        // A single pick arrives as the result's data Uri and gives one grid entry.
        Images2Pdf a = picked(Activity.RESULT_OK, new Intent().setData(png("1.png", Color.RED)));
        assertEquals(1, ((GridView) a.findViewById(R.id.image_grid)).getAdapter().getCount());
        int[] colours = {Color.RED, Color.BLUE};
        // Several picks arrive as ClipData. Writing "1.png" again with RED keeps it in line with
        // colours[0].
        ClipData clip = ClipData.newRawUri("", png("1.png", colours[0]));
        clip.addItem(new ClipData.Item(png("2.png", colours[1])));
        // A file that is no image is left out; the host decodes it to nothing, as a device does.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        clip.addItem(new ClipData.Item(Uri.fromFile(TestSupport.txt(dir, "3.png", "not an image"))));
        Intent many = new Intent();
        many.setClipData(clip);
        a = picked(Activity.RESULT_OK, many);
        // Two grid entries for three picked files: the text file is dropped.
        assertEquals(2, ((GridView) a.findViewById(R.id.image_grid)).getAdapter().getCount());

        a.findViewById(R.id.button_create_pdf).performClick();
        Intent save = TestSupport.nextStarted(a);
        // Saving asks for a place through ACTION_CREATE_DOCUMENT for a PDF, with a suggested name
        // ending in "-imgs.pdf".
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.getAction());
        assertEquals("application/pdf", save.getType());
        assertTrue(save.getStringExtra(Intent.EXTRA_TITLE).endsWith("-imgs.pdf"));
        File out = new File(dir, "out.pdf");
        // Returning a file Uri makes the activity write the PDF there.
        shadowOf(a).receiveResult(save, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        try (PDDocument pdf = Loader.loadPDF(out)) {
            assertEquals(2, pdf.getNumberOfPages());
            PDFRenderer renderer = new PDFRenderer(pdf);
            for (int i = 0; i < colours.length; i++) {
                PDRectangle box = pdf.getPage(i).getMediaBox();
                // Each picked image gets its own page of 300 by 300 points.
                assertEquals(300, box.getWidth(), 0);
                assertEquals(300, box.getHeight(), 0);
                // The centre of a 300-point page, which lies inside the drawn image.
                int middle = renderer.renderImage(i).getRGB(150, 150);
                // The app draws each image through a JPEG of quality 70.
                for (int shift : new int[]{16, 8, 0}) {
                    // The shifts 16, 8 and 0 pick out red, green and blue. For Color.RED
                    // (0xFFFF0000) the red channel must come out between 243 and 255, and green
                    // and blue between 0 and 12.
                    assertEquals((colours[i] >> shift) & 0xFF, (middle >> shift) & 0xFF, 12);
                }
            }
        }
        assertEquals(a.getString(R.string.pdf_created_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // A cancelled picker ends the activity without listing anything.
        assertTrue(picked(Activity.RESULT_CANCELED, null).isFinishing());
    }
}
