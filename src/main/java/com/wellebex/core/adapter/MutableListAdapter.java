/*
 * Keeps its own copy of list items for an Android list view and lets callers add, insert, remove,
 * replace and set items. Each change calls notifyDataSetChanged unless suppression is on.
 * Subclasses supply the item type, the number of types, view creation and binding. getView creates
 * a view only when no recycled one is passed in, then always binds it. Any call to
 * notifyDataSetChanged turns suppression off again, so a batch of edits means suppress, edit, then
 * call setSuppressNotify(false).
 */
package com.wellebex.core.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持添加、删除、替换、插入、修改项(item)的list adapter. <br/>
 * <p/>
 * <pre>
 * protected int getItemType(int position) {
 * 	    E item = items.get(position);
 * 	    if (item instanceof ClsZij) return TYPE_KMKFX;
 * 	    if (item instanceof ZjzhObject) return TYPE_ZJZHFX;
 * 	    if (item instanceof String) return TYPE_DESCRIPTION;
 * 	    return TYPE_ENABLED;
 * }
 * </pre>
 *
 * @param <E> 每项数据类型(item type)
 */
public abstract class MutableListAdapter<E> extends BaseAdapter {

    /**
     * Never null: both constructors build a fresh ArrayList, so later changes to the caller's list
     * are not seen here.
     */
    private List<E> items;

    /**
     * When true, mutators skip notifying; it stays true only until the next notifyDataSetChanged
     * call.
     */
    private boolean suppressNotify;

    public MutableListAdapter(List<E> list) {
        if (list == null) items = new ArrayList<E>(); else items = new ArrayList<E>(list);
    }

    public MutableListAdapter() {
        items = new ArrayList<E>();
    }

    /**
     * 获取所有数据条目的数目
     */
    public int getCount() {
        return items.size();
    }

    /**
     * 按照指定的条目位置获取视图绑定的数据。
     */
    public E getItem(int position) {
        // Out-of-range positions give null instead of the IndexOutOfBoundsException that ArrayList
        // would throw.
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    /**
     * 获取当前的视图所属的item数据类型标识
     */
    protected abstract int getItemType(int position);

    /**
     * 获取当前的列表中存在的item数据类型个数
     */
    protected abstract int getTypeCount();

    /**
     * ListView expects values from 0 to getTypeCount()-1 and recycles views per type, which is
     * what lets getView reuse convertView without checking it.
     */
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    /**
     * 根据item数据类型创建列表显示的视图View对象
     */
    protected abstract View createView(int position, int type, ViewGroup parent);

    /**
     * 将item数据绑定到对应的View视图。
     */
    protected abstract void bindView(ViewGroup parent, View view, int position, int type);

    /**
     * Final, so subclasses shape rows only through createView and bindView.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int type = getItemType(position);
        if (view == null) view = createView(position, type, parent);
        bindView(parent, view, position, type);
        return view;
    }

    /**
     * 返回当中视图类型的数目
     */
    public int getViewTypeCount() {
        return getTypeCount();
    }

    public int indexOfItem(E item) {
        List<E> list = items;
        // An empty list short-circuits to -1, the same value indexOf gives for an absent item.
        return (list != null && list.size() > 0) ? list.indexOf(item) : -1;
    }

    /**
     * 插入元素到指定位置
     */
    public void insertItem(E item, int index) {
        // Null items are ignored silently; an index outside 0..size makes ArrayList.add throw
        // IndexOutOfBoundsException.
        if (item != null) {
            items.add(index, item);
            if (!suppressNotify) notifyDataSetChanged();
        }
    }

    public E removeItemAt(int index) {
        if (index > -1 && index < items.size()) {
            E item = items.remove(index);
            // A null element that was stored and removed is returned without notifying.
            if ((item != null) && !suppressNotify) notifyDataSetChanged();
            return item;
        }
        return null;
    }

    /**
     * 删除指定元素
     */
    public boolean removeItem(E e) {
        if (items.remove(e)) {
            if (!suppressNotify) notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 批量删除元素
     */
    public boolean removeItems(List<E> oldList) {
        List<E> list = oldList;
        // removeAll drops every equal occurrence, not just one; the result is false when nothing
        // matched.
        if (list != null && list.size() > 0 && items.removeAll(list)) {
            if (!suppressNotify) notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 添加新元素
     */
    public void addItem(E e) {
        // Appends through insertItem, so null items are skipped here too.
        insertItem(e, items.size());
    }

    /**
     * 替换当前所有的列表项
     */
    public void replaceItems(List<E> newList) {
        List<E> list = newList;
        if (list != null) {
            items.clear();
            // addItems returns false for an empty list and does not notify, so the cleared state
            // is announced here instead. Example: replacing with an empty list clears and notifies
            // once, while replacing with [a, b] notifies once from addItems.
            if (!addItems(list) && !suppressNotify) notifyDataSetChanged();
        }
    }

    /**
     * 设置是否通知更新
     */
    public void setSuppressNotify(boolean b) {
        this.suppressNotify = b;
        // Only turning suppression off notifies, so edits made while it was on appear in one
        // refresh.
        if (!b) notifyDataSetChanged();
    }

    /**
     * 添加当行的列表项
     */
    public boolean addItems(List<E> newList) {
        List<E> list = newList;
        if (list != null && list.size() > 0 && items.addAll(list)) {
            if (!suppressNotify) notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 手动的设置当中的列表项
     */
    public E setItem(E item, int index) {
        // A null item or an index outside 0..size-1 changes nothing and returns the argument
        // itself rather than null; otherwise the replaced element is returned.
        if (item != null && index > -1 && index < items.size()) {
            E e = items.set(index, item);
            if (!suppressNotify) notifyDataSetChanged();
            return e;
        }
        return item;
    }

    public void notifyDataSetChanged() {
        // Clearing the flag here means any notify, from this class or outside, ends a suppressed
        // batch.
        this.suppressNotify = false;
        super.notifyDataSetChanged();
    }

    public synchronized void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    public long getItemId(int position) {
        // Positions double as ids, so an item's id shifts when items before it are inserted or
        // removed.
        return position;
    }
}
