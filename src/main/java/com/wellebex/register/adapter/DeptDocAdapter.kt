/*
 * Paged RecyclerView adapter for ScheduleRes rows; every row, whatever its view type, is built as
 * a SingleDocListViewHolder.
 */
package com.wellebex.register.adapter

import android.view.ViewGroup
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.systemset.netbiz.response.register.ScheduleRes

/**
 *  科室专家列表适配器
 */
class DeptDocAdapter() : PagedRecyclerViewAdapter<ScheduleRes>(15) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerViewHolderBase<ScheduleRes> {
        // viewType is ignored, so all rows share one holder class.
        return SingleDocListViewHolder(viewGroup)
    }
}
