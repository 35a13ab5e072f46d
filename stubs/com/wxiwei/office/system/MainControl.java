// Stand-in for the office reader engine's MainControl, the control that opens a document for its
// host frame. Laying out pages is not rebuilt: this one reads the document's text through Apache
// POI on a background thread and shows it in a scrolling text view. A file it can't read is reported
// to the frame, then, where the frame allows the error dialog, in a plain dialog with an OK button.
package com.wxiwei.office.system;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wxiwei.office.common.IOfficeToPicture;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Locale;

public class MainControl implements IControl {
    /** The code passed to IMainFrame.error when a file cannot be read. */
    public static final int ERROR_READ = 1;

    private final IMainFrame frame;
    private final ScrollView view;
    private final TextView textView;
    private IOfficeToPicture officeToPicture;

    public MainControl(IMainFrame frame) {
        this.frame = frame;
        view = new ScrollView(frame.getActivity());
        textView = new TextView(frame.getActivity());
        textView.setTextIsSelectable(true);
        view.addView(textView);
    }

    public void setOfficeToPicture(IOfficeToPicture officeToPicture) {
        this.officeToPicture = officeToPicture;
    }

    /**
     * Reads the file's text off the main thread, then on the main thread shows it and calls
     * frame.openFileFinish(), or calls frame.error(ERROR_READ) if it could not be read and then
     * shows the error dialog if frame.isPopUpErrorDlg() allows it.
     */
    public void openFile(String path) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String text = readText(new File(path), frame.getTXTDefaultEncode());
                main.post(() -> {
                    textView.setText(text);
                    frame.openFileFinish();
                });
            } catch (Throwable t) {
                main.post(() -> {
                    frame.error(ERROR_READ);
                    if (frame.isPopUpErrorDlg()) {
                        new AlertDialog.Builder(frame.getActivity())
                                .setTitle(frame.getAppName())
                                .setMessage("This file can't be opened.")
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    }
                });
            }
        }).start();
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * The text of a .doc/.docx, .xls/.xlsx (each sheet headed by its name, cells tab-separated,
     * rows on lines), .ppt/.pptx (slide by slide) or .txt file (in txtCharset, or UTF-8 when
     * that charset is unknown). Any other ending throws IllegalArgumentException.
     */
    public static String readText(File file, String txtCharset) throws Exception {
        String name = file.getName().toLowerCase(Locale.ROOT);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "doc":
                try (InputStream in = new FileInputStream(file);
                     WordExtractor extractor = new WordExtractor(new HWPFDocument(in))) {
                    return extractor.getText();
                }
            case "docx":
                try (InputStream in = new FileInputStream(file);
                     XWPFWordExtractor extractor = new XWPFWordExtractor(new XWPFDocument(in))) {
                    return extractor.getText();
                }
            case "xls":
            case "xlsx":
                return readCells(file);
            case "ppt":
            case "pptx":
                try (SlideShow<?, ?> show = SlideShowFactory.create(file, null, true)) {
                    return new SlideShowExtractor<>(show).getText();
                }
            case "txt":
                Charset charset = Charset.isSupported(txtCharset)
                        ? Charset.forName(txtCharset) : Charset.forName("UTF-8");
                return new String(Files.readAllBytes(file.toPath()), charset);
            default:
                throw new IllegalArgumentException("Unsupported file: " + file);
        }
    }

    private static String readCells(File file) throws Exception {
        StringBuilder sb = new StringBuilder();
        DataFormatter formatter = new DataFormatter();
        try (Workbook workbook = WorkbookFactory.create(file, null, true)) {
            FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
            for (Sheet sheet : workbook) {
                sb.append(sheet.getSheetName()).append('\n');
                for (Row row : sheet) {
                    // Blank cells keep their column, so the tabs line up.
                    for (int c = 0; c < row.getLastCellNum(); c++) {
                        Cell cell = row.getCell(c);
                        sb.append(c > 0 ? "\t" : "")
                                .append(formatter.formatCellValue(cell, evaluator));
                    }
                    sb.append('\n');
                }
                sb.append('\n');
            }
        }
        return sb.toString();
    }
}
