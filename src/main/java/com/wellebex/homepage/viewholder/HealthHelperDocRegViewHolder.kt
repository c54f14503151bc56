/*
 * Lays out two horizontal rows of cards, frequently seen doctors and registration records, from
 * the first element of a block's customDataList. bindData shows or hides each row separately and
 * hands non-empty lists to bindDocList or bindRegisterList. Those methods clear their container,
 * inflate one card per item and size each card with calcItemWidth. The first constructor inflates
 * its own layout. The second reuses a view and binding supplied from outside, together with image
 * options and a click listener, so the same binding code can fill cards inside another holder's
 * layout.
 */
package com.wellebex.homepage.viewholder

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpIcHealthHelperDocRegBinding
import com.wellebex.homepage.databinding.HsHpItemHealthHelperDocRegBinding
import com.wellebex.homepage.databinding.HsHpItemHealthHelperIncludeRegRecordBinding
import com.wellebex.homepage.databinding.HsHpItemIncludeHealthDocBinding
import com.wellebex.netbus.response.advert.DocRes
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.healthhelper.HealthHelperBlockRes
import com.wellebex.netbus.response.homepage.healthhelper.RegisterListRes
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import java.io.Serializable

/**
 * 包含：
 * 1.常看医生
 * 2.挂号信息
 */
class HealthHelperDocRegViewHolder : FuncBaseViewHolder<FunctionBlockRes> {

    /**
     * Set in both constructors. It is lateinit because the second constructor receives it
     * ready-made instead of binding it itself.
     */
    private lateinit var binding: HsHpIcHealthHelperDocRegBinding

    constructor(viewGroup: ViewGroup) : super(viewGroup, R.layout.hs_hp_item_health_helper_doc_reg) {
        val itemBinding = HsHpItemHealthHelperDocRegBinding.bind(itemView)
        binding = HsHpIcHealthHelperDocRegBinding.bind(itemBinding.root)
    }

    constructor(
        itemView: View,
        binding: HsHpIcHealthHelperDocRegBinding,
        options: DisplayImageOptions?,
        itemClickListener: ((Any?) -> Unit)?
    ) : super(itemView) {
        this.binding = binding
        setImageOptions(options)
        resetClickListener(itemClickListener)
    }

    /**
     * 根据常看医生及挂号信息的总数计算单个的宽度
     * 总数：
     *          1： 全部宽度减去两边间距
     *          n： 全部宽度 * 630 / 750.0F
     */
    private fun calcItemWidth(list: List<Serializable>): Int {
        // Uses the system display width, not the item view's own width. Example: on a 1080-pixel
        // screen with three items, each card is 1080 * 630 / 750.0 = 907.2, truncated to 907, so
        // the cards together are wider than the screen. A single card takes the full width minus
        // horizontalPadding on both sides.
        return if (list.size > 1)
            (Resources.getSystem().displayMetrics.widthPixels * 630 / 750.0F).toInt()
        else
            Resources.getSystem().displayMetrics.widthPixels - FuncBaseViewHolder.horizontalPadding * 2
    }

    private fun bindDocList(list: List<DocRes>) {
        binding.docHS.visibility = View.VISIBLE
        // Removes the cards from the previous bind so that repeated binds don't stack duplicates.
        binding.docContainer.removeAllViews()
        val itemWidth = calcItemWidth(list)
        val size = list.size
        if (size > 0) {
            list.forEachIndexed { index, item ->
                val docItemBinding = HsHpItemIncludeHealthDocBinding.bind(
                    View.inflate(itemView.context, R.layout.hs_hp_item_include_health_doc, null)
                )
                ImageLoader.getInstance().displayImage(item.headPhoto, docItemBinding.docLogoIV, getImageOptions())
                docItemBinding.nameTV.text = item.docName
                val sectName = item.sectName
                // A blank department falls back to the hospital name alone; otherwise the two
                // names are joined with two spaces.
                docItemBinding.sectHosName.text = if (sectName.isNullOrBlank()) {
                    item.hosName
                } else {
                    "$sectName  ${item.hosName}"
                }
                docItemBinding.mediLevelNameTV.text = item.mediLevelName
                // Null or empty tags hide the label view completely, so an empty label strip takes
                // up no space.
                if (item.docTags.isNullOrEmpty()) {
                    docItemBinding.labelView.visibility = View.GONE
                } else {
                    docItemBinding.labelView.visibility = View.VISIBLE
                    docItemBinding.labelView.setLabelTexts(item.docTags)
                }

                with(docItemBinding.root) {
                    val layoutParams = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Only the first card gets a leading margin and only the last card gets a
                    // trailing one. With a single card the first branch wins, so that card gets
                    // the left margin only. Example: with three cards, index 0 gets the left
                    // margin, index 1 gets none and index 2 gets the right margin.
                    if (index == 0) {
                        layoutParams.leftMargin = FuncBaseViewHolder.horizontalPadding
                    } else if (size > 1 && index == size - 1) {
                        layoutParams.rightMargin = FuncBaseViewHolder.horizontalPadding
                    }
                    binding.docContainer.addView(this, layoutParams)
                    setTagClickListener(item, this)
                }
            }
        }
    }

