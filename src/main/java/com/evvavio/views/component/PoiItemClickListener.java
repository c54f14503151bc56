/*
 * Reports a tap on a POI result row to the adapter's selection listener, using the row's tag as
 * the index.
 */
package com.evvavio.views.component;

import android.view.View;
import android.widget.LinearLayout;

class PoiItemClickListener implements View.OnClickListener {
    PoiItemClickListener(PointResultViewHolder holder, int position) {
        this.panel = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The view must be a LinearLayout whose tag text is an integer, so tag "3" gives index 3;
        // a non-numeric tag throws NumberFormatException.
        String tag = String.valueOf(((LinearLayout)view).getTag());
        long time = this.panel.adapter.currentTime();
        int index = Integer.parseInt(tag);
        StringBuilder logMessage = (new StringBuilder("OnPoiItemSelected#")).append(this.position).append(";").append(tag).append(";").append(index).append(";").append(time);
        if (this.panel.adapter.listener != null) {
            this.panel.adapter.listener.onPoiItemSelected(index);
        }

    }

    final PointResultViewHolder panel;
    private final int position;
}
