package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/** A list adapter whose rows come in types: a row view is made per type, then filled per position. */
public abstract class TypedAdapter<T> extends BaseAdapter {
	private final List<T> list;
	/** The list view this adapter last drew rows for. */
	protected AdapterView<?> mHost;

	public TypedAdapter() {
		this(null);
	}

	public TypedAdapter(List<T> list) {
		this.list = list;
	}

	protected abstract int getType(int position);

	protected abstract int getTypeCount();

	protected abstract View getTypedView(int position, int type, ViewGroup parent);

	protected abstract void getTypedViewValue(ViewGroup parent, View typedView, int position, int type);

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	/** null past the list: the cells that a grid adapter pads its last row with. */
	@Override
	public T getItem(int position) {
		return list != null && position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return getType(position);
	}

	@Override
	public int getViewTypeCount() {
		return getTypeCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (parent instanceof AdapterView) {
			mHost = (AdapterView<?>) parent;
		}
		int type = getType(position);
		View v = convertView != null ? convertView : getTypedView(position, type, parent);
		getTypedViewValue(parent, v, position, type);
		return v;
	}
}
