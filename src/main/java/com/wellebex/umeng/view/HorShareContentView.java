/*
 * A share panel whose platform items sit side by side in one horizontal row; the one-argument
 * constructor passes null attributes.
 */
package com.wellebex.umeng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 横向排列的分享平台
 */
public class HorShareContentView extends ShareContentView {
    public HorShareContentView(Context context) {
        this(context, null);
    }

    public HorShareContentView(Context context, AttributeSet attrs) {
        super(context, attrs, LinearLayout.HORIZONTAL);
    }
}
