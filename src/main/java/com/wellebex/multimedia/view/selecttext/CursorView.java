package com.wellebex.multimedia.view.selecttext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag handle at the start or end of a text selection: a dot hanging below the line, on the left
 * of the selection for the start handle.
 */
public class CursorView extends View {

    public interface OnCursorTouchListener {
        boolean onCursorTouch(boolean isStart, View view, MotionEvent event);
    }

    private static final int SIZE_DP = 20;
    private final boolean isStart;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCursorTouchListener listener;

    public CursorView(Context context, boolean isStart) {
        super(context);
        this.isStart = isStart;
        paint.setColor(0xFF3D8BF2);
        int size = getFixWidth();
        setLayoutParams(new android.widget.FrameLayout.LayoutParams(size, size));
    }

    /** Width of a handle in pixels; the start handle sits this far left of its point. */
    public static int getFixWidth() {
        return (int) (SIZE_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    public void setOnCursorTouchListener(OnCursorTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getWidth() / 2f;
        canvas.drawCircle(r, r, r, paint);
        canvas.drawRect(isStart ? r : 0, 0, isStart ? getWidth() : r, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return listener != null ? listener.onCursorTouch(isStart, this, event) : super.onTouchEvent(event);
    }
}
