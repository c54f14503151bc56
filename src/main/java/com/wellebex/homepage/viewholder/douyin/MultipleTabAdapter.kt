/*
 * Serves two roles in one class, chosen by isTabs. One role is a tab strip in which each row is a
 * TabViewHolder that highlights selectedIndex. The other is a pager in which each row is a
 * DouyinFuncGridViewHolder showing the menus of one TabPageEntity. Setting items or selectedIndex
 * refreshes every row, while gridSpan is only read during binding.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.homepage.R
import com.wellebex.homepage.entity.TabPageEntity
import com.wellebex.homepage.view.ImageSizeType
import com.wellebex.homepage.view.LayoutType
import com.nostra13.universalimageloader.core.DisplayImageOptions
import java.io.Serializable

class MultipleTabAdapter(
    private val isTabs: Boolean,
    val options: DisplayImageOptions? = null,
    val horizontalSpacing: Int = 0,
    var itemClickListener: ((Any?) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rebinding all rows lets both the previously selected tab and the newly selected tab redraw.
     */
    var selectedIndex = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var items: List<Serializable>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * This has no refresh setter, so it must be assigned before items for the next bind to pick it
     * up.
     */
    var gridSpan: Int = 0

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items that are not TabPageEntity become null, and each holder receives that null.
        val res = items?.get(position) as? TabPageEntity
        if (holder is TabViewHolder) {
            holder.bind(res, position, selectedIndex)
        } else if (holder is DouyinFuncGridViewHolder) {
            holder.itemCount = gridSpan
            holder.setMenus(res?.menus)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so the type of every holder follows isTabs alone.
        return if (isTabs) {
            TabViewHolder(parent, itemClickListener)
        } else {
            // Each grid holder is configured once at creation with image options, equal left and
            // right margins and the click listener. injectViews is called after that
            // configuration.
            val holder = DouyinFuncGridViewHolder(
                parent,
                ImageSizeType.Small,
                LayoutType.VerticalImageTop,
                false,
                4,
                itemResId = R.layout.hs_hp_item_tab_page
            )
            holder.setImageOptions(options)
            holder.setMargins(horizontalSpacing, horizontalSpacing)
            holder.setClickListener(itemClickListener)
            holder.injectViews()
            holder
        }
    }
}
