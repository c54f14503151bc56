/*
 * Base for holders that inflate one row view and later bind item data into it.
 */
package com.wellebex.core.adapter;

import android.view.LayoutInflater;
import android.view.View;

/**
 * ViewHolder基类
 *
 */
public abstract class ViewHolder<ItemDataType> {

    protected int viewType = -1;

    public abstract View createView(LayoutInflater inflater);

    public abstract void bindData(int position, ItemDataType data, View view);
}
