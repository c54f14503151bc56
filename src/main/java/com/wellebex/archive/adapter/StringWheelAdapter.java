/*
 * Wheel adapter over a list of strings, using the same picker row layout as the case history
 * wheel. Strings longer than four characters get a smaller font. Each row view is tagged with its
 * string, and a null list is shown as empty.
 */
package com.wellebex.archive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.archive.R;
import com.wellebex.core.util.ListUtils;
import com.wellebex.ui.wheel.adapters.WheelTextAdapter;

import java.util.List;

public class StringWheelAdapter extends WheelTextAdapter {

    /**
     * 自定义选项对象
     */
    private List<String> stringItems;

    /**
     * Contructor
     */
    public StringWheelAdapter(Context context, List<String> strings) {
        super(context, R.layout.threelink_picker_data_layout, 0);
        this.stringItems = strings;
        setItemTextResource(R.id.country_name);
    }

    @Override
    public CharSequence getItemText(int index) {
        return stringItems.get(index);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // The size is set on the adapter before each super.getItem call. Both branches set it, so
        // a short item never keeps the small size from a long one. For example, "abcde" has length
        // 5 > 4 and gets size 13, while "abcd" gets DEFAULT_TEXT_SIZE.
        String string = stringItems.get(index);
        // 较长的文字使用小号字体
        if ((null != string) && (string).length() > 4) {
            setTextSize(13);
        } else {
            setTextSize(DEFAULT_TEXT_SIZE);
        }
        View view = super.getItem(index, cachedView, parent);
        // The tag lets code that reads the wheel get the row's string straight from the view.
        view.setTag(stringItems.get(index));
        return view;
    }

    @Override
    public int getItemsCount() {
        // A null or empty list gives 0 rows.
        return ListUtils.isEmpty(stringItems) ? 0 : stringItems.size();
    }
}
