// Stand-in for com.tougee.recorderview (AudioRecordView), which no reachable registry serves:
// a mic button - hold to record, release to send, slide away to cancel; the Callback does the recording.
package com.tougee.recorderview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class AudioRecordView extends FrameLayout {

    public interface Callback {
        /** Asked on each press; recording starts only when it answers true. */
        boolean isReady();

        void onRecordStart();

        /** The button was released (or the timeout was reached): the recording is to be sent. */
        void onRecordEnd();

        /** The finger slid away from the button: the recording is to be thrown away. */
        void onRecordCancel();
    }

    private static final int REQUEST_RECORD_AUDIO = 0x5EC0;
    /** How far (in dp) the finger must slide off the button to cancel. */
    private static final int CANCEL_DISTANCE_DP = 80;

    private Activity activity;
    private Callback callback;
    private int timeoutSeconds = 60;
    private boolean recording = false;
    private float downX;
    private float downY;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (recording) finishRecording(false);
        }
    };

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageView mic = new ImageView(context);
        mic.setImageResource(android.R.drawable.ic_btn_speak_now);
        mic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(mic, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setClickable(true);
    }

    /** Used to ask for the RECORD_AUDIO permission when it is missing. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** A recording ends by itself (as if released) after this many seconds. */
    public void setTimeoutSeconds(int seconds) {
        timeoutSeconds = seconds;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    float limit = CANCEL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                    if (dx * dx + dy * dy > limit * limit) finishRecording(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (recording) finishRecording(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (recording) finishRecording(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecording() {
        if (callback == null) return;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (activity != null) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            }
            return;
        }
        if (!callback.isReady()) return;
        recording = true;
        setPressed(true);
        setScaleX(1.3f);
        setScaleY(1.3f);
        callback.onRecordStart();
        long delayMs = timeoutSeconds * 1000L;
        if (delayMs > 0) postDelayed(timeout, delayMs);
    }

    private void finishRecording(boolean cancel) {
        recording = false;
        removeCallbacks(timeout);
        setPressed(false);
        setScaleX(1f);
        setScaleY(1f);
        if (cancel) callback.onRecordCancel();
        else callback.onRecordEnd();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recording still running when the view goes away is thrown away.
        if (recording) finishRecording(true);
        super.onDetachedFromWindow();
    }
}
