package com.wellebex.medclientuikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/** Pages laid out as children, one shown at a time (the welcome screen counts them). */
public class SwitchLayout extends ViewFlipper {
	public SwitchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
