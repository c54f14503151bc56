/*
 * Drives two summary rows, consulting orders and unpaid prescriptions, plus the divider between
 * them, from the first element of a block's customDataList. bindData counts the consulting orders
 * directly and counts unpaid prescriptions through findFirstUnpaid. It then sets each row's count
 * text and click target and toggles visibility. isAllHidden reads those visibilities, so it
 * reflects the most recent bindData. The second constructor lets another holder reuse this logic
 * on its own view and binding.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpIcHealthHelperOrderBinding
import com.wellebex.homepage.databinding.HsHpItemHealthHelperOrderBinding
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.healthhelper.HealthHelperBlockRes
import com.wellebex.netbus.response.homepage.healthhelper.OrderCenterConsultingOrderRes
import com.wellebex.netbus.response.homepage.healthhelper.UnpaidPurchaseRes

/**
 * 包含：
 * 1.咨询订单
 * 2.待缴费的处方单
 */
class HealthHelperOrderViewHolder : FuncBaseViewHolder<FunctionBlockRes> {

    private lateinit var binding: HsHpIcHealthHelperOrderBinding

    constructor(viewGroup: ViewGroup) : super(viewGroup, R.layout.hs_hp_item_health_helper_order) {
        val itemBinding = HsHpItemHealthHelperOrderBinding.bind(itemView)
        binding = HsHpIcHealthHelperOrderBinding.bind(itemBinding.root)
    }

    constructor(
        itemView: View,
        binding: HsHpIcHealthHelperOrderBinding,
        itemClickListener: ((Any?) -> Unit)?
    ) : super(itemView) {
        this.binding = binding
        resetClickListener(itemClickListener)
    }

    /**
     * 查找第一个未支付的处方
     * @param prescripts 所有处方单
     * @return Pair<未支付的处方单，未支付的处方单数量>
     */
    private fun findFirstUnpaid(prescripts: List<UnpaidPurchaseRes>?): Pair<UnpaidPurchaseRes?, Int>? {
        // Null and empty input both return null, which the caller treats as zero unpaid
        // prescriptions.
        if (prescripts == null || prescripts.isEmpty()) {
            return null
        }
        var unpaidDrug = 0
        var firstRes: UnpaidPurchaseRes? = null
        prescripts.forEach {
            //待缴费显示：opmFlag不为Y
            val unpaid = it.opmFlag != "Y"
            if (unpaid) {
                unpaidDrug++
                if (firstRes == null) {
                    firstRes = it
                }
            }
        }
        return Pair(firstRes, unpaidDrug)
    }

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        val data = res?.customDataList?.getOrNull(0) as? HealthHelperBlockRes
        // With no data, all three parts are hidden, so isAllHidden reports true.
        if (data == null) {
            binding.consultingOrderRL.visibility = View.GONE
            binding.dividerView.visibility = View.GONE
            binding.unPayDrugOrderRL.visibility = View.GONE
            return
        }
        val consultingOrderList = data.OrderCenterConsultingaList
        if (consultingOrderList.isNullOrEmpty()) {
            binding.consultingOrderRL.visibility = View.GONE
        } else {
            binding.consultingOrderRL.visibility = View.VISIBLE
            // This branch is reached only for a non-empty list, so the count formatted into the
            // string resource is at least 1.
            binding.consultingOrderNumTV.text = itemView.resources.getString(R.string.hs_hp_health_helper_consulting_order, consultingOrderList.size)
            //单个订单时绑定该订单，多个订单时绑定空订单
            if (consultingOrderList.size == 1) {
                setTagClickListener(consultingOrderList[0], binding.consOrderBtn)
            } else {
                setTagClickListener(OrderCenterConsultingOrderRes(), binding.consOrderBtn)
            }
        }

        //当图文与待缴费单同时存在时显示分割线(所有未支付单据)
        val unpaidPurchase = data.UnpaidPurchaseList
        val unpaidPair = findFirstUnpaid(unpaidPurchase?.prescripts)
        val unpaidDrug = unpaidPair?.second ?: 0
        if (unpaidDrug > 0) {
            binding.unPayDrugOrderRL.visibility = View.VISIBLE
            binding.unPayDrugOrderNumTV.text = itemView.resources.getString(R.string.hs_hp_health_helper_unpay_drug_order, unpaidDrug)
            //单个处方时绑定该处方，多个处方时绑定空处方
            if (unpaidDrug == 1) {
                // unpaidPair is non-null here, because a count above zero can only come from a
                // non-empty list.
                setTagClickListener(unpaidPair?.first, binding.unPayDrugOrderBtn)
            } else {
                setTagClickListener(UnpaidPurchaseRes(), binding.unPayDrugOrderBtn)
            }
        } else {
            binding.unPayDrugOrderRL.visibility = View.GONE
        }

        // The divider needs both rows visible, meaning at least one consulting order and at least
        // one unpaid prescription.
        if (!consultingOrderList.isNullOrEmpty() && unpaidDrug != 0) {
            binding.dividerView.visibility = View.VISIBLE
        } else {
            binding.dividerView.visibility = View.GONE
        }
    }

    /**
     * 这两个item全部隐藏时，外层显示需要根据这个来远程设置是否显示外层
     */
    fun isAllHidden(): Boolean {
        // Before the first bindData, this reflects the layout's initial visibilities.
        return binding.consultingOrderRL.visibility == View.GONE && binding.unPayDrugOrderRL.visibility == View.GONE
    }
}
