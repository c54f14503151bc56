package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.FloorMainView;

/** The floor plan with its tappable areas: the floor view that reports the tapped area. */
public class GestureImageView extends FloorMainView {
    public interface IBodyPartClickListener extends FloorMainView.IBodyPartClickListener {
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
