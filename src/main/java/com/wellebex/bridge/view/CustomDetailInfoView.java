package com.wellebex.bridge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a detail page: a title and its content side by side.
 */
public class CustomDetailInfoView extends LinearLayout {
    private final TextView titleTV;
    private final TextView contentTV;

    public CustomDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleTV = new TextView(context);
        contentTV = new TextView(context);
        LayoutParams gap = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        gap.setMarginEnd(Math.round(8 * getResources().getDisplayMetrics().density)); // 8dp between the title and its content
        addView(titleTV, gap);
        addView(contentTV);
    }

    public void setTitleText(CharSequence text) {
        titleTV.setText(text);
    }

    public void setContentText(CharSequence text) {
        contentTV.setText(text);
    }
}
