/*
 * Feeds an array of AreaItemDB into a wheel picker, showing each item's name. The first row starts
 * selected and in bold, and selected and unselected rows get different text colors. getItemText
 * and getItemAt both return null for an index outside the array, so callers must handle a null
 * result.
 */
package com.wellebex.archive.adapter;

import android.content.Context;

import com.wellebex.archive.R;
import com.wellebex.systemset.netbiz.response.db.AreaItemDB;
import com.wellebex.ui.wheel.adapters.ArrayWheelAdapter;

public class AreaItemAdapter extends ArrayWheelAdapter<AreaItemDB> {
    public AreaItemAdapter(Context context, AreaItemDB[] items) {
        super(context, items);
        setItemResource(R.layout.wellebex_item_dialog_transact_area_v1);
        setItemTextResource(R.id.areaDialogTvItem);
        setSelectedTextColor(context.getResources().getColor(R.color.wellebex_app_color_87_black));
        setUnselectedTextColor(context.getResources().getColor(R.color.wellebex_app_color_54_black));
        setSelectedIndex(0);
        setSelectedBold(true);
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            AreaItemDB item = items[index];
            return item.getName();
        }
        return null;
    }

    public AreaItemDB getItemAt(int index) {
        if (index >= 0 && index < items.length) {
            return items[index];
        }
        return null;
    }
}