    private fun bindRegisterList(list: List<RegisterListRes>) {
        binding.regHS.visibility = View.VISIBLE
        // Built the same way as the doctor cards: a fixed title, then the status, hospital,
        // department and doctor, time and patient lines for each record.
        binding.regContainer.removeAllViews()
        val itemWidth = calcItemWidth(list)
        val size = list.size
        if (size > 0) {
            list.forEachIndexed { index, item ->
                val regItemBinding = HsHpItemHealthHelperIncludeRegRecordBinding.bind(
                    View.inflate(itemView.context, R.layout.hs_hp_item_health_helper_include_reg_record, null)
                )
                regItemBinding.regTitleText.text = itemView.resources.getString(R.string.hs_hp_health_helper_reg_title)
                regItemBinding.regStatusText.text = item.regText
                regItemBinding.regHosNameText.text = item.hosName

                //科室  医生
                val sectDocNameStr = StringBuilder()
                // If deptName is empty but docName is present, the text begins with the four-space
                // separator.
                if (!item.deptName.isNullOrEmpty()) {
                    sectDocNameStr.append(item.deptName)
                }
                if (!item.docName.isNullOrEmpty()) {
                    sectDocNameStr.append("    ")
                    sectDocNameStr.append(item.docName)
                }
                regItemBinding.regSectDocNameText.text = sectDocNameStr

                //时间段
                val expectDateStr = StringBuilder()
                if (!item.expectDate.isNullOrEmpty()) {
                    expectDateStr.append(itemView.resources.getString(R.string.hs_hp_health_helper_reg_expect_date, item.expectDate))
                }
                if (!item.dayType.isNullOrEmpty()) {
                    // A dayType code outside the listed ones adds no period label, but the date
                    // and number parts are still shown.
                    when (item.dayType) {
                        "0"  -> expectDateStr.append("  全天")
                        "1"  -> expectDateStr.append("  上午")
                        "2"  -> expectDateStr.append("  下午")
                        "4"  -> expectDateStr.append("  晚上")
                        "12" -> expectDateStr.append("  中午")
                        else -> {
                            // do nothing
                        }
                    }
                }
                if (!item.takeIndexStr.isNullOrEmpty()) {
                    expectDateStr.append("  ${item.takeIndexStr}号")
                }
                regItemBinding.regTimeText.text = expectDateStr

                //就诊人
                if (!item.patName.isNullOrEmpty()) {
                    regItemBinding.regPatNameText.text = itemView.resources.getString(R.string.hs_hp_health_helper_reg_pat_name, item.patName)
                }

                with(regItemBinding.root) {
                    val layoutParams = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    if (index == 0) {
                        layoutParams.leftMargin = FuncBaseViewHolder.horizontalPadding
                    } else if (size > 1 && index == size - 1) {
                        layoutParams.rightMargin = FuncBaseViewHolder.horizontalPadding
                    }
                    binding.regContainer.addView(this, layoutParams)
                    setTagClickListener(item, this)
                }
            }
        }
    }


    override fun isClickable(): Boolean {
        return false
    }

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        // Only the first element of customDataList is read. A missing element, or one of another
        // type, makes data null, which hides both rows.
        val data = res?.customDataList?.getOrNull(0) as? HealthHelperBlockRes
        val docList = data?.HealthHelperDocList?.list
        if (docList.isNullOrEmpty()) {
            binding.docHS.visibility = View.GONE
        } else {
            bindDocList(docList)
        }

        val regList = data?.RegisterPageList?.list
        if (regList.isNullOrEmpty()) {
            binding.regHS.visibility = View.GONE
        } else {
            bindRegisterList(regList)
        }
    }
}
