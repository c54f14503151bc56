/*
 * Wheel adapter that shows each CaseHistoryEnum item's text in the shared picker row layout. Each
 * row view is tagged with that text, so code that reads the wheel can get it back from the view. A
 * null list is treated as empty through getItemsCount.
 */
package com.wellebex.archive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.archive.R;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.util.ListUtils;
import com.wellebex.ui.wheel.adapters.WheelTextAdapter;

import java.util.List;

/**
 * 病历选项滚轮适配器
 */

public class CaseHistoryWheelAdapter extends WheelTextAdapter {

    /**
     * 自定义选项对象
     */
    private List<CaseHistoryEnum> caseHistoryItems;

    /**
     * Contructor
     */
    public CaseHistoryWheelAdapter(Context context, List<CaseHistoryEnum> caseHistoryItems) {
        super(context, R.layout.threelink_picker_data_layout, 0);
        this.caseHistoryItems = caseHistoryItems;
        setItemTextResource(R.id.country_name);
    }

    @Override
    public CharSequence getItemText(int index) {
        // No bounds check, so index must lie in 0 to getItemsCount() - 1.
        return caseHistoryItems.get(index).getTxt();
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Any non-null item sets text size 13 before super.getItem builds the view. No branch sets
        // a different size, so rows here use only that size.
        CaseHistoryEnum item = caseHistoryItems.get(index);
        if (item != null) {
            setTextSize(13);
        }
        View view = super.getItem(index, cachedView, parent);
        // The tag holds the same text that getItemText returns for this index.
        view.setTag(caseHistoryItems.get(index).getTxt());
        return view;
    }

    @Override
    public int getItemsCount() {
        // A null or empty list yields 0 rows, so the wheel never calls the other methods with an
        // index.
        return ListUtils.isEmpty(caseHistoryItems) ? 0 : caseHistoryItems.size();
    }
}
