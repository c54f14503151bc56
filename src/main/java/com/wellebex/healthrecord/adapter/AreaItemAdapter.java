/*
 * Feeds an array of area records to a wheel. The constructor fixes the row layout, the text view
 * id, the selected and normal colours and bold selection, and each row's text is the record's
 * display name in the short or full form picked by simpleDisplay.
 */
package com.wellebex.healthrecord.adapter;

import android.content.Context;

import com.wellebex.healthrecord.R;
import com.wellebex.systemset.netbiz.response.db.AreaItemDB;
import com.wellebex.ui.wheel.adapters.ArrayWheelAdapter;

/**
 * 弹框列表的适配器
 */
public class AreaItemAdapter extends ArrayWheelAdapter<AreaItemDB> {

    /**
     * 是否是简单显示
     */
    private boolean simpleDisplay = false;

    public AreaItemAdapter(Context context, AreaItemDB[] items) {
        super(context, items);
        setItemResource(R.layout.hs_item_dialog_transact_area);
        setItemTextResource(R.id.areaDialogTvItem);
        setSelectedTextColor(context.getResources().getColor(R.color.wellebex_app_color_87_black));
        setTextColor(context.getResources().getColor(R.color.wellebex_app_color_54_black));
        setEmptyItemResource(0);
        setSelectedBold(true);
    }

    /**
     * Indexes outside 0..length-1 give null instead of throwing, so callers must check the result.
     */
    public AreaItemDB getItem(int index) {
        if (index >= 0 && index < items.length) {
            return (AreaItemDB) items[index];
        }
        return null;
    }

    /**
     * 设置是否是简单显示
     */
    public void setSimpleDisplay(boolean simpleDisplay) {
        this.simpleDisplay = simpleDisplay;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            AreaItemDB item = items[index];
            return item.getDisplayName(simpleDisplay);
        }
        return null;
    }

}
