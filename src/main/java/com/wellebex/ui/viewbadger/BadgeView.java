/*
 * Text view styled as a red oval with centred white text, at least 8 dp each way. The target
 * constructor attaches it top-end with FrameLayout.LayoutParams. A ViewGroup target takes it
 * directly. A plain target is swapped for a FrameLayout holding the target and the badge, at the
 * same index and with the same layout params. The badge starts hidden; show and hide toggle
 * visibility, and the margin setters change the stored params and apply them again.
 */
package com.wellebex.ui.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Small red badge. With a target it sits in the target's top right corner: inside the target
 * when that is a layout, else in a frame put in the target's place.
 */
public class BadgeView extends AppCompatTextView {

    /**
     * Null when the badge is made without a target, which turns the margin setters into no-ops.
     */
    private FrameLayout.LayoutParams params;

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setGravity(Gravity.CENTER);
        int size = dip(8);
        setMinWidth(size);
        setMinHeight(size);
    }

    public BadgeView(Context context, View target) {
        this(context);
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        // A ViewGroup target takes the badge as its last child.
        if (target instanceof ViewGroup) {
            ((ViewGroup) target).addView(this, params);
        } else if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // Index and layout params are read before removal, so the frame takes the target's
            // exact slot and size.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(context);
            // The target gets default FrameLayout params here; its old params go to the frame.
            frame.addView(target);
            frame.addView(this, params);
            parent.addView(frame, index, targetParams);
        }
        setVisibility(View.GONE);
    }

    public void setHorizontalMargin(int margin, boolean inDip) {
        if (params != null) {
            // With inDip the value is read as dp, e.g. 4 becomes 12 px at density 3.
            params.rightMargin = inDip ? dip(margin) : margin;
            applyParams();
        }
    }

    public void setVerticalMargin(int margin, boolean inDip) {
        if (params != null) {
            params.topMargin = inDip ? dip(margin) : margin;
            applyParams();
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void applyParams() {
        ViewGroup.LayoutParams current = getLayoutParams();
        // If the parent replaced the params with its own MarginLayoutParams, the margins are
        // copied into those so the parent's params type is kept; otherwise the stored params are
        // set.
        if (current instanceof ViewGroup.MarginLayoutParams && current != params) {
            ((ViewGroup.MarginLayoutParams) current).setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
            setLayoutParams(current);
        } else {
            setLayoutParams(params);
        }
    }

    private int dip(int value) {
        // The cast truncates, so 1 dp at density 1.5 gives 1 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
