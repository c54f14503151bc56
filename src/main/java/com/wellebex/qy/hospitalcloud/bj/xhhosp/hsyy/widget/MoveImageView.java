package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The marker image over a floor plan. */
public class MoveImageView extends ImageView {
    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
