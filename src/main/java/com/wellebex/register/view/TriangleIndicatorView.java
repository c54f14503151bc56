/*
 * Draws a filled triangle, 16 by 8 dp converted to pixels, pointing up or down in a settable
 * colour that starts as a white resource. The view sets its own layout params to the triangle's
 * size.
 */
package com.wellebex.register.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.register.R;

/**
 * 指示三角符号
 */
public class TriangleIndicatorView extends View {

    private boolean pointingUp = true;
    private int color;

    private int width = 16;
    private int height = 8;

    public TriangleIndicatorView(Context context) {
        super(context);
        color = getResources().getColor(R.color.wellebex_app_color_100_white);
        // Converts the dp defaults to pixels once; e.g. at density 3 the triangle is 48 by 24 px,
        // the values getRealWidth and getRealHeight return.
        width = px(getContext(), width);
        height = px(getContext(), height);
    }

    public TriangleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = getResources().getColor(R.color.wellebex_app_color_100_white);
        width = px(getContext(), width);
        height = px(getContext(), height);
    }

    private int px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取三角形高度（像素）
     */
    public int getRealHeight() {
        return height;
    }

    /**
     * 获取三角形宽度（像素）
     */
    public int getRealWidth() {
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor( color);
        Path path = new Path();
        
        // Up: apex at the top centre and base along the bottom edge. Down: base along the top edge
        // and apex at the bottom centre.
        if ( pointingUp) {
            path.moveTo(width / 2, 0); // 此点为多边形的起点
            path.lineTo(0, height);
            path.lineTo(width, height);
        } else {
            path.moveTo(0, 0); // 此点为多边形的起点
            path.lineTo(width, 0);
            path.lineTo(width / 2, height);
        }
        
        path.close(); // 使这些点构成封闭的多边形
        
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        //布局尺寸与三角形尺寸一致
        ViewGroup.LayoutParams params = getLayoutParams();
        // Writing the params here does not trigger a new layout by itself; the sizes apply on the
        // next layout pass.
        params.height = this.height;
        params.width = this.width;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setOrientation(boolean pointingUp) {
        // Unlike setColor this does not invalidate, so the new direction shows only at the next
        // redraw.
        this.pointingUp = pointingUp;
    }
}
