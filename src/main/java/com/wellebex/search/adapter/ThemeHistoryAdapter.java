/*
 * Backs a list of saved theme search keywords, showing each entry's keyword in a single text row.
 * The caller's list is the adapter's own store and is edited in place by addItems, clearItems and
 * removeItem. None of them notify the view, so the caller must call notifyDataSetChanged to
 * refresh it.
 */
package com.wellebex.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.core.util.StringUtils2;
import com.wellebex.core.util.ListUtils;
import com.wellebex.search.R;
import com.wellebex.search.entity.db.SearchHistoryThemeItemDB;

import java.util.List;

public class ThemeHistoryAdapter extends BaseAdapter {
	private List<SearchHistoryThemeItemDB> items;
	
	public ThemeHistoryAdapter(List<SearchHistoryThemeItemDB> items) {
		this.items = items;
	}
	
	public void addItems(List<SearchHistoryThemeItemDB> newItems) {
		// Appends after existing entries.
		items.addAll(newItems);
	}
	
	public void clearItems() {
		if (!ListUtils.isEmpty(items)) {
			items.clear();
		}
	}
	
	public void removeItem(int position) {
		// Later entries move down one place, and since ids are positions their ids change too.
		items.remove(position);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeHistoryViewHolder viewHolder = null;
		if(convertView == null) {
			viewHolder = new ThemeHistoryViewHolder();
			// Inflating with a null root means the row layout's own root layout params are not
			// applied.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hs_item_search_history_list,null);
			viewHolder.keyText = convertView.findViewById(R.id.searchTvItem);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ThemeHistoryViewHolder)convertView.getTag();
		}
		
		SearchHistoryThemeItemDB item = (SearchHistoryThemeItemDB) getItem(position);
		if(item != null) {
			// A null or blank keyword becomes empty text, so a recycled row never keeps an older
			// keyword.
			viewHolder.keyText.setText(StringUtils2.isBlank(item.getKeyWord()) ? "" : item.getKeyWord());
		}
		return convertView;
	}
	
	private class ThemeHistoryViewHolder {
		public TextView keyText;
	}
}
