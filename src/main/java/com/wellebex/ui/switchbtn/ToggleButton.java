/*
 * Custom view that draws an on/off switch whose whole state is one boolean; each state change
 * calls invalidate, so onDraw repaints the track colour and the knob position. A click runs
 * toggle, which goes to toggleOn or toggleOff; these set the state and then call the listener with
 * the new value. The setToggle methods change the state without calling the listener.
 */
package com.wellebex.ui.switchbtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a knob. A click toggles it; toggleOn/toggleOff/
 * toggle tell the listener, setToggleOn/setToggleOff only change the state.
 */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggleChanged(boolean on);
    }

    /**
     * Adds no methods; setOnToggleChanged accepts either interface.
     */
    public interface OnToggleChangedListener extends OnToggleChanged {
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean toggleOn;
    /**
     * Null means no one is told; only toggleOn and toggleOff read it.
     */
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void toggle() {
        if (toggleOn) {
            toggleOff();
        } else {
            toggleOn();
        }
    }

    public void toggleOn() {
        setToggleOn();
        if (listener != null) {
            listener.onToggleChanged(true);
        }
    }

    public void toggleOff() {
        setToggleOff();
        if (listener != null) {
            listener.onToggleChanged(false);
        }
    }

    public void setToggleOn() {
        setToggleOn(false);
    }

    /** animate: no animation is drawn, the knob moves at once. */
    public void setToggleOn(boolean animate) {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        setToggleOff(false);
    }

    /** animate: no animation is drawn, the knob moves at once. */
    public void setToggleOff(boolean animate) {
        toggleOn = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50x30 dp converted with the screen density, e.g. 150x90 px at density 3;
        // resolveSize lets an exact or smaller parent spec win.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Track height is the view height, capped at half the width; the track width is 5/3 of
        // that height. E.g. a 150x90 view gives h = min(90, 75) = 75 and w = 125, so the track
        // spans x 25..150 and y 7.5..82.5, right-aligned.
        float h = Math.min(getHeight(), getWidth() / 2f);
        float w = 5 * h / 3;
        float left = getWidth() - w;
        float top = (getHeight() - h) / 2;
        rect.set(left, top, left + w, top + h);
        paint.setColor(toggleOn ? 0xFF4EBB7F : 0xFFE1E1E1);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob sits at the right end when on and at the left end when off. Its radius is 2 px
        // less than half the track height, so a rim of track shows around it.
        canvas.drawCircle(toggleOn ? left + w - h / 2 : left + h / 2, top + h / 2, h / 2 - 2, paint);
    }
}
