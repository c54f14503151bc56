/*
 * Collapses the POI result panel on click. The drop-down icon, divider and result list become GONE
 * and free their space, and the hint view is shown; PanelShowClickListener reverses this.
 */
package com.evvavio.views;

import android.view.View;

class PanelHideClickListener implements View.OnClickListener {
	final PoiSearchFragment panel;
	
	PanelHideClickListener(PoiSearchFragment panel) { this.panel = panel; }
	
    @Override
    public void onClick(View v) {
        panel.dropDownIcon.setVisibility(View.GONE);
        panel.divider.setVisibility(View.GONE);
        panel.resultHintView.setVisibility(View.VISIBLE);
        panel.resultListView.setVisibility(View.GONE);
    }
    
}
