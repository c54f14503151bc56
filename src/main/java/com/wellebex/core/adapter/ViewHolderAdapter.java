/*
 * Builds list rows through holders from a ViewHolderFactory. A row view is inflated once per
 * holder and the holder is stored as the view's tag. Later recycled views reuse that tag to rebind
 * data. Subclasses supply getItem.
 */
package com.wellebex.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ViewHolderAdapter<ItemDataType> extends BaseAdapter {

    protected ViewHolderFactory<ItemDataType> holderFactory;

    /**
     * Copied into each holder just before binding; stays -1 until setViewType is called.
     */
    private int viewType = -1;

    public ViewHolderAdapter() {
    }

    public ViewHolderAdapter(ViewHolderFactory<ItemDataType> holderFactory) {
        this.holderFactory = holderFactory;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setHolderFactory(ViewHolderFactory<ItemDataType> holderFactory) {
        this.holderFactory = holderFactory;
    }

    private ViewHolder<ItemDataType> createHolder(int position) {
        if (holderFactory != null) {
            return holderFactory.createHolder(position);
        } else {
            throw new RuntimeException("view holder creator is null");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder<ItemDataType> holder;
        View view = convertView;
        ItemDataType itemData = getItem(position);
        // A recycled view without a holder tag is treated as absent, and a new row is built.
        if (view == null || !(view.getTag() instanceof ViewHolder<?>)) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The factory gets the position of the row that first needs a view, and a recycled
            // view keeps that holder for other positions; with no factory this throws
            // RuntimeException.
            holder = createHolder(position);
            if (holder != null) {
                view = holder.createView(inflater);
                if (view != null) {
                    view.setTag(holder);
                }
            }
        } else {
            holder = (ViewHolder<ItemDataType>) view.getTag();
        }
        // If the factory returned null, the convertView is returned as given, possibly null,
        // without binding.
        if (holder == null) {
            return view;
        }
        holder.viewType = getViewType();
        holder.bindData(position, itemData, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    public abstract ItemDataType getItem(int position);
}
