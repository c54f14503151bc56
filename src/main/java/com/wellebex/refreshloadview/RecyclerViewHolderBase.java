/*
 * A base ViewHolder for the adapters here: it inflates a layout for a row, and bindData is an
 * empty hook that subclasses override. The adapters call bindData with the row's item and
 * position, or with null for extra rows.
 */
package com.wellebex.refreshloadview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolderBase<ItemDataType> extends RecyclerView.ViewHolder {

    public RecyclerViewHolderBase(ViewGroup vg, int resLayoutId) {
        // Inflated with attach false because RecyclerView adds the item view itself; the parent
        // only supplies layout params.
        this(LayoutInflater.from(vg.getContext()).inflate(resLayoutId, vg, false));
    }

    public RecyclerViewHolderBase(View itemView) {
        super(itemView);
    }

    public void bindData(ItemDataType data, int position) {
        //Override in child
    }
}
