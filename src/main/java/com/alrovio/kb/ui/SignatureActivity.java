/*
 * Shows a finger-drawn signature pad and returns the picture to the caller. SignView is built in
 * code and added to the fl_sign frame, and the clear and confirm buttons call into it. Each stroke
 * is built in a Path while the finger moves and is painted onto an offscreen bitmap when the
 * finger lifts, so the bitmap holds only finished strokes and onDraw lays the live path over it.
 * Confirm checks isSigned, encodes the bitmap with Base64Util (JPEG, quality 80) and finishes with
 * the result.
 */
package com.alrovio.kb.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.utils.Base64Util;
import com.alrovio.kb.utils.ToastUtils;

/**
 * Handwritten signature pad for the certification page. The user signs with a finger; "确定"
 * returns the signature as a Base64 image under "img" (result code RESULT_OK), which the web page
 * receives through its callback. Back returns nothing.
 */
public class SignatureActivity extends BaseActivity implements View.OnClickListener {

    private SignView mSignView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_signature);
    }

    @Override
    protected void initView() {
        mContext = this;
        TextView mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        LinearLayout mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        FrameLayout mFlSign = (FrameLayout) findViewById(R.id.fl_sign);
        mTvTitle.setText("签名");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // The view fills the frame, so its bitmap size comes from fl_sign's layout and exists only
        // after onSizeChanged reports a positive size.
        mSignView = new SignView(mContext);
        mFlSign.addView(mSignView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_clear:
                mSignView.clear();
                break;
            case R.id.tv_confirm:
                // A single tap also counts as signed, because ACTION_UP alone sets the flag.
                if (!mSignView.isSigned()) {
                    ToastUtils.showToast(mContext, "请先签名");
                    return;
                }
                Intent intent = new Intent();
                // getBitmap hands over the view's own bitmap, so it is encoded here, before
                // finish.
                intent.putExtra("img", Base64Util.BitmaptoBase64(mSignView.getBitmap()));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Drawing surface: black strokes on a white bitmap of the view's size, so the image has no
     * transparent parts whatever format it is encoded in.
     */
    private static class SignView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private Bitmap mBitmap;
        private Canvas mCanvas;
        private boolean mSigned = false;
        private float mLastX, mLastY;

        SignView(Context context) {
            super(context);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke width is 6 dp in pixels; at density 3 that gives 18 px.
            mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        }

        /**
         * A size change (e.g. rotation) starts a fresh white page.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A zero width or height keeps the previous bitmap, if there is one.
            if (w > 0 && h > 0) {
                mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                mCanvas = new Canvas(mBitmap);
                mCanvas.drawColor(Color.WHITE);
                mSigned = false;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Before the first layout there is no bitmap, so only the live path is drawn.
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, 0, 0, null);
            }
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Earlier strokes already live in the bitmap, so the path holds only the
                    // current stroke.
                    mPath.reset();
                    mPath.moveTo(x, y);
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Smooths the stroke through the midpoints of the touch samples.
                    mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    // This closes the gap between the last midpoint reached by quadTo and the
                    // point where the finger lifted.
                    mPath.lineTo(x, y);
                    // Without a canvas the stroke is lost, but isSigned still reports false
                    // because it also requires the bitmap.
                    if (mCanvas != null) {
                        mCanvas.drawPath(mPath, mPaint);
                    }
                    // The path is reset because the stroke is now in the bitmap, and onDraw would
                    // otherwise paint it twice.
                    mPath.reset();
                    mSigned = true;
                    break;
                default:
                    // Other actions, such as ACTION_CANCEL, are not consumed and skip the redraw;
                    // the unfinished path stays until the next ACTION_DOWN resets it.
                    return false;
            }
            invalidate();
            return true;
        }

        void clear() {
            mPath.reset();
            if (mCanvas != null) {
                // Painting white over the whole bitmap erases the strokes while keeping its size,
                // so no new bitmap is needed.
                mCanvas.drawColor(Color.WHITE);
            }
            mSigned = false;
            invalidate();
        }

        boolean isSigned() {
            return mSigned && mBitmap != null;
        }

        Bitmap getBitmap() {
            return mBitmap;
        }
    }
}
