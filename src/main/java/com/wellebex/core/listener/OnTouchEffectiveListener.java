/*
 * Touch counterpart of the click base. The native onTouch receives each view and MotionEvent, and
 * subclasses implement onTouchEffective with the same arguments and a boolean result.
 */
package com.wellebex.core.listener;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

public abstract class OnTouchEffectiveListener implements View.OnTouchListener{

	static {
		fixHelper.fixfunc(new int[]{9148, 9149});
	}

	/**
	 * Private and static, so it is shared by all touch listeners and by no other class.
	 */
	private static long lastClickTime = 0;
	
	private native boolean isFastDoubleClick();
	
	public abstract boolean onTouchEffective(View v,MotionEvent event);
	
	@Override
	public native boolean onTouch(View v,MotionEvent event);
	
}
