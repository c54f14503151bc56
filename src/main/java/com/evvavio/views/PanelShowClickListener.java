/*
 * Expands the POI result panel on click, undoing PanelHideClickListener. The hint view leaves the
 * layout, and the drop-down icon, divider and result list become visible.
 */
package com.evvavio.views;

import android.view.View;

class PanelShowClickListener implements View.OnClickListener {
	final PoiSearchFragment panel;
	
	PanelShowClickListener(PoiSearchFragment panel) { this.panel = panel; }
	
	 @Override
     public void onClick(View v) { 
		 panel.resultHintView.setVisibility(View.GONE);
		 panel.dropDownIcon.setVisibility(View.VISIBLE);
		 panel.divider.setVisibility(View.VISIBLE);
		 panel.resultListView.setVisibility(View.VISIBLE);
     }
	 
}
