/*
 * Builds a frame layout that paints a rounded-rectangle shadow as its background bitmap. The
 * radius and shadow color come from the ShadowCardView attributes. The radius serves as the corner
 * radius, the shadow blur radius and a uniform padding, which keeps children inside the shadow
 * margin. Each time the view changes to a positive size, onSizeChanged rebuilds the bitmap at the
 * view's full size and sets it as the background.
 */
package com.wellebex.homepage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.wellebex.homepage.R;

/**
 * 带阴影的layout
 */
public class ShadowLayout extends FrameLayout {

    /**
     * setRadius and setShadowColor only store values; the next background rebuild uses them, while
     * the padding stays as init set it.
     */
    protected float radius;
    private int shadowColor;
    /**
     * This stays true, so every positive size change redraws the shadow.
     */
    private boolean redrawOnSize = true;
    private boolean shadowPending = false;

    public ShadowLayout(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * 生成圆角矩形的shadow
     *
     * @param width        总宽度
     * @param height       总高度
     * @param cornerRadius 圆角矩形的半径
     * @param shadowRadius 阴影范围半径
     * @param dx           水平方向偏移
     * @param dy           垂直方向偏移
     * @param shadowColor  阴影颜色
     * @param fillColor    矩形区域的颜色
     */
    private Bitmap createShadowBitmap(int width, int height, float cornerRadius, float shadowRadius, float dx, float dy, int shadowColor, int fillColor) {
        // ARGB_8888 keeps the color channels as well as alpha.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The shape is inset by the shadow radius on every side so the blur fits inside the
        // bitmap; for example, 200x100 with radius 10 gives the rectangle from 10,10 to 190,90.
        RectF shapeRect = new RectF(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius);
        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // updateBackground passes a transparent fill, so only the shadow layer shows.
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        // The layout editor preview draws no shadow layer.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }

        // draw shadow
        canvas.drawRoundRect(shapeRect, cornerRadius, cornerRadius, shadowPaint);

        return output;
    }

    private TypedArray obtainStyledArray(Context context, AttributeSet attrs, int[] array) {
        return context.obtainStyledAttributes(attrs, array, 0, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = obtainStyledArray(context, attrs, R.styleable.ShadowCardView);

        if (typedArray == null) {
            return;
        }

        try {
            // Missing attributes give radius 0, which means no padding or shadow spread, and
            // shadowColor 0, a fully transparent color.
            radius = typedArray.getDimension(
                    R.styleable.ShadowCardView_radius, 0);
            shadowColor = typedArray.getColor(
                    R.styleable.ShadowCardView_shadowColor, 0x000000);
        } finally {
            typedArray.recycle();
        }
    }

    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        // Padding by the radius keeps children off the shadow band drawn around the rounded
        // rectangle; the cast truncates fractional pixels.
        setPadding((int) radius, (int) radius, (int) radius, (int) radius);
    }

    private void updateBackground(int w, int h) {
        Bitmap bmp = createShadowBitmap(w, h, radius, radius, 0, 0, shadowColor, Color.TRANSPARENT);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
        // setBackground is used only above API level 16; lower levels use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT <= 16) {
            //noinspection deprecation
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (shadowPending) {
            shadowPending = false;
            // Uses the laid-out size when a rebuild is still pending from an earlier pass.
            updateBackground(right - left, bottom - top);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Zero sizes are skipped because Bitmap.createBitmap rejects a width or height of 0.
        if (w > 0 && h > 0 && (getBackground() == null || redrawOnSize || shadowPending)) {
            shadowPending = false;
            updateBackground(w, h);
        }
    }


    @Override
    protected int getSuggestedMinimumWidth() {
        // Returning 0 keeps the background bitmap from raising the minimum size, since the bitmap
        // is sized to the view itself.
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

}
