/*
 * A FrameLayout with only the context and context-plus-attributes constructors; it adds no
 * drawing, measuring or inset handling of its own.
 */
package com.wellebex.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root frame of the patient add/confirm screens.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
