/*
 * Stand-in for PDFium (com.github.mhiew:pdfium-android), the PDF viewer's native renderer, which is
 * built for Android alone: only the members android-pdf-viewer calls, with the work handed to
 * Apache PDFBox.
 */
package com.shockwave.pdfium.util;

/**
 * Unlike PDFium's SizeF, equals isn't overridden, so equal sizes differ.
 */
public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
