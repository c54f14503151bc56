/*
 * Base adapter for grid items that inflates one layout for every position. When padToColumns is
 * set, it reports enough positions to fill the last row and disables the extra ones.
 */
package com.wellebex.media.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.adapter.MutableListAdapter;
import com.wellebex.media.R;

import java.util.List;

/**
 * 媒体GridView适配器，可按列数补齐条目数
 */
@SuppressLint("NewApi")
public abstract class MediaGridAdapter<T> extends MutableListAdapter<T> {
	private boolean padToColumns;

	@InjectView
	private GridView mGridView;

	private List<T> items4;

	public MediaGridAdapter(GridView gridView, List<T> items, boolean padToColumns) {
		super(items);
		this.mGridView = gridView;
		this.items4 = items;
		this.padToColumns = padToColumns;
	}

	@Override
	protected View createView(int num, int viewType, ViewGroup parent) {
		View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.wellebex_item_media_griditem, parent,
				false);
		return inflate;
	}

	@Override
	public int getCount() {
		if (padToColumns) {
			int count = super.getCount();
			int numColumns = mGridView.getNumColumns();
			// Rounds up to a whole number of rows: 7 items in 3 columns gives 3 * (1 + 2) = 9, so
			// positions 7 and 8 are padding.
			return (count % numColumns != 0) ? numColumns * (1 + count / numColumns) : count;
		} else {
			return items4.size();
		}
	}

	@Override
	public boolean isEnabled(int position) {
		// Padding positions sit at or beyond the real item count and so are not clickable.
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
