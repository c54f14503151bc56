/*
 * Draws a focus marker that starts hidden. The marker is a green square outline, a third of the
 * display width on each side, with a short tick pointing inward from the middle of each side.
 */
package com.wellebex.garsario.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The square focus indicator, a third of the screen width wide, drawn where the user touched.
 */
public class FoucsView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FoucsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so a 1080 px wide display always gives a 360 x
        // 360 view.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        // The outline is inset by 2 px, half the 4 px stroke, which keeps the line's outer edge
        // inside the view. Ticks run a tenth of the width inward, for example 36 px when w = 360.
        canvas.drawRect(2, 2, w - 2, w - 2, paint);
        canvas.drawLine(w / 2f, 2, w / 2f, w / 10f, paint);
        canvas.drawLine(w / 2f, w - 2, w / 2f, w - w / 10f, paint);
        canvas.drawLine(2, w / 2f, w / 10f, w / 2f, paint);
        canvas.drawLine(w - 2, w / 2f, w - w / 10f, w / 2f, paint);
    }
}
