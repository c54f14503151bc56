/*
 * Feeds a list of date strings to an Android list view, one text row per string in list order.
 * getView reuses recycled rows through a holder stored as the view tag, so inflating and looking
 * up the text view happen only for fresh rows.
 */
package com.wellebex.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.search.R;

import java.util.List;

public class DateListAdapter extends BaseAdapter {
	private Context context;

	private List<String> dates;
	
	public DateListAdapter(Context context,List<String> dates){
		this.context = context;
		this.dates = dates;
	}
	
	@Override
	public String getItem(int position) {
		return dates.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an entry's id shifts whenever earlier entries are added
		// or removed.
		return position;
	}

	@Override
	public int getCount() {
		return dates.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DateViewHolder dateViewHolder = null;
		if (convertView == null) {
			dateViewHolder = new DateViewHolder();
			convertView = View.inflate(context,
					R.layout.wellebex_search_datelist_item, null);
			dateViewHolder.dateText = convertView.findViewById(R.id.dateTxt);
			// Keeping the holder as the tag lets the else branch reach the text view without
			// searching the layout again.
			convertView.setTag(dateViewHolder);
		} else {
			dateViewHolder = (DateViewHolder) convertView.getTag();
		}
		
		String date = dates.get(position);
		dateViewHolder.dateText.setText(date);
		
		return convertView;
	}
	
	public class DateViewHolder{
		TextView dateText;
	}
	
}
