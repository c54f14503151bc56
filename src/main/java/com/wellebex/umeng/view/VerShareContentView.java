/*
 * A share panel whose platform items are stacked in one vertical column; the one-argument
 * constructor passes null attributes.
 */
package com.wellebex.umeng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 纵向排列的分享平台
 */
public class VerShareContentView extends ShareContentView {
    public VerShareContentView(Context context) {
        this(context, null);
    }

    public VerShareContentView(Context context, AttributeSet attrs) {
        super(context, attrs, LinearLayout.VERTICAL);
    }
}
