/*
 * Wheel text adapter over a list of strings that shrinks the text of long entries and tags each
 * row view with its string.
 */
package com.wellebex.healthrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.core.util.ListUtils;
import com.wellebex.healthrecord.R;
import com.wellebex.ui.wheel.adapters.WheelTextAdapter;

import java.util.List;

/**
 * WheelView联动列表adapter
 */
public class ThreeLinkPickerAdapter extends WheelTextAdapter {

    private List<String> items;

    public ThreeLinkPickerAdapter(Context context, List<String> items) {
        super(context, R.layout.threelink_picker_data_layout, 0);
        this.items = items;
        setItemTextResource(R.id.country_name);
    }

    @Override
    public View getItemView(int index, View cacheView, ViewGroup parent) {
        // The text size is adapter-wide, so it is reset for every row before the parent builds the
        // view: "abcde" (5 chars) gets 13, while "abcd" gets the default.
        if(items.get(index)!=null&&items.get(index).length()>4 ){
            setTextSize(13);
        }else{
            setTextSize(DEFAULT_TEXT_SIZE);
        }
        View view = super.getItemView(index, cacheView, parent);
        view.setTag(items.get(index));
        return view;
    }

    @Override
    public int getItemsCount() {
        return ListUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // No bounds check here; the index must be below getItemsCount().
        return items.get(index);
    }
}
