/*
 * Centered AlertDialog that shows a hint text and, when built with animated true, a frame
 * animation; the flag picks the layout in onCreate. Text given before onCreate is held in message
 * and applied once the hint view exists. show starts the animation and cancel stops it, and both
 * do so only after onCreate has found the image view.
 */
package com.wellebex.base.wigdet;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.base.R;

/**
 * When animated is set, the view found by wellebexAnimProBar must hold an AnimationDrawable: it is
 * started on show and stopped on cancel.
 */
public class ProgressInfoDialog extends AlertDialog {
    /**
     * Package-private and set only by the three-argument constructor, so the one-argument
     * constructor leaves it false.
     */
    boolean animated;

    private ImageView animView;
    private TextView hintView;

    private String message;

    public ProgressInfoDialog(Context context) {
        super(context);
    }

    /**
     * Before onCreate hintView is null, so the text is stored. Afterwards a non-null text goes
     * straight to the view, while null overwrites the stored message and leaves the shown text as
     * it is.
     */
    public void setMessage(String msg) {
        if (hintView != null && msg != null) {
            hintView.setText(msg);
        } else {
            this.message = msg;
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // animView stays null until onCreate, so cancelling a dialog that was never created skips
        // the stop.
        if (animated && animView != null) {
            ((AnimationDrawable) animView.getDrawable()).stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(animated ? R.layout.wellebex_dialog_animation_probarinfo : R.layout.wellebex_dialog_probarinfo);
        setCanceledOnTouchOutside(false);
        // Color 0 is fully transparent, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.CENTER);
        hintView = (TextView) findViewById(R.id.wellebexTvHint);
        setMessage(message);
        if (animated) {
            animView = (ImageView) findViewById(R.id.wellebexAnimProBar);
            // Only the animated layout hides the hint when the message is null or empty; the plain
            // layout always keeps its visibility.
            hintView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();
        if (animated && animView != null) {
            ((AnimationDrawable) animView.getDrawable()).start();
        }
    }

    public ProgressInfoDialog(Context context, int theme, boolean animated) {
        super(context, theme);
        this.animated = animated;
    }
}
