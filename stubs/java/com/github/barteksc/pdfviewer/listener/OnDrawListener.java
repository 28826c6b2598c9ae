package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

/**
 * Stand-in for the PDF view's draw callback: called after a page is drawn, with the canvas
 * placed at the page's top left and the page's drawn size.
 */
public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
