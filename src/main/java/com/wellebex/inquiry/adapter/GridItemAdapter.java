/*
 * Base for single-type grid adapters: every cell inflates the same schedule grid item layout, and
 * subclasses supply the binding. getCount reports the size of the list given to the constructor,
 * while isEnabled compares against the superclass count.
 */
package com.wellebex.inquiry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.core.adapter.MutableListAdapter;
import com.wellebex.inquiry.R;

import java.util.List;

public abstract class GridItemAdapter<T> extends MutableListAdapter<T> {

    private List<T> items;

    public GridItemAdapter(List<T> items) {
        super(items);
        this.items = items;
    }

    @Override
    protected View createView(int position, int itemType, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(
                R.layout.hs_inquiry_item_schesgriditem, parent, false);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected int getTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isEnabled(int position) {

        // Positions at or beyond the superclass count are reported as disabled.
        return position < super.getCount();
    }
}
