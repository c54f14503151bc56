/*
 * Binds the search bar block. The block is first passed to HomepageUtil.fillSearchConfig, then its
 * hint is shown and the whole item is made clickable through this holder's own click handling.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplateDouyinSearchBinding
import com.wellebex.homepage.utils.HomepageUtil
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.netbus.response.homepage.FunctionBlockRes

class DouyinSearchBarViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_douyin_search),
    UserInfoMarker {
    private val binding = HsHpTemplateDouyinSearchBinding.bind(itemView)

    /**
     * Holds the parent passed at construction, and callers may replace it because it is a public
     * var.
     */
    var container: ViewGroup = viewGroup

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        HomepageUtil.fillSearchConfig(res)
        binding.searchET.hint = res?.searchHint
        itemView.setOnClickListener(this)
    }

}
