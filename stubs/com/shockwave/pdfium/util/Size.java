/*
 * Stand-in for PDFium (com.github.mhiew:pdfium-android), the PDF viewer's native renderer, which is
 * built for Android alone: only the members android-pdf-viewer calls, with the work handed to
 * Apache PDFBox.
 */
package com.shockwave.pdfium.util;

/**
 * Unlike PDFium's Size, equals isn't overridden, so equal sizes differ.
 */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
