/*
 * Shows a short text message by adding a TextView straight to the window manager, then removes it
 * on the main thread after the set duration. show registers the toast with SuperToastManager, and
 * dismiss unregisters it and notifies the dismiss listener, which lets cancelAllSuperToasts reach
 * every toast on screen. Position, animation and the other window settings live in params and take
 * effect only at the next show.
 */
package com.wellebex.ui.supertoasts;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A toast drawn as a view in the window of its context, so it shows even where system toasts are
 * blocked.
 */
public class SuperToast {

    /**
     * Only FADE has its own window animation; the other three all use the dialog animation.
     */
    public enum Animations {FADE, FLYIN, SCALE, POPUP}

    /** Background colours: black (the default) and white. */
    public static class Background {
        public static final int BLACK = 0xE6333333;
        public static final int WHITE = 0xF2FFFFFF;
    }

    /** Told when the toast has left the screen. */
    public interface OnDismissListener {
        void onDismiss(View view);
    }

    /**
     * Timers run on the main looper, so the automatic dismiss happens on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final Context context;
    private final TextView textView;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private int duration = 2000;
    private OnDismissListener dismissListener;

    public SuperToast(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        textView = new TextView(context);
        // A padding unit of 12 dp in pixels, e.g. 24 px at density 2. The sides get twice this,
        // and the offset from the bottom is six times this.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad * 2, pad, pad * 2, pad);
        textView.setGravity(Gravity.CENTER);
        setBackground(Background.BLACK);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        // The toast takes no focus and no touches; touches pass through to what lies beneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // An activity context puts the toast in that activity's window, while any other context
        // asks for a toast window.
        params.type = context instanceof android.app.Activity ? WindowManager.LayoutParams.TYPE_APPLICATION
                : WindowManager.LayoutParams.TYPE_TOAST;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.y = pad * 6;
    }

    /** Cancels every SuperToast on screen. */
    public static void cancelAllSuperToasts() {
        for (SuperToast toast : SuperToastManager.getInstance().showing()) {
            toast.dismiss();
        }
    }

    public void setAnimations(Animations animations) {
        params.windowAnimations = animations == Animations.FADE ? android.R.style.Animation_Toast
                : android.R.style.Animation_Dialog;
    }

    /**
     * The delay in milliseconds before the automatic dismiss; 2000 by default.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setBackground(int backgroundColor) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        // Each call builds a new rounded background with 8 dp corners; the constructor sets the
        // black one.
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        textView.setBackground(background);
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /** Places the toast at the top with the given offsets: y from the top, x from the left. */
    public void placeAtTop(int top, int bottom, int left) {
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.y = top;
        params.x = left;
        // bottom is not a position but extra bottom padding, and it is added again on each call.
        textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(),
                textView.getPaddingBottom() + bottom);
    }

    public boolean isShowing() {
        // The view has a parent only while the window manager holds it, so this stays true until
        // dismiss removes it.
        return textView.getParent() != null;
    }

    public void show() {
        try {
            windowManager.addView(textView, params);
        } catch (RuntimeException e) {
            // If the window cannot take the view, nothing is registered or scheduled.
            return;
        }
        SuperToastManager.getInstance().add(this);
        // The delayed dismiss may find the toast already gone, such as after cancelAllSuperToasts;
        // dismiss then does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, duration);
    }

    void dismiss() {
        if (!isShowing()) {
            return;
        }
        try {
            windowManager.removeViewImmediate(textView); // as the platform's own toast leaves
        } catch (RuntimeException ignore) {
        }
        // The listener is told only after the view has been removed and the toast unregistered.
        SuperToastManager.getInstance().remove(this);
        if (dismissListener != null) {
            dismissListener.onDismiss(textView);
        }
    }
}
