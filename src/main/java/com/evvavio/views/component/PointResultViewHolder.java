/*
 * Holds one result row's views and fills them from the adapter's items by position. It sets the
 * title and address text, puts the adapter's start label on the action view, and attaches click
 * listeners carrying the position to both the action view and the row. bind dereferences all view
 * fields, so they must be assigned before it runs.
 */
package com.evvavio.views.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvavio.navi.PoiItem2;

class PointResultViewHolder {
    public TextView nameText;
    public TextView addressText;
    public LinearLayout rowLayout;

    public  TextView actionView;
    final DXSelectPointResultAdapter adapter;

    public PointResultViewHolder(DXSelectPointResultAdapter adapter, View view) {
        this.adapter = adapter;
    }
    /**
     * 填充数据
     */
    public void bind(final int pos) {
        // Only the upper bound is checked, so pos must not be negative. A position past the end of
        // the list leaves the row as it was.
        if (pos >= adapter.items.size()) {
            return;
        }
        final PoiItem2 item = (PoiItem2) adapter.items.get (pos);
        nameText.setText (item.getTitle());
        addressText.setText (item.getAddress());

        //设置按钮文案和点击事件
        actionView.setText (adapter.startLabel);
        actionView.setTag (pos);
        actionView.setId (pos);
        actionView.setOnClickListener(new StartPositionClickListener (this, pos));

        rowLayout.setTag (pos);
        rowLayout.setId (pos);
        rowLayout.setOnClickListener(new PoiItemClickListener(this, pos));
        final String buffer = pos + ";" + item.getTitle() + ";" + item.getAddress();
    }
}
