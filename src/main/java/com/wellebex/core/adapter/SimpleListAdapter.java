/*
 * Keeps items in its own list for a view-holder adapter, and every replace, add or clear notifies
 * the list view, even when the given list is null.
 */
package com.wellebex.core.adapter;

import java.util.ArrayList;
import java.util.List;

public class SimpleListAdapter<ItemDataType> extends ViewHolderAdapter<ItemDataType> {

    /**
     * getItems returns this same instance, so outside edits to it are not shown until the next
     * notifyDataSetChanged.
     */
    protected List<ItemDataType> items = new ArrayList<ItemDataType>();

    public SimpleListAdapter() {
    }

    public SimpleListAdapter(ViewHolderFactory<ItemDataType> holderFactory) {
        super(holderFactory);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * 刷新数据。
     *
     * @param list
     */
    public void replaceItems(List<ItemDataType> list) {
        // A null list clears the adapter.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据。
     *
     * @param list
     */
    public void addItems(List<ItemDataType> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空列表
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取全部数据。
     */
    public List<ItemDataType> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ItemDataType getItem(int position) {
        // Positions outside 0..size-1 yield null.
        if (items.size() > position && position >= 0)
            return items.get(position);
        else
            return null;
    }
}
