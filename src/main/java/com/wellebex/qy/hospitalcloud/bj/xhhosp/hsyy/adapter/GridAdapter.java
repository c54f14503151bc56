/*
 * Supplies a GridView adapter with a single view type on top of TypedAdapter. Each cell is
 * inflated from the grid_item layout as a centered TextView, and subclasses fill in the data. The
 * grid reference is kept, but the count is just the size of the list.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.TypedAdapter;

import java.util.List;

public abstract class GridAdapter<T> extends TypedAdapter<T>
{

	private List<T> ds;
	private GridView mGridView;

	public GridAdapter(GridView gridView, List<T> list)
	{
		super(list);
		this.mGridView = gridView;
		this.ds = list;
	}

	@Override
	protected int getType(int position)
	{
		return 0;
	}

	@Override
	protected int getTypeCount()
	{
		return 1;
	}

	@Override
	protected View getTypedView(int position, int type, ViewGroup parent)
	{
		// Inflating with attachToRoot false lets the grid, not the inflater, add the cell to the
		// parent.
		TextView v = (TextView) LayoutInflater.from(parent.getContext())
				.inflate(R.layout.grid_item, parent, false);
		v.setGravity(Gravity.CENTER);
		return v;
	}

	@Override
	public int getCount() {
		int count = ds.size();
		mGridView.getNumColumns();
		return count;
	}

	@Override
	public boolean isEnabled(int position) {
		return position < super.getCount();
	}
}
