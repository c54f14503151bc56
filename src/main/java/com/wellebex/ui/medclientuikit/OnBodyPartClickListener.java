/*
 * Callback that receives the id, name and label anchor of a tapped body part.
 */
package com.wellebex.ui.medclientuikit;

import android.graphics.PointF;

public interface OnBodyPartClickListener {
	public void onBodyPartClick(long id, String name,
			PointF computeLabelAnchor);
}
