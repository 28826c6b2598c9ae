package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the older PDF view. The app only places it in a layout and never loads a document
 * into it, so it is a plain empty view.
 */
public class PDFView extends View {

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
