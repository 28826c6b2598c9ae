package com.github.barteksc.pdfviewer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

/**
 * Stand-in for the PDF viewer view, drawn with the platform's PdfRenderer (Android 5 and later;
 * before that nothing is drawn). One page is shown at a time, fitted into the view; a fling
 * (up/down, or left/right with swipeHorizontal) turns to the next or previous page. The
 * configurator keeps the chain the app calls; the options this simple view has no use for
 * (double tap, snapping, spacing, annotations) are accepted and left out.
 */
public class PDFView extends View {
    private static final String TAG = "PDFView";

    private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer mRenderer;
    private int mPageCount;
    private int mCurrentPage;
    private boolean mSwipeHorizontal;
    private OnDrawListener mOnDrawListener;
    private OnPageChangeListener mOnPageChangeListener;

    private Bitmap mPageBitmap;
    private int mBitmapPage = -1;
    private final Rect mPageRect = new Rect();
    private final GestureDetector mGestureDetector;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return mPageCount > 0;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float velocity = mSwipeHorizontal ? velocityX : velocityY;
                float across = mSwipeHorizontal ? velocityY : velocityX;
                if (Math.abs(velocity) < Math.abs(across)) {
                    return false;
                }
                return showPage(velocity < 0 ? mCurrentPage + 1 : mCurrentPage - 1);
            }
        });
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    private void open(Uri uri, int defaultPage, OnLoadCompleteListener onLoad) {
        recycle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                mFileDescriptor = getContext().getContentResolver().openFileDescriptor(uri, "r");
                mRenderer = openRenderer(mFileDescriptor);
                mPageCount = mRenderer.getPageCount();
            } catch (Throwable e) {
                Log.e(TAG, "cannot open " + uri, e);
                recycle();
            }
        }
        if (mPageCount > 0) {
            mCurrentPage = Math.max(0, Math.min(defaultPage, mPageCount - 1));
            if (onLoad != null) {
                onLoad.loadComplete(mPageCount);
            }
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChanged(mCurrentPage, mPageCount);
            }
        }
        invalidate();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static PdfRenderer openRenderer(ParcelFileDescriptor fd) throws java.io.IOException {
        return new PdfRenderer(fd);
    }

    private boolean showPage(int page) {
        if (page < 0 || page >= mPageCount || page == mCurrentPage) {
            return false;
        }
        mCurrentPage = page;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageChanged(mCurrentPage, mPageCount);
        }
        invalidate();
        return true;
    }

    /** Renders the current page to fit the view, keeping its proportions. */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean renderPage() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mRenderer == null || width <= 0 || height <= 0) {
            return false;
        }
        PdfRenderer.Page page = mRenderer.openPage(mCurrentPage);
        try {
            float scale = Math.min(width / (float) page.getWidth(), height / (float) page.getHeight());
            int w = Math.max(1, Math.round(page.getWidth() * scale));
            int h = Math.max(1, Math.round(page.getHeight() * scale));
            if (mPageBitmap == null || mPageBitmap.getWidth() != w || mPageBitmap.getHeight() != h) {
                if (mPageBitmap != null) {
                    mPageBitmap.recycle();
                }
                mPageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            mPageBitmap.eraseColor(Color.WHITE);
            page.render(mPageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            int left = getPaddingLeft() + (width - w) / 2;
            int top = getPaddingTop() + (height - h) / 2;
            mPageRect.set(left, top, left + w, top + h);
            mBitmapPage = mCurrentPage;
            return true;
        } finally {
            page.close();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBitmapPage = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageCount == 0) {
            return;
        }
        if (mBitmapPage != mCurrentPage || mPageBitmap == null) {
            try {
                if (!renderPage()) {
                    return;
                }
            } catch (Throwable e) {
                Log.e(TAG, "cannot draw page " + mCurrentPage, e);
                return;
            }
        }
        canvas.drawBitmap(mPageBitmap, null, mPageRect, null);
        if (mOnDrawListener != null) {
            int save = canvas.save();
            canvas.translate(mPageRect.left, mPageRect.top);
            mOnDrawListener.onLayerDrawn(canvas, mPageRect.width(), mPageRect.height(), mCurrentPage);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private void recycle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mRenderer != null) {
            mRenderer.close();
        }
        mRenderer = null;
        if (mFileDescriptor != null) {
            try {
                mFileDescriptor.close();
            } catch (Exception ignored) {
            }
            mFileDescriptor = null;
        }
        if (mPageBitmap != null) {
            mPageBitmap.recycle();
            mPageBitmap = null;
        }
        mBitmapPage = -1;
        mPageCount = 0;
        mCurrentPage = 0;
    }

    /**
     * Collects the options for one document; load() opens it and shows defaultPage.
     */
    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        private boolean swipeHorizontal;
        private OnDrawListener onDrawListener;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            this.onDrawListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            this.swipeHorizontal = horizontal;
            return this;
        }

        public Configurator pageSnap(boolean snap) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageFling(boolean fling) {
            return this;
        }

        public void load() {
            mSwipeHorizontal = swipeHorizontal;
            mOnDrawListener = onDrawListener;
            mOnPageChangeListener = onPageChangeListener;
            open(uri, defaultPage, onLoadCompleteListener);
        }
    }
}
