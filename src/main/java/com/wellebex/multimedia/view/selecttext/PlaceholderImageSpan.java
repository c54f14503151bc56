/*
 * Image span that can paint a gray highlight behind its image to mark it as selected. The caller
 * turns the highlight on or off with setShowBackground. draw then fills a rectangle as wide as the
 * drawable's bounds and as tall as the line from top to bottom. After that it draws the image,
 * moved by the chosen vertical alignment. getSize reports the drawable's right bound as the span
 * width and rewrites the font metrics so the line height matches the image.
 */
package com.wellebex.multimedia.view.selecttext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 图片Span，可绘制选中背景
 */
public class PlaceholderImageSpan extends ImageSpan {

    private boolean showBackground = false;

    /**
     * draw treats this value as vertical centering. It differs from ImageSpan's ALIGN_BOTTOM (0)
     * and ALIGN_BASELINE (1), so passing it to a constructor selects the centered branch.
     */
    public static int centerAlignment = 2;

    /**
     * Gray fill for the highlight, held weakly. When it has been collected, draw paints with a new
     * gray drawable for that call without storing it.
     */
    private WeakReference<ColorDrawable> backgroundDrawable = new WeakReference<>(new ColorDrawable(Color.GRAY));

    private WeakReference<Drawable> cachedDrawable;

    public PlaceholderImageSpan(Bitmap b) {

        super(b);

    }


    public PlaceholderImageSpan(Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public PlaceholderImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public PlaceholderImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    public PlaceholderImageSpan(Drawable b) {
        super(b);

    }

    public PlaceholderImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public PlaceholderImageSpan(Drawable drawable, String source) {
        super(drawable, source);
    }

    public PlaceholderImageSpan(Drawable drawable, String source, int verticalAlignment) {
        super(drawable, source, verticalAlignment);
    }

    public PlaceholderImageSpan(Context context, Uri uri) {

        super(context, uri);

    }

    public PlaceholderImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public PlaceholderImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public PlaceholderImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    /**
     * Returns the cached drawable, or calls getDrawable and caches the result again when nothing
     * is cached or the cached drawable was collected.
     */
    private Drawable getCachedDrawable() {

        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<Drawable>(d);
        }

        return d;

    }

    /**
     * Takes effect on the next draw; nothing here invalidates the host view.
     */
    public void setShowBackground(boolean isShow) {
        this.showBackground = isShow;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {

        Drawable d = getCachedDrawable();

        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();


        if (showBackground) {
            canvas.save();
            canvas.translate(x, 0.0F);
            // The highlight keeps the drawable's horizontal bounds but spans the full line from
            // top to bottom. The save/restore pair keeps its x translation from adding to the
            // image's own translation below.
            Rect rect = new Rect(d.getBounds());
            rect.bottom = bottom;
            rect.top = top;

            ColorDrawable colorDrawable = backgroundDrawable.get();
            if (colorDrawable != null) {
                colorDrawable.setBounds(rect);
                colorDrawable.draw(canvas);
            } else {
                colorDrawable = new ColorDrawable(Color.GRAY);
                colorDrawable.setBounds(rect);
                colorDrawable.draw(canvas);
            }
            canvas.restore();
        }

        // By default the image's bottom sits on the line bottom; baseline alignment lifts it by
        // the descent. Centering puts its middle between ascent and descent. Example: y 100,
        // ascent -30, descent 8, image height 40: center 89, transY 69.
        int transY = bottom - d.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= metrics.descent;
        } else if (mVerticalAlignment == centerAlignment) {
            transY = (y + metrics.descent + y + metrics.ascent) / 2 - d.getBounds().bottom / 2;

        }

        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {

        // The width returned is the drawable's right bound, so its bounds must be set before
        // layout.
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        // When fm is given, the line's ascent and top are replaced so the line is exactly as tall
        // as the image, with the line's vertical middle a quarter font height above the baseline.
        // Example: image 40 high, font top -30 and bottom 10 (height 40). Half is 20 and quarter
        // is 10, so ascent is -30 and descent is 10.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            int fontHeight = fmPaint.bottom - fmPaint.top;
            int halfDrHeight = (rect.bottom - rect.top) / 2;
            int quarterFontHeight = fontHeight / 4;

            fm.ascent = -(halfDrHeight + quarterFontHeight);
            fm.top = fm.ascent;
            fm.bottom = halfDrHeight - quarterFontHeight;
            fm.descent = fm.bottom;

        }

        return rect.right;

    }

}
