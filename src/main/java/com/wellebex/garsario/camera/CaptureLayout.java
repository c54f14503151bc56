/*
 * A bottom bar built in code for a camera screen; it turns touches on its round button into
 * picture, record and zoom events for a CaptureListener. A press schedules recording after
 * LONG_PRESS on a main-thread handler. A release before then takes a picture, and a recording that
 * has started stops on release or when the duration runs out. After a long enough recording,
 * cancel and confirm replace the capture, left and right buttons and report to the TypeListener,
 * and resetCaptureLayout brings the first set back.
 */
package com.wellebex.garsario.camera;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.bitmap.CaptureListener;
import app.bitmap.ClickListener;
import app.bitmap.TypeListener;

/**
 * The bottom bar of the camera: a tip line, the capture button (tap: picture; hold: record up to the duration;
 * slide up while holding: zoom), the left/right buttons, and cancel/confirm once a result is shown.
 */
public class CaptureLayout extends FrameLayout {
    /** Button features: 257 picture only, 258 video only, 259 both. */
    public static final int ONLY_CAPTURE = 0x101;
    public static final int ONLY_RECORDER = 0x102;
    public static final int BOTH = 0x103;

    /**
     * Time in ms a press must be held before it becomes a recording.
     */
    private static final int LONG_PRESS = 500;
    /**
     * Recordings shorter than 1500 ms are reported as too short.
     */
    private static final int MIN_DURATION = 1500;

    /**
     * Uses the main looper, so both runnables run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView tipView;
    private final View captureButton;
    private final ImageView cancelButton;
    private final ImageView confirmButton;
    private final ImageView leftButton;
    private final ImageView rightButton;

    private CaptureListener captureListener;
    private TypeListener typeListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    /**
     * Longest recording in ms, 10 s by default, read when a recording starts.
     */
    private int duration = 10 * 1000;
    private int features = BOTH;
    private boolean recording;
    private boolean recordError;
    /**
     * Reset to zero on each press until recording starts, so a release can tell a tap from the end
     * of a recording.
     */
    private long recordStart;
    private float downY;

    /**
     * Fires after LONG_PRESS and also schedules the automatic stop after duration, for example
     * 10000 ms.
     */
    private final Runnable startRecord = new Runnable() {
        @Override
        public void run() {
            recording = true;
            recordStart = System.currentTimeMillis();
            startAlphaAnimation();
            if (captureListener != null) {
                captureListener.recordStart();
            }
            handler.postDelayed(stopRecord, duration);
        }
    };

    private final Runnable stopRecord = new Runnable() {
        @Override
        public void run() {
            stopRecording();
        }
    };

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and turned into pixels; at density 3, for example, the button is
        // 216 px.
        float dp = getResources().getDisplayMetrics().density;
        int button = (int) (72 * dp);
        int icon = (int) (48 * dp);
        setMinimumHeight((int) (150 * dp));

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke((int) (6 * dp), Color.LTGRAY);
        captureButton = new View(context);
        captureButton.setBackground(circle);
        addView(captureButton, new LayoutParams(button, button, Gravity.CENTER));

        cancelButton = iconView(context, android.R.drawable.ic_menu_revert, icon, Gravity.CENTER_VERTICAL | Gravity.START, (int) (40 * dp));
        confirmButton = iconView(context, android.R.drawable.ic_menu_save, icon, Gravity.CENTER_VERTICAL | Gravity.END, (int) (40 * dp));
        leftButton = iconView(context, android.R.drawable.arrow_down_float, icon, Gravity.CENTER_VERTICAL | Gravity.START, (int) (60 * dp));
        // The right button starts with no image, so resetCaptureLayout hides it until setIconSrc
        // gives it one.
        rightButton = iconView(context, 0, icon, Gravity.CENTER_VERTICAL | Gravity.END, (int) (60 * dp));

        captureButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true keeps the move and up events coming to this button.
                onCaptureTouch(event);
                return true;
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.cancel();
                }
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.confirm();
                }
            }
        });
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
            }
        });
        // Shows the capture set and hides cancel and confirm at the start.
        resetCaptureLayout();
    }

    private ImageView iconView(Context context, int res, int size, int gravity, int margin) {
        ImageView view = new ImageView(context);
        if (res != 0) {
            view.setImageResource(res);
        }
        LayoutParams lp = new LayoutParams(size, size, gravity);
        // Both margins are set, and the side given by the gravity decides which one takes effect.
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        addView(view, lp);
        return view;
    }

    private void onCaptureTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                recordStart = 0;
                // In photo-only mode recording is never scheduled.
                if (features != ONLY_CAPTURE) {
                    handler.postDelayed(startRecord, LONG_PRESS);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (recording && captureListener != null) {
                    // Sliding up gives a positive distance; for example, a press at 800 that is
                    // now at 680 gives 120.
                    captureListener.recordZoom(downY - event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release before LONG_PRESS cancels the pending start of recording.
                handler.removeCallbacks(startRecord);
                if (recording) {
                    stopRecording();
                } else if (recordStart == 0 && features != ONLY_RECORDER && event.getAction() == MotionEvent.ACTION_UP) {
                    // A picture needs three things: recording never started during this press,
                    // photos are allowed, and the event is a real release, not a cancel. After an
                    // automatic stop, recordStart is not zero, so lifting the finger takes no
                    // picture.
                    startAlphaAnimation();
                    if (captureListener != null) {
                        captureListener.takePictures();
                    }
                }
                break;
        }
    }

    /** Under MIN_DURATION a recording is too short; a failed one reports the error and resets. */
    private void stopRecording() {
        // Cancels the pending automatic stop. If recording is already false, as when the timer
        // stopped it and the finger then lifts, nothing more happens.
        handler.removeCallbacks(stopRecord);
        if (!recording) {
            return;
        }
        recording = false;
        long elapsed = System.currentTimeMillis() - recordStart;
        // Without a listener the stop is silent and the layout keeps its buttons.
        if (captureListener == null) {
            return;
        }
        // An error flag set by setRecordError takes priority over the length and is cleared once
        // reported.
        if (recordError) {
            recordError = false;
            captureListener.recordError();
            resetCaptureLayout();
        } else if (elapsed < MIN_DURATION) {
            // For example, 900 ms is short: the listener gets recordShort and the capture button
            // stays.
            captureListener.recordShort(elapsed);
        } else {
            // A recording that is kept brings in cancel and confirm.
            captureListener.recordEnd(elapsed);
            startTypeButtonAnimator();
        }
    }

    public void resetCaptureLayout() {
        captureButton.setVisibility(VISIBLE);
        leftButton.setVisibility(VISIBLE);
        // The right button is shown only if it has an image.
        rightButton.setVisibility(rightButton.getDrawable() != null ? VISIBLE : GONE);
        cancelButton.setVisibility(GONE);
        confirmButton.setVisibility(GONE);
    }

    public void startTypeButtonAnimator() {
        captureButton.setVisibility(GONE);
        leftButton.setVisibility(GONE);
        rightButton.setVisibility(GONE);
        cancelButton.setVisibility(VISIBLE);
        confirmButton.setVisibility(VISIBLE);
        // Both buttons fade in over 300 ms.
        ObjectAnimator.ofFloat(cancelButton, "alpha", 0f, 1f).setDuration(300).start();
        ObjectAnimator.ofFloat(confirmButton, "alpha", 0f, 1f).setDuration(300).start();
    }

    /** Fades the tip out once the user acts. */
    public void startAlphaAnimation() {
        // Starts from the current alpha, so a tip that is already fading does not jump.
        ObjectAnimator.ofFloat(tipView, "alpha", tipView.getAlpha(), 0f).setDuration(500).start();
    }

    public void setTextWithAnimation(String text) {
        tipView.setText(text);
        // Fades in, holds, then fades out across 2.5 s, about 833 ms per step.
        ObjectAnimator.ofFloat(tipView, "alpha", 0f, 1f, 1f, 0f).setDuration(2500).start();
    }

    public void setTip(String tip) {
        tipView.setText(tip);
        // Shown at full opacity with no fade.
        tipView.setAlpha(1f);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setButtonFeatures(int features) {
        // Read at the next press.
        this.features = features;
    }

    public void setIconSrc(int leftIconRes, int rightIconRes) {
        // A left id of zero keeps the current icon; the right icon is cleared first, so zero
        // removes it.
        if (leftIconRes != 0) {
            leftButton.setImageResource(leftIconRes);
        }
        rightButton.setImageDrawable(null);
        if (rightIconRes != 0) {
            rightButton.setImageResource(rightIconRes);
        }
        // Refreshes visibility for the new right icon.
        resetCaptureLayout();
    }

    public void setRecordError(boolean recordError) {
        // Read and cleared by the next stopRecording.
        this.recordError = recordError;
    }

    public void setCaptureLisenter(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void setTypeLisenter(TypeListener typeListener) {
        this.typeListener = typeListener;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(ClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }
}
