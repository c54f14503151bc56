/*
 * Shows the days since the last health record in the subtitle, with the day count colored orange,
 * and passes the record to the shared tag click setup. The data comes from the first entry of the
 * block's customDataList, and it is used only when that entry is a HealthRecordEverydayRes.
 */
package com.wellebex.homepage.viewholder

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.wellebex.core.app.AppManager
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemHealthRecordEverydayBinding
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.HealthRecordEverydayRes
import util.CollectionUtils

/**
 * 首页功能：健康记录每日提醒
 */
class HealthRecordViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_item_health_record_everyday) {
    private val binding = HsHpItemHealthRecordEverydayBinding.bind(itemView)

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        // The safe cast gives null for a missing list, a missing first entry or an entry of
        // another type.
        val healthRecordEveryday =
            res?.customDataList?.let { CollectionUtils.getItem(it, 0) } as? HealthRecordEverydayRes
        // With a null count the subtitle is not set, so it keeps whatever text it had before.
        healthRecordEveryday?.count?.apply {
            val tempCount = this.toString()
            val countTxt = SpannableStringBuilder("距离上次记录").apply {
                    append(tempCount)
                    append("天")
                    append(" ")
                    append("快来记录一下吧")
                }
            // The prefix string is six characters long, so the span starts at 6 and covers just
            // the count digits; for a count of 12 it spans 6 to 8.
            countTxt.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        AppManager.instance.application.applicationContext,
                        R.color.hs_color_orange
                    )
                ),
                6,
                6 + tempCount.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.subTitleText.text = countTxt
        }
        // Runs even when the record is null.
        setTagClickListener(healthRecordEveryday)
    }

    override fun isFoldFunction(): Boolean {
        return false
    }

    override fun getLeadingSpacing(): Int {
        return getLeftMargin()
    }

    override fun getBottomSpacing(): Int {
        return Companion2.twoDp
    }

    override fun getItemSpacing(): Int {
        return Companion2.twoDp
    }
}
