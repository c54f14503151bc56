package com.wellebex.register.adapter

import android.view.ViewGroup
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase

/**
 *  科室专家列表适配器
 */
class DeptDocAdapter() : PagedRecyclerViewAdapter<Any>(15) {

    /**
     * Every item, whatever its viewType, is shown with SingleDocListViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerViewHolderBase<*> {
        return SingleDocListViewHolder(viewGroup)
    }
}
