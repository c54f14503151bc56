/*
 * Builds a single-type GridView adapter whose cells are centered TextViews with a selector
 * background, sized from the screen width. getCount rounds the item count up to whole rows, and
 * isEnabled turns off the padding cells past the real data.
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
import com.medutilities.PixValue;

import java.util.List;

public abstract class GridGarlazaAdapter<T> extends TypedAdapter<T>
{

	private GridView mGridView;

	public GridGarlazaAdapter(GridView gridView, List<T> list)
	{
		super(list);
		this.mGridView = gridView;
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
		TextView v = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.gridehosinfo_item,
				parent, false);
		v.setBackgroundResource(R.drawable.selector_module_bg_right);
		v.setGravity(Gravity.CENTER);
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		// Cell height is the screen width divided by the column count, so a 1080-pixel-wide screen
		// with 4 columns gives 270-pixel rows.
		lp.height = PixValue.m.widthPixels / mGridView.getNumColumns();
		return v;
	}

	@Override
	public int getCount() {
		int count = super.getCount();
		int column = mGridView.getNumColumns();
		// pad the count up to a full last row
		if (count % column != 0) {
			// For example, 7 items in 3 columns gives 7 % 3 = 1, so the count becomes (2 + 1) * 3
			// = 9.
			count = (count / column + 1) * column;
		}
		return count;
	}

	@Override
	public boolean isEnabled(int position) {
		// Positions at or past the real count, such as 7 and 8 in the example above, are padding
		// cells and cannot be clicked.
		return position < super.getCount();
	}
}
