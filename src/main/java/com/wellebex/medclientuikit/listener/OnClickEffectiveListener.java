package com.wellebex.medclientuikit.listener;

import android.view.View;

import com.wellebex.medclientuikit.utils.ToolUtils;

/** A click listener that drops the second click of a fast double click. */
public abstract class OnClickEffectiveListener implements View.OnClickListener {

	public abstract void onClickEffective(View v);

	@Override
	public void onClick(View v) {
		if (!ToolUtils.isFastDoubleClick()) onClickEffective(v);
	}
}
