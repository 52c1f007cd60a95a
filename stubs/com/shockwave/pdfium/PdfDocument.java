/*
 * Stand-in for PDFium (com.github.mhiew:pdfium-android), the PDF viewer's native renderer, which is
 * built for Android alone: only the members android-pdf-viewer calls, with the work handed to
 * Apache PDFBox.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfDocument {
    final PDDocument document;
    final PDFRenderer renderer;

    PdfDocument(PDDocument document) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
    }

    /** The document's metadata; this stand-in reports none. */
    public static class Meta {
    }

    /** An entry of the table of contents; this stand-in reports none. */
    public static class Bookmark {
    }

    /** A link on a page; this stand-in reports none. */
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
