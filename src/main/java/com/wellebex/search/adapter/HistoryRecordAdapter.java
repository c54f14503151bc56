/*
 * Provides search history suggestions from a string array. Each string is wrapped in a record, and
 * filterRecords narrows the shown set by a case-insensitive prefix that may match the whole text
 * or any space-separated word. The result is capped at limit entries. getView renders the current
 * filtered list, and every filter call notifies the list view.
 */
package com.wellebex.search.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.search.R;
import com.wellebex.search.netbiz.response.SearchHisRecordRes;

import java.util.ArrayList;
import java.util.List;

/**
 *   搜索历史自动完成。
 */
public class HistoryRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * limit caps the number of filter matches. The constructor always overwrites the default of
     * 10, and a value of zero or less means no cap.
     */
    private int limit = 10;
    /**
     * lock guards only the reset branch of filterRecords. The narrowing branch assigns filtered
     * without it.
     */
    private final Object lock = new Object();
    private ArrayList<SearchHisRecordRes> records;  //存储输入记录
    private List<SearchHisRecordRes> filtered;  //过滤后的输入记录

    public HistoryRecordAdapter(Context context, int limit, String[] record) {
        this.context = context;
        this.limit = limit;
        initRecords(record);
        // At first filtered is the same list object as records, so every history entry is shown
        // until a prefix is applied.
        filtered = records;
    }

    public void initRecords(String[] record) {
        SharedPreferences searchHistory = context.getSharedPreferences(
                "searchhistory", Context.MODE_PRIVATE);
        records = new ArrayList<SearchHisRecordRes>();
        // Entries keep the array's order. An empty array gives an empty list, and getCount then
        // returns 0.
        for (int i = 0; i < record.length; i++) {
            SearchHisRecordRes res = new SearchHisRecordRes();
            res.setSearchRecordContent(record[i]);
            records.add(res);
        }
    }

    /**
     * A null or empty prefix restores the full record list. Any other prefix builds a fresh list,
     * so records itself is never changed.
     */
    public void filterRecords(CharSequence prefix) {
        if (prefix == null || prefix.length() == 0) {
            synchronized (lock) {  //清空输入过滤条件
                filtered = records;
            }
        } else {
            String prefixString = prefix.toString().toLowerCase();
            int count = records.size();
            ArrayList<SearchHisRecordRes> newValues = new ArrayList<SearchHisRecordRes>(count);
            for (int i = 0; i < count; i++) {
                final String value = records.get(i).getSearchRecordContent();
                final String valueText = value.toLowerCase();
                // First match against the whole, non-splitted value
                if (valueText.startsWith(prefixString)) {
                    SearchHisRecordRes res = new SearchHisRecordRes();
                    // A whole-text match stores the original casing, as a word match does.
                    res.setSearchRecordContent(value);
                    newValues.add(res);
                } else {
                    // The whole text is tested first. Only when that fails is it split on single
                    // spaces, and any word may match. For example, prefix "te" fails on "blood
                    // test" as a whole but matches the word "test", so "blood test" is added once
                    // because the loop breaks.
                    final String[] words = valueText.split(" ");
                    final int wordCount = words.length;
                    // Start at index 0, in case valueText starts with space(s)
                    for (int k = 0; k < wordCount; k++) {
                        if (words[k].startsWith(prefixString)) {
                            SearchHisRecordRes res = new SearchHisRecordRes();
                            res.setSearchRecordContent(value);
                            newValues.add(res);
                            break;
                        }
                    }
                }
                // The cap is checked after each record, matched or not. With limit 3, the scan
                // stops as soon as three matches exist, and later records are never examined.
                if (limit > 0) {
                    if (newValues.size() > (limit - 1)) {
                        break;
                    }
                }
            }
            filtered = newValues;
        }
        // notifyDataSetChanged runs in both branches, so a reset refreshes the view just as a new
        // filter does.
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
       return (filtered==null?0:filtered.size());
    }

    @Override
    public Object getItem(int position) {
        return (filtered==null?0:filtered.get(position));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with the parent and attachToRoot false keeps the item layout's own layout
            // parameters without adding the view to the parent twice.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.wellebex_activity_historyrecord_item, parent, false);
            viewHolder = new RecordViewHolder();
            viewHolder.contentView = convertView.findViewById(R.id.searHisContentTxt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecordViewHolder) convertView.getTag();
        }
        SearchHisRecordRes record = filtered.get(position);
        viewHolder.contentView.setText(record.getSearchRecordContent());
        return convertView;
    }
    
    private class RecordViewHolder {
        TextView contentView;
    }
}
