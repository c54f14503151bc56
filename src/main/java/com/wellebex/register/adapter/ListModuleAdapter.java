/*
 * Abstract single-view-type list adapter whose new views are TextViews inflated from the register
 * grid item layout with the module background. Its count is the size of the list given at
 * construction, and filling each cell is left to code outside this class.
 */
package com.wellebex.register.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.adapter.MutableListAdapter;
import com.wellebex.register.R;

import java.util.List;

public abstract class ListModuleAdapter<T> extends MutableListAdapter<T>{
	
	@InjectView
	private ListView mGridView ;
	private List<T> dataList;
	private boolean flag;
	
	public ListModuleAdapter(ListView gridView,List<T> items,boolean flag){
		super(items);
		mGridView = gridView;
		dataList = items;
		this.flag=flag;
	}
	@Override
	protected View createView(int position, int viewType, ViewGroup parent) {
		TextView  textView = (TextView)LayoutInflater.from(parent.getContext())
				.inflate(R.layout.wellebex_item_register_griditem, parent,false);
		textView.setBackgroundResource(R.drawable.wellebex_register_griditem_module_bg_right);
		return textView;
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
