/*
 * Draws a column of 27 index entries that share the view's height equally, and turns touch
 * positions into entries by the same division. letterHeight feeds both onDraw and onTouchEvent, so
 * the hit rows match the drawn rows. mChoose is shared state between the two: touch handling sets
 * it through choose and clears it on lift, and onDraw highlights it. choose reports an entry only
 * when it differs from mChoose.
 */
package com.alrovio.kb.weight.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z index bar at the right of the sorted lists, with "#" last for names that do not start with
 * a letter (the same sort letters as SortModel). Touching or sliding over a letter reports it to
 * the OnTouchingLetterChangedListener once per letter and shows it large in the TextView given to
 * setTextView; lifting the finger hides that TextView again.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int COLOR_NORMAL = Color.parseColor("#888888");
    private static final int COLOR_TOUCHED = Color.parseColor("#2196F3");
    private static final int COLOR_PRESSED_BG = Color.parseColor("#22000000");
    private static final int MAX_TEXT_SP = 12;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    /**
     * Index into LETTERS of the highlighted entry; -1 means no touch is in progress.
     */
    private int mChoose = -1;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * The TextView (usually centred over the list and hidden) that shows the touched letter.
     */
    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int wantedWidth = (int) (24 * density) + getPaddingLeft() + getPaddingRight();
        // Asks for 24dp of width and 16dp per entry, and resolveSize then lets the parent's spec
        // limit or override this.
        int wantedHeight = (int) (LETTERS.length * 16 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    /**
     * For example, a height of 432px with no padding gives 16px per entry, and a touch at y = 40
     * maps to index 2, "C".
     */
    private float letterHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = letterHeight();
        // A view with no usable height has nothing to draw.
        if (itemHeight <= 0) {
            return;
        }
        float maxText = MAX_TEXT_SP * getResources().getDisplayMetrics().scaledDensity;
        // Text is 12sp at most but shrinks to 80% of an entry's slot on short bars.
        mPaint.setTextSize(Math.min(maxText, itemHeight * 0.8f));
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // fm.top is negative and fm.bottom positive, so this baseline centres the glyph box
        // vertically in its slot.
        float baselineOffset = (itemHeight - fm.bottom - fm.top) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? COLOR_TOUCHED : COLOR_NORMAL);
            canvas.drawText(LETTERS[i], centerX, getPaddingTop() + i * itemHeight + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = letterHeight();
        // A touch below the last entry gives an index of 27 or more, which choose ignores.
        int index = itemHeight <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / itemHeight);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(COLOR_PRESSED_BG);
                choose(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                choose(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                // Resetting mChoose lets the next touch on the same letter report it again.
                mChoose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void choose(int index) {
        // The index == mChoose check stops a slide within one entry from reporting it again.
        if (index < 0 || index >= LETTERS.length || index == mChoose) {
            return;
        }
        mChoose = index;
        if (mListener != null) {
            mListener.onTouchingLetterChanged(LETTERS[index]);
        }
        if (mTextDialog != null) {
            mTextDialog.setText(LETTERS[index]);
            mTextDialog.setVisibility(View.VISIBLE);
        }
        invalidate();
    }
}
