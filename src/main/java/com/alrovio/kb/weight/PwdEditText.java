package com.alrovio.kb.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Payment password input: a row of six boxes, one per digit, that fill with a dot as digits are
 * typed. It takes digits only, at most six, and shows none of them; getText() returns the digits
 * typed as with any EditText.
 */
public class PwdEditText extends EditText {

    private static final int PWD_LENGTH = 6;
    private static final int BORDER_COLOR = Color.parseColor("#CCCCCC");

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mDensity;
    private boolean mReady;

    public PwdEditText(Context context) {
        super(context);
        init(context);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mDensity);
        mBorderPaint.setColor(BORDER_COLOR);
        mDotPaint.setStyle(Paint.Style.FILL);
        mReady = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a wrap_content height the boxes are square.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = getMeasuredWidth() / PWD_LENGTH;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), Math.max(height, getSuggestedMinimumHeight()));
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are always added or removed at the end.
        if (mReady && getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The digits themselves are never drawn, only the boxes and a dot per digit.
        float half = mBorderPaint.getStrokeWidth() / 2f;
        float boxWidth = (getWidth() - 2 * half) / PWD_LENGTH;
        float top = half;
        float bottom = getHeight() - half;
        mRect.set(half, top, getWidth() - half, bottom);
        canvas.drawRoundRect(mRect, 4 * mDensity, 4 * mDensity, mBorderPaint);
        for (int i = 1; i < PWD_LENGTH; i++) {
            float x = half + i * boxWidth;
            canvas.drawLine(x, top, x, bottom, mBorderPaint);
        }
        // The dots take the text colour of the layout.
        mDotPaint.setColor(getCurrentTextColor());
        int typed = getText() == null ? 0 : getText().length();
        float radius = Math.min(boxWidth, bottom - top) / 8f;
        float cy = (top + bottom) / 2f;
        for (int i = 0; i < typed && i < PWD_LENGTH; i++) {
            canvas.drawCircle(half + i * boxWidth + boxWidth / 2f, cy, radius, mDotPaint);
        }
    }
}
