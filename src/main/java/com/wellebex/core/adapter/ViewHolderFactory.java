/*
 * Creates a row ViewHolder for a given list position.
 */
package com.wellebex.core.adapter;

public interface ViewHolderFactory<ItemDataType> {

    ViewHolder<ItemDataType> createHolder(int position);
}
