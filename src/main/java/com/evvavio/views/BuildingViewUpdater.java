/*
 * Rebuilds the bottom panel of the host fragment's root layout from the given building info when
 * run as a posted task. It finds the current panel by bottomPanelId, removes it, creates a
 * replacement through createPoiShortcut, and adds that with bottom-centred layout rules. It then
 * tags the replacement with the same id so the next run can find and remove it.
 */
package com.evvavio.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.amap.api.maps.model.IndoorBuildingInfo;
import com.evvavio.utlis.UiHelper;

class BuildingViewUpdater implements Runnable {
	final BuildingInfoCallback host;
	private final IndoorBuildingInfo buildingInfo;
	private final int bottomOffset;
	
	BuildingViewUpdater(BuildingInfoCallback host, IndoorBuildingInfo buildingInfo, int extra) {
		this.host = host;
		this.buildingInfo = buildingInfo;
		this.bottomOffset = extra;
	}
	
    @Override
    public void run() {
    	View oldPanel = host.host.rootLayout2.findViewById(host.host.bottomPanelId);
    	host.host.rootLayout2.removeView(oldPanel);
        View newPanel = host.host.createPoiShortcut(buildingInfo);
        RelativeLayout.LayoutParams layoutParams = UiHelper.newRelativeLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The side margins are fixed at 12 dp, and the bottom margin grows with the offset. For
        // example, bottomOffset 10 gives a bottom margin of 12 dp, converted to pixels.
        layoutParams.setMargins(
        		UiHelper.dpToPxInt(12), 
        		0, 
        		UiHelper.dpToPxInt(12),
        		UiHelper.dpToPxInt(bottomOffset + 2));
        // The id must be set before addView so later lookups by bottomPanelId find this panel and
        // not a stale one.
        newPanel.setId(host.host.bottomPanelId);
        host.host.rootLayout2.addView(newPanel, layoutParams);
    }
	
}
