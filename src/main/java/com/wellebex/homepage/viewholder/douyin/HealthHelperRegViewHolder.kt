/*
 * Fills one registration-record card from a RegisterListRes, setting a fixed title, the status
 * text and the hospital name, then one line of department and doctor, one line of date, period of
 * day and queue number, and the patient name. Each line is built from only the fields that are
 * non-empty. The base holder inflates the layout and owns the page-index display.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemDouyinHealthHelperIncludeRegRecordBinding
import com.wellebex.netbus.response.homepage.healthhelper.RegisterListRes
import com.nostra13.universalimageloader.core.DisplayImageOptions

class HealthHelperRegViewHolder(
    parent: ViewGroup,
    val options: DisplayImageOptions?,
    itemClickListener: ((Any?) -> Unit)?
) : HealthHelperBaseViewHolder<RegisterListRes>(parent, R.layout.hs_hp_item_douyin_health_helper_include_reg_record, itemClickListener) {

    /**
     * Bound to the itemView that the base class inflated from the registration-record layout, so
     * it is created once per holder and reused on every bind.
     */
    private val regBinding: HsHpItemDouyinHealthHelperIncludeRegRecordBinding = HsHpItemDouyinHealthHelperIncludeRegRecordBinding.bind(itemView)

    override fun bindContent(data: RegisterListRes, position: Int, pageIndex: Int, pageSize: Int) {
        regBinding.regTitleText.text = itemView.resources.getString(R.string.hs_hp_health_helper_reg_title)

        regBinding.regStatusText.text = data.regText

        regBinding.regHosNameText.text = data.hosName

        // 科室 医生
        val regSectDocBuilder = StringBuilder()
        if (!data.deptName.isNullOrEmpty()) {
            regSectDocBuilder.append(data.deptName)
        }
        // The doctor name always gets four spaces in front of it. For example, "Cardiology" and
        // "Li" become "Cardiology    Li".
        if (!data.docName.isNullOrEmpty()) {
            regSectDocBuilder.append("    ")
            regSectDocBuilder.append(data.docName)
        }
        regBinding.regSectDocNameText.text = regSectDocBuilder

        // 预约时间 上午 号
        val timeBuilder = StringBuilder()
        // The date is placed into a formatted string resource rather than shown raw.
        if (!data.expectDate.isNullOrEmpty()) {
            val timeStr = itemView.resources.getString(R.string.hs_hp_health_helper_reg_expect_date, data.expectDate)
            timeBuilder.append(timeStr)
        }
        if (!data.dayType.isNullOrEmpty()) {
            // Only the five listed dayType codes append a period-of-day label, each after two
            // spaces. Any other non-empty code appends nothing.
            when (data.dayType) {
                "4" -> timeBuilder.append("  晚上")
                "2" -> timeBuilder.append("  下午")
                "12" -> timeBuilder.append("  中午")
                "1" -> timeBuilder.append("  上午")
                "0" -> timeBuilder.append("  全天")
            }
        }
        // A takeIndexStr of "12", for example, appends "  12号".
        if (!data.takeIndexStr.isNullOrEmpty()) {
            timeBuilder.append("  " + data.takeIndexStr + "号")
        }
        regBinding.regTimeText.text = timeBuilder

        // 就诊人
        regBinding.regPatNameText.text = itemView.resources.getString(R.string.hs_hp_health_helper_reg_pat_name, data.patName ?: "")

        val pageIndexView = regBinding.pageIndexText
        bindPageIndex(data, position, pageIndexView, pageIndex, pageSize)
    }
}
