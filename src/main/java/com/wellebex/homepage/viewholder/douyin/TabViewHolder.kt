/*
 * Binds one tab in a RecyclerView: it shows the entity's title, gives the selected position a
 * drawable background and every other position a transparent one, and reports taps to
 * itemClickListener. bind stores the position in the item view's tag, and onClick reads it back
 * from there.
 */
package com.wellebex.homepage.viewholder.douyin

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemTabBinding
import com.wellebex.homepage.entity.TabPageEntity

class TabViewHolder(parent: ViewGroup, var itemClickListener: ((Int) -> Unit)? = null) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.hs_hp_item_tab, null, false)),
        View.OnClickListener {

    private val binding: HsHpItemTabBinding = HsHpItemTabBinding.bind(itemView)

    /**
     * Only equality is checked, so a selectPosition that matches no position leaves every tab
     * transparent.
     */
    fun bind(entity: TabPageEntity?, position: Int, selectPosition: Int) {
        binding.textView.text = entity?.title
        if (position == selectPosition) {
            binding.textView.setBackgroundResource(R.drawable.hs_hp_tab_bg)
        } else {
            binding.textView.setBackgroundColor(Color.TRANSPARENT)
        }
        itemView.tag = position
        itemView.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // The clicked position is carried in the item view's tag
        view?.run { itemClickListener?.invoke(if (tag is Int) tag as Int else return)}
    }
}
