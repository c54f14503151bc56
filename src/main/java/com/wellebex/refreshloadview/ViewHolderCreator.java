package com.wellebex.refreshloadview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * RecyclerView Item 项创建器
 */
public interface ViewHolderCreator<ItemDataType>{
    /**
     * 创建item项的被操作器holder
     */
    public RecyclerViewHolderBase<ItemDataType> createViewHolder(@NonNull ViewGroup parent, int viewType);
}
