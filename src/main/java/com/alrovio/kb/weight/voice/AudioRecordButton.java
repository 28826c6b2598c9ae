package com.alrovio.kb.weight.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.alrovio.kb.R;

import java.io.File;
import java.util.UUID;

/**
 * Hold-to-talk button of the visit log. A long press starts recording (with MediaRecorder, AAC in
 * an .m4a file under the app's files); lifting the finger stops it and hands the length in seconds
 * and the file path to the AudioFinishRecorderListener. Sliding the finger up off the button and
 * lifting it there throws the recording away. A recording shorter than a second, a failed one or
 * a plain tap is reported with a null path. Recording stops by itself after 60 seconds. Nothing
 * is recorded until setHasRecordPromission(true) says the record permission was granted.
 */
public class AudioRecordButton extends Button {

    private static final String TAG = "AudioRecordButton";
    private static final long MIN_RECORD_MS = 1000;
    private static final long MAX_RECORD_MS = 60 * 1000;
    private static final int CANCEL_DISTANCE_DP = 50;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_WANT_CANCEL = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mHasRecordPermission;
    private AudioFinishRecorderListener mListener;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    private int mState = STATE_NORMAL;
    private boolean mTouching;
    private boolean mLongPressed;

    public interface AudioFinishRecorderListener {
        /**
         * seconds is the recorded length; filePath is null when nothing usable was recorded.
         */
        void onFinished(float seconds, String filePath);
    }

    private final Runnable mMaxLengthReached = new Runnable() {
        @Override
        public void run() {
            if (mRecorder != null) {
                finishRecording(false);
            }
        }
    };

    public AudioRecordButton(Context context) {
        super(context);
        init();
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        changeState(STATE_NORMAL);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mLongPressed = true;
                if (mHasRecordPermission && mTouching && mRecorder == null) {
                    startRecording();
                }
                return true;
            }
        });
    }

    public void setHasRecordPromission(boolean hasRecordPermission) {
        mHasRecordPermission = hasRecordPermission;
        if (!hasRecordPermission && mRecorder != null) {
            finishRecording(true);
        }
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                mLongPressed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRecorder != null) {
                    int state = isOutside(event) ? STATE_WANT_CANCEL : STATE_RECORDING;
                    if (state != mState) {
                        changeState(state);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mTouching = false;
                if (mRecorder != null) {
                    finishRecording(isOutside(event));
                } else if (!mLongPressed && mHasRecordPermission && mListener != null) {
                    // Tapped without holding: nothing was recorded.
                    mListener.onFinished(0, null);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                if (mRecorder != null) {
                    finishRecording(true);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Outside means left of, right of, or well above the button.
     */
    private boolean isOutside(MotionEvent event) {
        float cancelDistance = CANCEL_DISTANCE_DP * getResources().getDisplayMetrics().density;
        float x = event.getX();
        float y = event.getY();
        return x < 0 || x > getWidth() || y < -cancelDistance || y > getHeight() + cancelDistance;
    }

    private void startRecording() {
        File dir = getContext().getExternalFilesDir("voice");
        if (dir == null) {
            dir = new File(getContext().getFilesDir(), "voice");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
        }
        mFile = new File(dir, UUID.randomUUID().toString() + ".m4a");
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(mFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "cannot record", e);
            recorder.release();
            deleteFile();
            if (mListener != null) {
                mListener.onFinished(0, null);
            }
            return;
        }
        mRecorder = recorder;
        mStartTime = SystemClock.elapsedRealtime();
        changeState(STATE_RECORDING);
        mHandler.postDelayed(mMaxLengthReached, MAX_RECORD_MS);
    }

    /**
     * Stops the recorder and reports the file, or deletes it when cancel is true or the recording
     * is unusable.
     */
    private void finishRecording(boolean cancel) {
        mHandler.removeCallbacks(mMaxLengthReached);
        long length = SystemClock.elapsedRealtime() - mStartTime;
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no audio data was received, e.g. right after start.
            Log.e(TAG, "stop failed", e);
            ok = false;
        }
        mRecorder.release();
        mRecorder = null;
        changeState(STATE_NORMAL);

        if (cancel) {
            deleteFile();
            return;
        }
        float seconds = Math.min(length, MAX_RECORD_MS) / 1000f;
        if (!ok || length < MIN_RECORD_MS || mFile == null || !mFile.exists()) {
            deleteFile();
            if (mListener != null) {
                mListener.onFinished(seconds, null);
            }
            return;
        }
        if (mListener != null) {
            mListener.onFinished(seconds, mFile.getAbsolutePath());
        }
    }

    private void deleteFile() {
        if (mFile != null && mFile.exists() && !mFile.delete()) {
            Log.e(TAG, "cannot delete " + mFile);
        }
        mFile = null;
    }

    private void changeState(int state) {
        mState = state;
        switch (state) {
            case STATE_RECORDING:
                setText(R.string.weight_record_release);
                break;
            case STATE_WANT_CANCEL:
                setText(R.string.weight_record_cancel);
                break;
            default:
                setText(R.string.weight_record_hold);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mRecorder != null) {
            finishRecording(true);
        }
        super.onDetachedFromWindow();
    }
}
