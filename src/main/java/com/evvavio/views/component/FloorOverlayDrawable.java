/*
 * Paints the floor switch view's strip image and a rounded border. All sizes, colors and the
 * bitmap are read from the owning IndoorFloorSwitchView at each draw, so changes there show on the
 * next draw. draw paints the bitmap first, then strokes the border over it.
 */
package com.evvavio.views.component;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.evvavio.utlis.UiHelper;

class FloorOverlayDrawable extends Drawable {
    final IndoorFloorSwitchView view;

    FloorOverlayDrawable(IndoorFloorSwitchView view) {
        this.view = view;
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawColor(this.view.backgroundColor);
    }

    /**
     * The whole bitmap is scaled into a band from x 0 to drawWidth, and vertically between the two
     * values of getVisibleRange. The image stretches whenever that band's size differs from the
     * bitmap's.
     */
    private void drawBitmap(Canvas canvas) {
        Paint paint = new Paint();
        Rect source = new Rect();
        Rect target = new Rect();
        source.left = 0;
        source.top = 0;
        source.right = 0 + this.view.floorBitmap.getWidth();
        source.bottom = 0 + this.view.floorBitmap.getHeight();
        target.left = 0;
        target.top = this.view.getVisibleRange()[0];
        target.right = 0 + this.view.drawWidth;
        target.bottom = this.view.getVisibleRange()[1];
        canvas.drawBitmap(this.view.floorBitmap, source, target, paint);
    }

    /**
     * The stroke follows the canvas clip bounds, with 5 dp corner radii in both directions, in
     * borderColor and borderWidth.
     */
    private void drawBorder(Canvas canvas) {
        Paint paint = new Paint();
        Rect bounds = canvas.getClipBounds();
        paint.setColor(this.view.borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float)this.view.borderWidth);
        canvas.drawRoundRect((float)bounds.left, (float)bounds.top, (float)bounds.right, (float)bounds.bottom, (float)UiHelper.dpToPxInt(5), (float)UiHelper.dpToPxInt(5), paint);
    }

    @Override
    public void draw(Canvas canvas) {
        // The bitmap goes first so the border lands on top. Any throwable, such as one from a null
        // floorBitmap, ends the draw quietly and leaves the border undrawn.
        try {
            this.drawBitmap(canvas);
            this.drawBorder(canvas);
        } catch (Throwable e) {
            ;
        }

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    /**
     * Each draw makes new Paint objects, so an alpha or color filter passed here never reaches
     * them.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
