package com.wellebex.core.adapter;

/**
 * ViewHolder of a single-choice list: the adapter's view type (set with setViewType) is the chosen position.
 */
public abstract class SingleChoiceAdapter<ItemDataType> extends ViewHolder<ItemDataType> {
}
