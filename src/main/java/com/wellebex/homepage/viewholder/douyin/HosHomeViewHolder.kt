/*
 * Shows a hospital home block by passing the whole FunctionBlockRes, together with the holder's
 * image options, to a single hosHomeView that does all the drawing. The holder returns false from
 * both isClickable and isFoldFunction.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplateHosHomeBinding
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.netbus.response.homepage.FunctionBlockRes

class HosHomeViewHolder(val viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_hos_home), UserInfoMarker {

    private val binding: HsHpTemplateHosHomeBinding = HsHpTemplateHosHomeBinding.bind(itemView)

    override fun bindItem(res: FunctionBlockRes?, position: Int) {
        binding.hosHomeView.bindData(res, getImageOptions())
    }
    override fun isClickable(): Boolean = false
    override fun isFoldFunction(): Boolean = false
}
