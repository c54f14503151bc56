/*
 * Shows place search results as list rows of name and address, marking matches of the current
 * keyword in the app's red color. setKeyword stores the term and redraws the rows, and getView
 * reads it for each row. Row views are recycled through a ViewHolder kept in the view's tag.
 */
package com.wellebex.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.baidu.mapapi.search.core.PoiInfo
import com.wellebex.user.R
import com.wellebex.user.utils.AddressUtils

class AddressAdapter(context: Context) : ArrayAdapter<PoiInfo>(context, 0) {

    /**
     * A null or blank keyword makes getView show plain, unmarked text.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        notifyDataSetChanged()
    }

    class ViewHolder {
        var nameTV: TextView? = null
        var addressTV: TextView? = null
    }

    private var highlightColor: Int = 0
    private var keyword: String? = null

    init {
        highlightColor = context.resources.getColor(R.color.wellebex_app_color_red)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var viewHolder: ViewHolder
        var view = convertView
        if (view == null) {
            viewHolder = ViewHolder()
            view = LayoutInflater.from(parent.context).inflate(R.layout.hs_item_map_address, null)
            viewHolder.nameTV = view!!.findViewById(R.id.nameTV)
            viewHolder.addressTV = view.findViewById(R.id.addressTV)
            // Recycled rows read their holder back from the tag instead of searching the view tree
            // again.
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }

        val address = getItem(position)
        val name = address?.name
        val addressDetail = address?.address

        if (!keyword.isNullOrBlank()) {
            viewHolder.nameTV?.text = AddressUtils.highlightMatches(highlightColor, name, keyword)
            viewHolder.addressTV?.text =AddressUtils.highlightMatches(highlightColor, addressDetail, keyword)
        } else {
            viewHolder.nameTV?.text = name
            viewHolder.addressTV?.text = addressDetail
        }
        // A null or blank address collapses its line with GONE, so the row shows only the name.
        viewHolder.addressTV?.visibility = if (!addressDetail.isNullOrBlank()) View.VISIBLE else View.GONE
        // Only the last row gets a different background, so with 5 items only position 4 uses
        // wellebex_selector_common.
        if (position == count - 1) {
            view.setBackgroundResource(R.drawable.wellebex_selector_common)
        } else {
            view.setBackgroundResource(R.drawable.hs_selector_common_divider_line)
        }
        return view
    }
}
