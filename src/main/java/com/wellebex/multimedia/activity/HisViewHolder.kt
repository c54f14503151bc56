/*
 * Binds one row of a history list that holds two item types. A SheetDtoRes fills the title with
 * its sheet name and lists report time and sheet number, while a RecipeDtoRes lists doctor,
 * prescription number and date with no title. The bound item is kept in itemView.tag, where
 * ItemClickListener reads it and passes it to the supplied callback on click.
 */
package com.wellebex.multimedia.activity

import android.view.ViewGroup
import android.widget.TextView
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ViewInjector
import com.wellebex.multimedia.R
import com.wellebex.multimedia.entity.RecipeDtoRes
import com.wellebex.multimedia.entity.SheetDtoRes
import com.wellebex.multimedia.view.KeyValueListView
import com.wellebex.refreshloadview.RecyclerViewHolderBase

class HisViewHolder(parent: ViewGroup, itemClickListener: (Any?) -> Unit) : RecyclerViewHolderBase<Any>(parent, R.layout.hs_item_his_list) {
    @InjectView
    private var keyValueLV: KeyValueListView? = null

    @InjectView
    private var titleTV: TextView? = null

    init {
        // Fills the @InjectView fields from itemView, so it must run before bindData reads them.
        ViewInjector.inject(this, RecyclerViewHolderBase::class.java, itemView)
        itemView.setOnClickListener(ItemClickListener(itemClickListener))
    }

    override fun bindData(item: Any?, position: Int) {
        // Stored for ItemClickListener, which forwards the tag rather than the position.
        itemView.tag = item
        // The holder is recycled, so the title is cleared first; otherwise a RecipeDtoRes row
        // would keep an earlier sheet's title.
        titleTV?.text = null
        // Any other item type gives null, and setData then receives null.
        val kvList = when (item) {
            is SheetDtoRes -> {
                titleTV?.text = item.sheetName
                listOf("报告时间：" to item.checkDate, "单号：" to item.sheetId)
            }
            is RecipeDtoRes -> listOf("医生：" to item.docName, "处方单号：" to item.accessSheetId, "日期：" to item.crtTime)
            else -> null
        }
        // Only pairs with a non-blank value are shown
        keyValueLV?.setData(kvList?.filter { it.second?.isNullOrBlank() == false })
    }
}
