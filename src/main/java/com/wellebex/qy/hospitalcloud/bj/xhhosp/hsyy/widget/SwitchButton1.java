/*
 * Checkbox used as an on/off switch; it passes its XML attributes to CheckBox and adds no
 * behaviour.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/** An on/off switch (checked = on). */
public class SwitchButton1 extends CheckBox {
    public SwitchButton1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
