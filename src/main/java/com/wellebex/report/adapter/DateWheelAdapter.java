/*
 * Feeds a list of strings to a text wheel. Each item's string is its display text and also the tag
 * on its view, and labels longer than four characters are drawn smaller.
 */
package com.wellebex.report.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.core.util.ListUtils;
import com.wellebex.report.R;
import com.wellebex.ui.wheel.adapters.WheelTextAdapter;

import java.util.List;

public class DateWheelAdapter extends WheelTextAdapter {
    private List<String> items;

    /**
     * Constructor
     *
     * @param context the current context
     */
    public DateWheelAdapter(Context context, List<String> list) {
        super(context, R.layout.threelink_picker_data_layout, 0);
        this.items = list;
        setItemTextResource(R.id.country_name);
    }

    /**
     * The text size is set before the parent builds the view, so it applies to this item only.
     * "2024" has four characters and keeps the default size, while a suffixed label such as
     * "2024xx" drops to 13.
     */
    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        String item = items.get(index);
        if (item != null && item.length() > 4) {
            setTextSize(13);
        } else {
            setTextSize(DEFAULT_TEXT_SIZE);
        }
        View view =  super.getItem(index, cachedView, parent);
        view.setTag(items.get(index));
        return view;
    }

    /**
     * An empty list gives zero items.
     */
    @Override
    public int getItemsCount() {
        return ListUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * The raw string is returned, and the dialog reads it back as the current selection.
     */
    @Override
    public CharSequence getItemText(int index) {
        return items.get(index);
    }
}
