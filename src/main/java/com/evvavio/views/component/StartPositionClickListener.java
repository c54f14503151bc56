/*
 * Reports a tap on a start-position entry to the adapter's selection listener, using the
 * TextView's tag as the index.
 */
package com.evvavio.views.component;

import android.view.View;
import android.widget.TextView;

class StartPositionClickListener implements View.OnClickListener {
    StartPositionClickListener(PointResultViewHolder holder, int position) {
        this.panel = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The view must be a TextView whose tag text parses as an integer, so tag "0" gives index
        // 0; an unparsable tag throws before the listener runs.
        String tag = String.valueOf(((TextView)view).getTag());
        long time = this.panel.adapter.currentTime();
        int index = Integer.parseInt(tag);
        StringBuilder logMessage = (new StringBuilder("OnStartPositionSelected#")).append(this.position).append(";").append(tag).append(";").append(index).append(";").append(time);
        if (this.panel.adapter.listener != null) {
            this.panel.adapter.listener.onStartPositionSelected(index);
        }

    }

    final PointResultViewHolder panel;
    private final int position;
}
