/*
 * Abstract single-view-type grid adapter that inflates a centered TextView cell for each new view.
 * When fillRows is set, it pads the count up to whole rows, keeps the padding cells from being
 * clicked, and sizes each cell's height from the screen width and column count.
 */
package com.wellebex.register.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.adapter.MutableListAdapter;
import com.wellebex.core.util.PixValue;
import com.wellebex.register.R;

import java.util.List;

@SuppressLint("NewApi")
public abstract class GridModuleAdapter<T> extends MutableListAdapter<T>{
	
	@InjectView
	private GridView mGridView ;
	//自定义两个属性 如果GridView的条目数目不是整数行的话，如果为true则会填充 而不是空条目
	private List<T> dataList;
	private boolean fillRows;
	
	public GridModuleAdapter(GridView gridView,List<T> items,boolean fillRows){
		super(items);
		mGridView = gridView;
		dataList = items;
		this.fillRows=fillRows;
	}
	@Override
	protected View createView(int position, int viewType, ViewGroup parent) {
		TextView  textView = (TextView)LayoutInflater.from(parent.getContext())
				.inflate(R.layout.wellebex_item_register_griditem, parent,false);
		textView.setBackgroundResource(R.drawable.wellebex_register_griditem_module_bg_right);
		textView.setGravity(Gravity.CENTER);
		if(fillRows){
			// Height is PixValue.m.widthPixels divided by the column count, e.g. 1080 over 4
			// columns gives 270.
			textView.getLayoutParams().height = PixValue.m.widthPixels/mGridView.getNumColumns();
		}
		return textView;
	}

	@Override
	public int getCount() {
		if (fillRows) {
			int count = super.getCount();
			int m = mGridView.getNumColumns();
			// E.g. 7 items in 3 columns: 7 % 3 = 1, so the count becomes (7 / 3 + 1) * 3 = 9, with
			// two blank cells finishing the last row.
			if (count % m != 0){
				count = (count / m  + 1) * m;
			}
			return count;
		}
		return dataList.size();
	}

	@Override
	public boolean isEnabled(int position) {
		// Positions past the base adapter's count, such as the padding cells, return false.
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
