/*
 * Combines the order rows and the doctor and registration rows in one item. Both inner layouts are
 * bound onto this holder's root, and the work is delegated to HealthHelperOrderViewHolder and
 * HealthHelperDocRegViewHolder through their view-and-binding constructors. bindData must run the
 * order holder first, because the separator's visibility depends on its isAllHidden result.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpIcHealthHelperDocRegBinding
import com.wellebex.homepage.databinding.HsHpIcHealthHelperOrderBinding
import com.wellebex.homepage.databinding.HsHpItemHealthHelperV2Binding
import com.wellebex.netbus.response.homepage.FunctionBlockRes

class HealthHelperViewHolderv2(parent: ViewGroup) : FuncBaseViewHolder<FunctionBlockRes>(parent, R.layout.hs_hp_item_health_helper_v2) {
    private val binding = HsHpItemHealthHelperV2Binding.bind(itemView)

    /**
     * Created on first use in bindData, so the click listener and margins are read only once, at
     * that moment.
     */
    private val orderViewHolder by lazy {
        val itemBinding = HsHpIcHealthHelperOrderBinding.bind(binding.root)
        //设置两个卡片的左右边距
        applyMargins(itemBinding.consultingOrderRL)
        applyMargins(itemBinding.unPayDrugOrderRL)

        HealthHelperOrderViewHolder(itemView,itemBinding, getClickListener())
    }
    private val docRegViewHolder by lazy {
        HealthHelperDocRegViewHolder(
            itemView,
            HsHpIcHealthHelperDocRegBinding.bind(binding.root),
            getImageOptions(),
            getClickListener()
        )
    }

    /**
     * The cast requires MarginLayoutParams from the parent. Reassigning layoutParams makes the new
     * margins take effect.
     */
    private fun applyMargins(view: View) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = getLeftMargin()
        params.rightMargin = getRightMargin()
        view.layoutParams = params
    }

    override fun isClickable(): Boolean {
        return false
    }

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        orderViewHolder.bindData(res, position)
        docRegViewHolder.bindData(res, position)
        if (orderViewHolder.isAllHidden()) {
            //订单卡片全部隐藏时隐藏分隔块
            binding.contentDividerView.visibility = View.GONE
        } else {
            binding.contentDividerView.visibility = View.VISIBLE
        }
    }
}
