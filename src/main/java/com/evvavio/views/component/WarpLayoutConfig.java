/*
 * Reads the wrapping layout's alignment, spacing and justify settings from the raw XML attributes
 * of the app namespace.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * DXWarpLayoutNew 的排列设置, 取自布局属性 (app:alignment, app:horizontalSpacing, app:verticalSpacing, app:justified)
 */
class WarpLayoutConfig {
	private static final String NS = "http://schemas.android.com/apk/res-auto";
	int alignment;
	float horizontalSpacing;
	float verticalSpacing;
	boolean justified;

	WarpLayoutConfig(Context context, AttributeSet attrs) {
		// With no attributes, or any one missing, the value stays zero or false.
		if (attrs != null) {
			alignment = attrs.getAttributeIntValue(NS, "alignment", 0);
			// Spacing is read as a plain float value from the attribute.
			horizontalSpacing = attrs.getAttributeFloatValue(NS, "horizontalSpacing", 0);
			verticalSpacing = attrs.getAttributeFloatValue(NS, "verticalSpacing", 0);
			justified = attrs.getAttributeBooleanValue(NS, "justified", false);
		}
	}
}
