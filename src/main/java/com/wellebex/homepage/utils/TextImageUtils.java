/*
 * Renders a string into a bitmap sized to its measured width and computes baselines and text
 * extents from a Paint's font metrics. It also splits phone-number text into segments when the
 * text matches an 11-digit pattern.
 */
package com.wellebex.homepage.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.wellebex.ui.textview.SegmentMasker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextImageUtils {

    /**
     * 以文本创建图片
     */
    public static Bitmap createTextBitmap(String text, int color, float textSize, int imageHeight) {
        try {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setTextSize(textSize);
            paint.setColor(color);
            // Width is the measured text width rounded up. Empty text gives width 0, which
            // Bitmap.createBitmap rejects, and that or any other Throwable yields null.
            Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)), imageHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Passing half the image height centres the text's font box vertically in the bitmap.
            canvas.drawText(text, 0, getTextBaselineY(paint, imageHeight / 2), paint);
            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 手机号分段排版
     */
    public static CharSequence formatPhoneText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        CharSequence mobile = text;
        try {
            if (isPhoneNumber(text)) {
                // Offsets 0, 3, 7 and 11 bound three spans of 3, 4 and 4 characters; if
                // SegmentMasker throws, the original text is returned.
                mobile = SegmentMasker.maskSegments(text, new int[]{0, 3, 7, 11}, new boolean[]{false, true, false}, true, true);
            }
        } catch (Exception e) {
        }
        return mobile;
    }

    /**
     * 计算文本基线位置
     */
    public static float getTextBaselineY(Paint paint, float top) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        // Centres the font box on the given y: with top -30 and bottom 8, the total is 38 and the
        // offset is 11, so the box spans y-19 to y+19.
        int offY = fontTotalHeight / 2 - fontMetrics.bottom;
        return top + offY;
    }

    /**
     * 计算文本高度
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * 计算文本宽度
     */
    public static float getTextWidth(TextView tv) {
        return tv.getPaint().measureText(tv.getText().toString()) + tv.getCompoundPaddingLeft() + tv.getCompoundPaddingRight();
    }

    private static boolean isPhoneNumber(CharSequence mobiles) {
        // Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18, so text with spaces or a
        // country prefix does not match.
        Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
}
