/*
 * Binds one charge record from ChargeRecordListRes into a list row, where each field has a title
 * TextView and a value TextView. The base class inflates hs_item_recharge_record, and the init
 * block then fills the @InjectView fields from itemView. bindData runs for each row after that. It
 * hides both views of a pair whenever the record's text for that field is empty, so a row shows
 * only the fields that carry data.
 */
package com.wellebex.recharge.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.utils.ViewInjector
import com.wellebex.core.util.StringUtils2
import com.wellebex.recharge.R
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.systemset.netbiz.response.recharge.ChargeRecordListRes

/**
 * Items charging record view holder.
 *
 */
class RecordListHolder (
    viewGroup: ViewGroup,
) : RecyclerViewHolderBase<ChargeRecordListRes>(viewGroup, R.layout.hs_item_recharge_record) {

    /**
     * Account type title.
     */
    @InjectView
    private var accountTypeTitleTV: TextView? = null

    /**
     * Account type value.
     */
    @InjectView
    private var accountTypeValueTV: TextView? = null

    /**
     * Patient ID title.
     */
    @InjectView
    private var patIdTitleTV: TextView? = null

    /**
     * Patient ID value.
     */
    @InjectView
    private var patIdValueTV: TextView? = null

    /**
     * Recharge balance title.
     */
    @InjectView
    private var recharBalaTitleTV: TextView? = null

    /**
     * Recharge balance value.
     */
    @InjectView
    private var recharBalaValueTV: TextView? = null

    /**
     * Recharge status title.
     */
    @InjectView
    private var recharStateTitleTV: TextView? = null

    /**
     * Recharge status value.
     */
    @InjectView
    private var recharStateValueTV: TextView? = null

    /**
     * Order no title.
     */
    @InjectView
    private var orderNoTitleTV: TextView? = null

    /**
     * Order no value.
     */
    @InjectView
    private var orderNoValueTV: TextView? = null

    /**
     * Recharge time title.
     */
    @InjectView
    private var recharTimeTitleTV: TextView? = null

    /**
     * Recharge time value.
     */
    @InjectView
    private var recharTimeValueTV: TextView? = null

    /**
     * Payment type title
     */
    @InjectView
    private var payTypeTitleTV: TextView? = null

    /**
     * Payment type value
     */
    @InjectView
    private var payTypeValueTV: TextView? = null

    init {
        // This runs in init, after the base constructor has produced itemView, so the TextView
        // fields are set before any bindData call. Every later access still uses ?., so a field
        // that stays null is simply skipped.
        ViewInjector.inject(this, RecyclerViewHolderBase::class.java, itemView)
    }

    override fun bindData(res: ChargeRecordListRes?, idx: Int) {
        // The base binding runs first. A null record then returns before any view is touched, so
        // the row keeps whatever text and visibility an earlier bind gave it.
        super.bindData(res, idx)
        if (res == null) return

        //Basic info.
        accountTypeTitleTV?.visibility =
            if (StringUtils2.isEmpty(res.getPatCardTypeString())) View.GONE else View.VISIBLE
        // The title and the value test the same getter, so the two views of a pair are always
        // shown or hidden together.
        accountTypeValueTV?.visibility =
            if (StringUtils2.isEmpty(res.getPatCardTypeString())) View.GONE else View.VISIBLE
        // Writing "" in the empty case clears text left over from an earlier record bound to this
        // holder, even though the view is hidden.
        accountTypeValueTV?.text =
            if (StringUtils2.isEmpty(res.getPatCardTypeString())) "" else res.getPatCardTypeString()
        // The patient pair is driven by getAccessPatId, with the same show-together and
        // clear-on-empty rule.
        patIdTitleTV?.visibility = if (StringUtils2.isEmpty(res.getAccessPatId())) View.GONE else View.VISIBLE
        patIdValueTV?.visibility =
            if (StringUtils2.isEmpty(res.getAccessPatId())) View.GONE else View.VISIBLE
        patIdValueTV?.text = if (StringUtils2.isEmpty(res.getAccessPatId())) "" else res.getAccessPatId()
        recharBalaTitleTV?.visibility =
            if (StringUtils2.isEmpty(res.getChargeFeeString())) View.GONE else View.VISIBLE
        recharBalaValueTV?.visibility =
            if (StringUtils2.isEmpty(res.getChargeFeeString())) View.GONE else View.VISIBLE
        // Only the fee gets a prefix, the yuan sign and a space, so a fee string of "12.50" shows
        // as "¥ 12.50". An empty fee writes "" instead, so no bare symbol is left behind.
        recharBalaValueTV?.text =
            if (StringUtils2.isEmpty(res.getChargeFeeString())) ""
            else "¥ " + res.getChargeFeeString()
        // The status pair shows getOrderStatusText as given, with no mapping in this holder.
        recharStateTitleTV?.visibility =
            if (StringUtils2.isEmpty(res.getOrderStatusText())) View.GONE else View.VISIBLE
        recharStateValueTV?.visibility =
            if (StringUtils2.isEmpty(res.getOrderStatusText())) View.GONE else View.VISIBLE
        recharStateValueTV?.text =
            if (StringUtils2.isEmpty(res.getOrderStatusText())) "" else res.getOrderStatusText()

        // The order number pair reads getAccessChargeId.
        orderNoTitleTV?.visibility =
            if (StringUtils2.isEmpty(res.getAccessChargeId())) View.GONE else View.VISIBLE
        orderNoValueTV?.visibility =
            if (StringUtils2.isEmpty(res.getAccessChargeId())) View.GONE else View.VISIBLE
        orderNoValueTV?.text =
            if (StringUtils2.isEmpty(res.getAccessChargeId())) "" else res.getAccessChargeId()

        // The charge time is shown exactly as the record supplies it; no date formatting happens
        // here.
        recharTimeTitleTV?.visibility =
            if (StringUtils2.isEmpty(res.getChargeTime())) View.GONE else View.VISIBLE
        recharTimeValueTV?.visibility =
            if (StringUtils2.isEmpty(res.getChargeTime())) View.GONE else View.VISIBLE
        recharTimeValueTV?.text =
            if (StringUtils2.isEmpty(res.getChargeTime())) "" else res.getChargeTime()

        // Payment type.
        payTypeTitleTV?.visibility =
            if (StringUtils2.isEmpty(res.getChannelText())) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // The payment type pair reads getChannelText. Its title uses a block-form if with the same
        // test as the value.
        payTypeValueTV?.visibility =
            if (StringUtils2.isEmpty(res.getChannelText())) View.GONE else View.VISIBLE
        payTypeValueTV?.text =
            if (StringUtils2.isEmpty(res.getChannelText())) "" else res.getChannelText()
    }
}
