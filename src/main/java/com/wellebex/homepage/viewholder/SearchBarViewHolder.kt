/*
 * Search bar block: it fills the block's search config through HomepageUtil, shows its searchHint
 * as the hint, and makes the whole item clickable with this holder as the listener.
 */
package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplateSearchBinding
import com.wellebex.homepage.utils.HomepageUtil
import com.wellebex.netbus.response.homepage.FunctionBlockRes

class SearchBarViewHolder(var viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_search) {

    private val binding = HsHpTemplateSearchBinding.bind(itemView)

    override fun bindData(t: FunctionBlockRes?, i: Int) {
        //配置
        HomepageUtil.fillSearchConfig(t)

        // The hint is read only after fillSearchConfig runs, so any change that call makes to the
        // block is shown.
        binding.searchTextView.hint = t?.searchHint
        itemView.setOnClickListener(this)
    }
}
