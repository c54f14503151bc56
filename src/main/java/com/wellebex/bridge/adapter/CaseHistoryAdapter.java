/*
 * Wheel adapter that shows a list of CaseHistoryEnum values, each row built from
 * threelink_picker_data_layout with its text in country_name. The fullText flag chooses which
 * getDisplayTxt variant is used, both for the shown text and for each row view's tag, so set it
 * before the wheel builds its rows.
 */
package com.wellebex.bridge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.bridge.R;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.util.ListUtils;
import com.wellebex.ui.wheel.adapters.WheelTextAdapter;

import java.util.List;

public class CaseHistoryAdapter extends WheelTextAdapter {

    private List<CaseHistoryEnum> items;
    private boolean fullText = false;

    public CaseHistoryAdapter(Context context, List<CaseHistoryEnum> items) {
        super(context, R.layout.threelink_picker_data_layout, 0);
        this.items = items;
        setItemTextResource(R.id.country_name);
    }

    public void setFullText(boolean fullText) {
        this.fullText = fullText;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        CaseHistoryEnum item = items.get(index);
        if (item != null) {
            // The text size is set on the adapter before super.getItem builds the view, so the new
            // row picks it up.
            setTextSize(13);
        }
        View view = super.getItem(index, convertView, parent);
        view.setTag(items.get(index).getDisplayTxt(fullText));
        return view;
    }

    @Override
    public int getItemsCount() {
        return ListUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        return items.get(index).getDisplayTxt(fullText);
    }
}
