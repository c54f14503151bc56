/*
 * Draws a filled circle under the parent's round image and, when no drawable is set, centres the
 * given text on that circle.
 */
package com.wellebex.ui.roundTextImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.wellebex.ui.roundImageView.RoundedImageView;

/**
 * Round avatar that, without an image, shows a text (e.g. a short name) on a filled circle.
 */
public class RoundedTextImageView extends RoundedImageView {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public RoundedTextImageView(Context context) {
        this(context, null);
    }

    public RoundedTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.TRANSPARENT);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setFillColorResource(int colorRes) {
        fillPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        // The circle is drawn first, so the image, with the parent's clip and ring, draws over it.
        canvas.drawCircle(cx, cy, r, fillPaint);
        super.onDraw(canvas);
        if (getDrawable() == null && text != null) {
            textPaint.setTextSize(r * 0.7f);
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // and centres the glyphs on cy. The text size is 0.7 of the radius, e.g. 35 px for a
            // 100 px circle.
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
