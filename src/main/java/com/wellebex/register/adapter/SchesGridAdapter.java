/*
 * Abstract single-view-type adapter that inflates the schedule grid cell layout for each new view.
 * Its count is the size of the list given at construction, and the cell content is filled outside
 * this class.
 */
package com.wellebex.register.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.core.adapter.MutableListAdapter;
import com.wellebex.register.R;

import java.util.List;

@SuppressLint("NewApi")
public abstract class SchesGridAdapter<T> extends MutableListAdapter<T>{

	private List<T> dataList;
	
	public SchesGridAdapter(List<T> items){
		super(items);
		dataList = items;
	}
	
	@Override
	protected View createView(int position, int viewType, ViewGroup parent) {
		View flowView =  LayoutInflater.from(parent.getContext())
				.inflate(R.layout.wellebex_item_register_schesgriditem, parent,false);
		return flowView;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public boolean isEnabled(int position) {
		// Positions at or past the base adapter's count report as disabled.
		return position < super.getCount();
	}

	@Override
	protected int getItemType(int position) {
		return 0;
	}

	@Override
	protected int getTypeCount() {
		return 1;
	}


}
