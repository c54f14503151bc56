/*
 * Span that draws the text it covers in a color resource, without underline, and passes clicks to
 * an optional listener.
 */
package com.wellebex.bridge.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.wellebex.bridge.R;

/**
 * 设置TextView中的一部分字体颜色，和自定义ClickableSpan
 */
public class ColorClickableSpan extends ClickableSpan {

    View.OnClickListener listener;
    private Context context;
    private int colorId;

    public ColorClickableSpan(Context context, View.OnClickListener listener) {
        // Falls back to the wellebex_app_color_87_black resource.
        this(context, listener, R.color.wellebex_app_color_87_black);
    }

    public ColorClickableSpan(Context context, View.OnClickListener listener, int color) {
        this.listener = listener;
        this.context = context;
        this.colorId = color;
    }

    @Override
    public void onClick(View widget) {
        // A null listener makes clicks do nothing.
        if (listener != null)
            listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // colorId must be a color resource id, because it is resolved through the stored context
        // on every redraw.
        ds.setColor(context.getResources().getColor(colorId));
        ds.setUnderlineText(false);
    }
}
