// Stand-in for the host's android.graphics.pdf.PdfDocument, whose native half Robolectric, Android's
// host here, does not implement. Registered for every run in robolectric.properties. Only what
// Images2Pdf calls: pages record the bitmaps drawn on them, and writeTo writes them as a real PDF
// through PDFBox.
package vn.edu.ez.office;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<PdfDocument.Page> pages = new ArrayList<>();

    /** Robolectric's canvas draws no pixels, so this one keeps each bitmap and where it goes. */
    private static final class RecordingCanvas extends Canvas {
        final List<Bitmap> bitmaps = new ArrayList<>();
        final List<Rect> destinations = new ArrayList<>();

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            bitmaps.add(bitmap);
            destinations.add(new Rect(dst));
        }
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) throws Exception {
        Constructor<PdfDocument.Page> constructor = PdfDocument.Page.class
                .getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        constructor.setAccessible(true);
        PdfDocument.Page page = constructor.newInstance(new RecordingCanvas(), pageInfo);
        pages.add(page);
        return page;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        try (PDDocument pdf = new PDDocument()) {
            for (PdfDocument.Page started : pages) {
                // finishPage leaves the page's canvas in place, so it still holds the drawn bitmaps.
                RecordingCanvas canvas = (RecordingCanvas) started.getCanvas();
                int height = started.getInfo().getPageHeight();
                PDPage page = new PDPage(new PDRectangle(started.getInfo().getPageWidth(), height));
                pdf.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    for (int b = 0; b < canvas.bitmaps.size(); b++) {
                        Bitmap bitmap = canvas.bitmaps.get(b);
                        Rect dst = canvas.destinations.get(b);
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();
                        int[] pixels = new int[w * h];
                        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                        image.setRGB(0, 0, w, h, pixels, 0, w);
                        // Android's y axis runs down from the top, PDF's runs up from the bottom.
                        content.drawImage(LosslessFactory.createFromImage(pdf, image),
                                dst.left, height - dst.bottom, dst.width(), dst.height());
                    }
                }
            }
            pdf.save(out);
        }
    }
}
