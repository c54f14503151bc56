/*
 * Binds one POI search result to a list row and makes a click on the row report that row's
 * position to the adapter's listener. Results and the listener are read from the adapter on each
 * bind or click. row, titleView and subtitleView must be assigned before bind, which uses them
 * directly.
 */
package com.evvavio.views.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvavio.navi.PoiItem2;

/**
 * Row of the POI search result list; a click on it selects the POI at its position.
 */
class ResultViewHolder {
    public LinearLayout row;
    public TextView titleView;
    public TextView subtitleView;
    final DXSearchResultAdapter adapter;

    ResultViewHolder(DXSearchResultAdapter adapter, View view) {
        this.adapter = adapter;
    }

    public void bind(final int pos) {
        // A position past the end of the results leaves the row showing whatever it held before.
        if (pos >= adapter.results.size()) {
            return;
        }
        PoiItem2 item = adapter.results.get(pos);
        titleView.setText(item.getTitle());
        subtitleView.setText(item.getAddress());
        // The listener is looked up only when the row is clicked, so it can be set or replaced
        // after binding.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.listener != null) {
                    adapter.listener.onPoiItemSelected(pos);
                }
            }
        });
    }
}
