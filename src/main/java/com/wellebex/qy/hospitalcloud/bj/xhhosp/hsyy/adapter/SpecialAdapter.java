/*
 * Shows each SpecialData as one text row holding its name.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.medclientengine.object.SpecialData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;

import java.util.List;

/** The special-clinic subjects or departments, one name a row. */
public class SpecialAdapter extends CustomListAdapter<SpecialData> {

	public SpecialAdapter(Context context, List<SpecialData> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Both new and recycled rows are the single TextView of simple_list_item_1, which makes
		// the cast hold.
		TextView row = (TextView) (convertView != null ? convertView : mInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
		row.setText(getItem(position).getName());
		return row;
	}
}
