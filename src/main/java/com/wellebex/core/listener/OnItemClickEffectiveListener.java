/*
 * Item-click counterpart of the click base. The native onItemClick receives parent, view, position
 * and id, and subclasses implement onItemClickEffective with the same four arguments.
 */
package com.wellebex.core.listener;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

/**
 * Item点击防止重复点击
 */
public abstract class OnItemClickEffectiveListener implements AdapterView.OnItemClickListener{

	static {
		fixHelper.fixfunc(new int[]{770, 771});
	}

	/**
	 * Static, so it is one value for all item listeners. It is separate from the same-named fields
	 * in the click and touch bases.
	 */
	private static long lastClickTime = 0;
	
	public abstract void onItemClickEffective(AdapterView<?> parent, View view, int position, long id);

	private native boolean isFastDoubleClick();
	
	@Override
	public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
