/*
 * Binds one failure reason to a list row: a bullet dot, the message text and an optional link for
 * viewing an order. Rows marked emphasize get an orange dot and the emphasize colour; all others
 * get a black dot and the 87-black colour. The view fields are filled by ViewInjector during
 * createView, so bindData must run after it. A tap on the link goes through a debounced listener
 * to the OnReasonClickListener given in the constructor.
 */
package com.wellebex.logoff.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ViewInjector
import com.wellebex.core.adapter.ViewHolder
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.logoff.R
import com.wellebex.logoff.response.ZxFailureReasonRes

class FailureReasonViewHolder(var listener: OnReasonClickListener?) : ViewHolder<ZxFailureReasonRes>() {

    @InjectView
    var lookTV: TextView? = null

    @InjectView
    var pointIV: ImageView? = null

    @InjectView
    var reasonTV: TextView? = null

    override fun createView(layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.hs_logoff_item_failure_reason, null)
        //依赖注入
        ViewInjector.inject(this, com.wellebex.core.adapter.ViewHolder::class.java, view)
        return view
    }

    /**
     * A null emphasize counts as not emphasized. Both branches set the colour and the dot, so a
     * reused row never keeps the previous item's style.
     */
    override fun bindData(position: Int, data: ZxFailureReasonRes?, view: View) {
        //失败原因
        reasonTV?.text = data?.failureMsg
        //重点高亮显示
        if (data?.emphasize == true) {
            pointIV?.setBackgroundResource(R.drawable.hs_point_orange)
            reasonTV?.setTextColor(view.getResources().getColor(R.color.wellebex_app_color_emphasize))
        } else {
            pointIV?.setBackgroundResource(R.drawable.hs_point_black)
            reasonTV?.setTextColor(view.getResources().getColor(R.color.wellebex_app_color_87_black))
        }
        //查看订单
        if (data?.clickFlag == 1) {
            lookTV?.visibility = View.VISIBLE
        } else {
            lookTV?.visibility = View.GONE
        }

        //查看订单详情
        lookTV?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                listener?.onReasonClick(data)
            }
        })
    }

    interface OnReasonClickListener {
        fun onReasonClick(data: ZxFailureReasonRes?)
    }
}
