package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for the PDF view's load callback: the document is open and has nbPages pages.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
