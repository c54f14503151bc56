/*
 * Binds one unfinished order to a list row: product name, person, status, business name, fee and
 * time. The view fields are injected by ViewInjector in createView, so bindData must run after it.
 * Business name, fee and time each hide their view when the value is missing, so empty rows take
 * up no space.
 */
package com.wellebex.logoff.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ViewInjector
import com.wellebex.core.adapter.ViewHolder
import com.wellebex.core.app.AppManager
import com.wellebex.logoff.R
import com.wellebex.logoff.response.UntreatedOrderRes
import com.wellebex.logoff.utils.MoneyFormatter

class UntreatedOrderViewHolder : ViewHolder<UntreatedOrderRes>() {

    @InjectView
    var appNameTV: TextView? = null

    @InjectView
    var dateTimeTV: TextView? = null

    @InjectView
    var patNameTV: TextView? = null

    @InjectView
    var priceTV: TextView? = null

    @InjectView
    var serviceNameTV: TextView? = null

    @InjectView
    var serviceRL: View? = null

    @InjectView
    var stateTV: TextView? = null

    override fun createView(layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.hs_logoff_item_untreated_order, null)
        //依赖注入
        ViewInjector.inject(this, Any::class.java, view)
        return view
    }

    override fun bindData(position: Int, res: UntreatedOrderRes?, view: View) {
        //********************   先绑定UI页面  **********************
        val application = AppManager.getInstance().application
        //所属产品
        appNameTV?.text = application.getString(R.string.hs_logoff_app_name_hint, res?.prdName ?: "")
        //就诊人
        patNameTV?.text = res?.personName
        //状态
        stateTV?.text = res?.statusShown
        //查询业务信息
        serviceNameTV?.text = res?.bizName
        // serviceRL wraps the business name, so hiding it also hides its label.
        serviceRL?.visibility = if (TextUtils.isEmpty(res?.bizName)) View.GONE else View.VISIBLE
        //查询业务缴费标准
        val fee = MoneyFormatter.formatMoney(2, res?.bizFee)
        priceTV?.text = view.context.getString(
            R.string.hs_logoff_simple_fee_hint,
            fee
        )
        priceTV?.visibility = if (res?.bizFee == null) View.GONE else View.VISIBLE
        //查询业务时间
        dateTimeTV?.text = res?.bizTime
        dateTimeTV?.visibility = if (TextUtils.isEmpty(res?.bizTime)) View.GONE else View.VISIBLE
    }
}
