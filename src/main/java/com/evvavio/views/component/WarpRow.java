/*
 * Collects the views of one wrapped row, summing their widths plus spacing and keeping the tallest
 * height.
 */
package com.evvavio.views.component;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * DXWarpLayoutNew 的一行: 子 View 及其合计宽度 (含间距) 和最大高度
 */
class WarpRow {
	final DXWarpLayoutNew layout;
	final List<View> views = new ArrayList<>();
	int width = 0;
	int height = 0;

	WarpRow(DXWarpLayoutNew layout) {
		this.layout = layout;
	}

	void addView(View child) {
		// Spacing goes only between views: widths 50 and 30 with spacing 10 give 90.
		if (!views.isEmpty()) {
			width += (int) layout.getHorizontalSpacing();
		}
		views.add(child);
		width += child.getMeasuredWidth();
		height = Math.max(height, child.getMeasuredHeight());
	}
}
