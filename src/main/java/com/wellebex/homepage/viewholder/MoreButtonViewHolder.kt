/*
 * Binds a "more" entry by setting its title from a string resource and attaching the base class
 * tag click listener; it reports itself as not foldable.
 */
package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemMoreButtonBinding
import com.wellebex.homepage.entity.MoreEntity

/**
 * 更多ViewHolder
 * @property viewGroup ViewGroup
 */
class MoreButtonViewHolder(var viewGroup: ViewGroup) :
    FuncBaseViewHolder<MoreEntity>(viewGroup, R.layout.hs_hp_item_more_button) {

    private val binding = HsHpItemMoreButtonBinding.bind(itemView)

    override fun isFoldFunction() = false

    override fun bindData(data: MoreEntity?, i: Int) {
        // A null entry or a null nameResId returns early, so the previous title and listener stay
        // in place.
        binding.blockTitleTV.setText(data?.nameResId ?: return)

        setTagClickListener(data)
    }
}
