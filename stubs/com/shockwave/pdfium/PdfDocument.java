// Stand-in for pdfium-android's class PdfDocument, backed by PDFBox; drawing is not rebuilt.
package com.shockwave.pdfium;

import android.graphics.RectF;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfDocument {

    final PDDocument document;

    PdfDocument(PDDocument document) {
        this.document = document;
    }

    /** Document information; PDFView only passes it on. */
    public static class Meta {
    }

    /** Outline entry; named by PDFView's getTableOfContents, never built here. */
    public static class Bookmark {
    }

    /** Link area of a page; getPageLinks returns none. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
