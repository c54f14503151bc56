package com.wellebex.medclientuikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A fitted, centred image (a floor plan). */
public class ImageViewTouch extends ImageViewTouchBase {
    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
