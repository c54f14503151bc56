/*
 * Forwards ViewHolder's bindData to the abstract showData, so a subclass implements only showData
 * and gets the same position, item and view.
 */
package com.wellebex.core.adapter;

import android.view.View;

/**
 * ViewHolder whose rows are drawn by showData.
 */
public abstract class ViewHolderBase<ItemDataType> extends ViewHolder<ItemDataType> {

    public abstract void showData(int position, ItemDataType data, View view);

    @Override
    public void bindData(int position, ItemDataType data, View view) {
        showData(position, data, view);
    }
}
