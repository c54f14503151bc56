/*
 * Binds one service pack order row: the icon loads through the shared ImageLoader and the name is
 * set directly. The description and expiry lines are each shown only when non-blank, so a recycled
 * row never keeps text from an earlier order.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import com.wellebex.core.app.AppManager
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemServicePackListBinding
import com.wellebex.netbus.response.homepage.ServicePackOrderRes
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * 服务包订单
 */
class ServicePackOrderViewHolder(hostView: ViewGroup) : FuncBaseViewHolder<ServicePackOrderRes>(hostView, R.layout.hs_hp_item_service_pack_list) {

    private lateinit var binding:HsHpItemServicePackListBinding
    init {
        binding = HsHpItemServicePackListBinding.bind(itemView)
    }

    override fun isFoldFunction(): Boolean {
        return false
    }

    /**
     * 功能区填充数据，子类需要重写该方法，做数据显示
     *
     * @param position 当前位置
     * @param order 服务包
     */
    override fun bindData(order: ServicePackOrderRes?, position: Int) {
        ImageLoader.getInstance().displayImage(order?.serviceIconUrl, binding.packIV, getImageOptions())
        binding.titleTV.text = order?.serviceName
        val subTitle:String ?= order?.serviceDescription
        // A null order, or a null, empty or whitespace-only description, hides the line instead of
        // leaving a blank gap.
        if (subTitle.isNullOrBlank()) {
            binding.subTitleTV.visibility = View.GONE
        } else {
            binding.subTitleTV.visibility = View.VISIBLE
            binding.subTitleTV.text = subTitle
        }

        val expireTime = order?.packExpireTime
        if (expireTime.isNullOrBlank()) {
            binding.timeTV.visibility = View.GONE
        } else {
            binding.timeTV.visibility = View.VISIBLE
            // The expiry value is passed as the format argument of the hint string resource, which
            // is looked up through the application's resources.
            binding.timeTV.text = AppManager.getInstance().application.resources.getString(R.string.hs_hp_valid_until_hint, expireTime)
        }

        itemView.setOnClickListener(this)
    }
}
