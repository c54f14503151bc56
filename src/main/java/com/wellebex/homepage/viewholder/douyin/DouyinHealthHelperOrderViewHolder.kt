/*
 * Shows an order summary with a consulting-order row and an unpaid-prescription row, split by a
 * divider. bindData reads the first custom data entry as a HealthHelperBlockRes and shows each row
 * only when it has orders, with the count in its text. With one order, the pay text is tagged with
 * that order; with several, it gets a fresh empty object. The divider appears only when both rows
 * show.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.View
import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemDouyinHealthHelperOrderBinding
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.healthhelper.HealthHelperBlockRes
import com.wellebex.netbus.response.homepage.healthhelper.OrderCenterConsultingOrderRes
import com.wellebex.netbus.response.homepage.healthhelper.UnpaidPurchaseRes
import util.CollectionUtils

internal class DouyinHealthHelperOrderViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_item_douyin_health_helper_order),
    UserInfoMarker {
    private var binding: HsHpItemDouyinHealthHelperOrderBinding = HsHpItemDouyinHealthHelperOrderBinding.bind(itemView)

    /**
     *  统计未支付的处方单
     *  返回值：列表中第一个未支付的处方单，未支付的处方单数量；列表为空时返回 null
     */
    private fun findUnpaidPrescription(prescripts: MutableList<UnpaidPurchaseRes>?): Pair<UnpaidPurchaseRes?, Int>? {
        // A list where every entry is flagged Y gives Pair(null, 0) instead.
        if (prescripts.isNullOrEmpty()) return null
        var orderUnpaidNum = 0
        var orderSample: UnpaidPurchaseRes? = null
        prescripts.forEach {
            // Any flag other than Y counts as unpaid: for flags Y, N, N the count is 2 and the
            // sample is the second entry.
            if (it.opmFlag != "Y") {
                orderUnpaidNum++
                if (orderSample == null) orderSample = it
            }
        }
        return Pair(orderSample, orderUnpaidNum)
    }


    override fun bindData(res: FunctionBlockRes?, platform: Int) {
        val healthHelperBlockRes = res?.customDataList?.let { arrayList ->
            CollectionUtils.getItem(arrayList, 0)
        } as? HealthHelperBlockRes
        // Without block data, all three views are hidden and nothing else is bound.
        if (healthHelperBlockRes == null) {
            binding.consultingOrderLayout.visibility = View.GONE
            binding.dividerView.visibility = View.GONE
            binding.unPayDrugOrderLayout.visibility = View.GONE
            return
        }
        val consultingaList = healthHelperBlockRes.OrderCenterConsultingaList
        if (consultingaList.isNullOrEmpty()) {
            binding.consultingOrderLayout.visibility = View.GONE
        } else {
            binding.consultingOrderLayout.visibility = View.VISIBLE
            binding.consultingOrderNumText.text = itemView.resources.getString(R.string.hs_hp_health_helper_consulting_order, consultingaList.size)
            // One order tags the click with that order; several tag it with an empty instance.
            if (consultingaList.size == 1) {
                setTagClickListener(consultingaList[0], binding.consultingOrderPayText)
            } else {
                setTagClickListener(OrderCenterConsultingOrderRes(), binding.consultingOrderPayText)
            }
        }


        val unpaidPrescription = findUnpaidPrescription(healthHelperBlockRes.UnpaidPurchaseList?.prescripts)
        // Both a null result and Pair(null, 0) become 0, which hides the row.
        val orderUnpaidNum: Int = unpaidPrescription?.second?:0

        if (orderUnpaidNum > 0){
            // 显示未支付的处方单
            binding.unPayDrugOrderLayout.visibility = View.VISIBLE
            binding.unPayDrugOrderNumText.text = itemView.resources.getString(R.string.hs_hp_health_helper_unpay_drug_order, orderUnpaidNum)
            if (orderUnpaidNum == 1) {
                setTagClickListener(unpaidPrescription?.first, binding.unPayDrugOrderPayText)
            } else {
                setTagClickListener(UnpaidPurchaseRes(), binding.unPayDrugOrderPayText) //绑定一个逻辑空值
            }
        }else{
            binding.unPayDrugOrderLayout.visibility = View.GONE
        }


        if (!consultingaList.isNullOrEmpty() && orderUnpaidNum != 0) {
            binding.dividerView.visibility = View.VISIBLE
        } else {
            binding.dividerView.visibility = View.GONE
        }
    }

    /**
     * Reflects the last bindData call and ignores the divider, which is hidden whenever either row
     * is gone.
     */
    val isAllHidden
        get() = binding.consultingOrderLayout.visibility == View.GONE &&
                binding.unPayDrugOrderLayout.visibility == View.GONE
}
