/*
 * Shows saved search keywords from database entities, one text row each. The item list is shared
 * with the caller and changed in place by addItems, clearItems and removeItem. None of these call
 * notifyDataSetChanged, so the caller must do so after changing the list.
 */
package com.wellebex.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.search.R;
import com.wellebex.search.entity.db.SearchHistoryItemDB;

import java.util.List;

/**
 * 搜索历史适配器。
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private List<SearchHistoryItemDB> mItems;

    public SearchHistoryAdapter(List<SearchHistoryItemDB> items) {
        // The caller's list is stored by reference, so outside changes to it are visible here, and
        // it must not be null for getCount.
        mItems = items;
    }

    public void addItems(List<SearchHistoryItemDB> items) {
        mItems.addAll(items);
    }

    public void clearItems() {
        if (!ListUtils.isEmpty(mItems)) {
            // Clearing skips an already empty list. The list object itself is kept, so later
            // addItems calls still have a target.
            mItems.clear();
        }
    }

    public void removeItem(int position) {
        // remove(int) removes by index and shifts later rows up. An out-of-range position throws
        // an IndexOutOfBoundsException.
        mItems.remove(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder baseViewHolder;
        if (convertView == null) {
            baseViewHolder = new HistoryViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hs_item_search_history_list, null);
            baseViewHolder.keywordView = convertView.findViewById(R.id.searchTvItem);
            convertView.setTag(baseViewHolder);
        } else {
            baseViewHolder = (HistoryViewHolder) convertView.getTag();
        }
        SearchHistoryItemDB item = (SearchHistoryItemDB) getItem(position);
        if (item != null) {
            // An empty keyword is shown as "" so that a recycled row does not keep the previous
            // keyword's text.
            baseViewHolder.keywordView.setText(StringUtils2.isEmpty(item.getKeyWord()) ? "" : item.getKeyWord());
        }
        return convertView;
    }

    private class HistoryViewHolder {
        public TextView keywordView;
    }
}
