package vn.edu.ez.office;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import vn.edu.ez.office.adapter.ModelFile;
import vn.edu.ez.office.utils.MyDB;

/** Shared set-up for the Robolectric tests: storage, documents written with POI and PDFBox, records. */
final class TestSupport {
    private TestSupport() {
    }

    /** The emulated external storage, with all-files access granted as on a device that allowed it. */
    static File storage() {
        // FileProvider caches its roots in a static map, which would keep an earlier test's storage.
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        return root;
    }

    /** Runs what is due on the main looper, advancing the clock by the given seconds. */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits for a background thread's work posted back to the main looper. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The item view at pos of a file list, laid out so that it can be clicked. */
    static View listItem(ListFileActivity list, int pos) {
        RecyclerView rv = list.findViewById(R.id.rvListFile);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The view and all views below it. */
    static List<View> all(View v) {
        List<View> out = new ArrayList<>(Collections.singletonList(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static <T extends View> T find(View v, Class<T> type) {
        return all(v).stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    /** The text of every TextView below v, a line each. */
    static String texts(View v) {
        return all(v).stream().filter(t -> t instanceof TextView).map(t -> ((TextView) t).getText() + "\n")
                .collect(Collectors.joining());
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Checks the chooser the activity started last: it shares a content Uri of the app's provider as type. */
    static void assertShared(Activity activity, String type) {
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(type, send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("vn.edu.ez.office.provider", stream.getAuthority());
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static File docx(File dir, String name, String text) throws IOException {
        try (XWPFDocument doc = new XWPFDocument()) {
            doc.createParagraph().createRun().setText(text);
            return save(dir, name, doc::write);
        }
    }

    static File xlsx(File dir, String name, String cell) throws IOException {
        try (XSSFWorkbook book = new XSSFWorkbook()) {
            book.createSheet("Sheet1").createRow(0).createCell(0).setCellValue(cell);
            return save(dir, name, book::write);
        }
    }

    static File pptx(File dir, String name, String text) throws IOException {
        try (XMLSlideShow show = new XMLSlideShow()) {
            XSLFTextBox box = show.createSlide().createTextBox();
            box.setText(text);
            return save(dir, name, show::write);
        }
    }

    static File txt(File dir, String name, String text) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** A PDF of the given number of pages, encrypted with the password when it is not null. */
    static File pdf(File dir, String name, int pages, String password) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                doc.addPage(new PDPage());
            }
            if (password != null) {
                doc.protect(new StandardProtectionPolicy(password, password, new AccessPermission()));
            }
            return save(dir, name, doc::save);
        }
    }

    /** Stores the file as the storage scan does and returns the record with its id. */
    static ModelFile record(File f) {
        MyDB db = new MyDB(RuntimeEnvironment.getApplication());
        String name = f.getName();
        long id = db.createRecord(MyDB.MAF_TABLE, new ModelFile(0, f.getAbsolutePath(), name,
                name.substring(name.lastIndexOf('.')), f.lastModified(), 0, f.length(), 0, 0, 0, 1));
        return db.getRecord(MyDB.MAF_TABLE, (int) id);
    }

    static ModelFile reload(ModelFile file) {
        return new MyDB(RuntimeEnvironment.getApplication()).getRecord(MyDB.MAF_TABLE, file.getId());
    }

    private interface Writer {
        void write(OutputStream out) throws IOException;
    }

    private static File save(File dir, String name, Writer writer) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (OutputStream out = new FileOutputStream(f)) {
            writer.write(out);
        }
        return f;
    }
}
