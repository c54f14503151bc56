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
 * blocked. t: animation, v: duration (ms), u: background colour ({@link a_2}), B: text colour,
 * y: dismiss listener, A: text, w: gravity offsets, E: show, n: the text view, a(): cancel all.
 */
public class SuperToast {

    public enum Animations {FADE, FLYIN, SCALE, POPUP}

    /** Background colours: a black (the default), h white. */
    public static class a_2 {
        public static final int a = 0xE6333333;
        public static final int h = 0xF2FFFFFF;
    }

    /** Told when the toast has left the screen. */
    public interface e_2 {
        void onDismiss(View view);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final Context context;
    private final TextView textView;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private int duration = 2000;
    private e_2 dismissListener;

    public SuperToast(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        textView = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad * 2, pad, pad * 2, pad);
        textView.setGravity(Gravity.CENTER);
        u(a_2.a);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.type = context instanceof android.app.Activity ? WindowManager.LayoutParams.TYPE_APPLICATION
                : WindowManager.LayoutParams.TYPE_TOAST;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.y = pad * 6;
    }

    /** Cancels every SuperToast on screen. */
    public static void a() {
        for (SuperToast toast : SuperToastManager.getInstance().showing()) {
            toast.dismiss();
        }
    }

    public void t(Animations animations) {
        params.windowAnimations = animations == Animations.FADE ? android.R.style.Animation_Toast
                : android.R.style.Animation_Dialog;
    }

    public void v(int duration) {
        this.duration = duration;
    }

    public void u(int backgroundColor) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        textView.setBackground(background);
    }

    public void B(int textColor) {
        textView.setTextColor(textColor);
    }

    public TextView n() {
        return textView;
    }

    public void y(e_2 listener) {
        dismissListener = listener;
    }

    public void A(CharSequence text) {
        textView.setText(text);
    }

    /** Places the toast at the top with the given offsets: y from the top, x from the left. */
    public void w(int top, int bottom, int left) {
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.y = top;
        params.x = left;
        textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(),
                textView.getPaddingBottom() + bottom);
    }

    public boolean isShowing() {
        return textView.getParent() != null;
    }

    public void E() {
        try {
            windowManager.addView(textView, params);
        } catch (RuntimeException e) {
            return;
        }
        SuperToastManager.getInstance().add(this);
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
        SuperToastManager.getInstance().remove(this);
        if (dismissListener != null) {
            dismissListener.onDismiss(textView);
        }
    }
}
