/*
 * Abstract click listener: onClick is native, and subclasses put their own handling in
 * onClickEffective. One static timestamp serves every instance of every subclass.
 */
package com.wellebex.core.listener;

import android.view.View;

import com.ali.fixHelper;

public abstract class OnClickEffectiveListener implements View.OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{7343, 7344});
	}

	private static long lastClickTime = 0;

	public abstract void onClickEffective(View v);

	private native boolean isFastDoubleClick();

	@Override
	public native void onClick(View v);
}
