/*
 * Builds and binds a block of featured-department rows. Each row is a horizontal layout: the first
 * column shows a department name and image, and the other three columns show labels split from
 * that department's feature tag. bindItem reuses the rows already in contentLayout, creates
 * missing ones through createRow and hides any extra ones, so one holder can be rebound with lists
 * of any length. Column widths and row height are computed once from the screen width and the
 * holder's margins, then cached in fields that every row shares.
 */
package com.wellebex.homepage.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.wellebex.base.util.DensityConverter
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemFeaturedDepartBinding
import com.wellebex.homepage.databinding.HsHpItemFeaturedDepartLabelBinding
import com.wellebex.homepage.databinding.HsHpItemFeaturedDepartRowBinding
import com.wellebex.homepage.databinding.HsHpTemplateFeaturedSpecBinding
import com.wellebex.netbus.response.homepage.FeaturedSpecialtiesRes
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.nostra13.universalimageloader.core.ImageLoader
import util.CollectionUtils

/**
 * 特色专科  需要点击行点击才有用，将相应属性都指定为行的，不去区分各Item属性
 */
class FeaturedSpecialtiesViewHolder(
    viewGroup: ViewGroup
) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_featured_spec) {

    // 列数
    private val columnCount = 4

    // 模板布局
    private val contentBinding: HsHpTemplateFeaturedSpecBinding =
        HsHpTemplateFeaturedSpecBinding.bind(itemView)

    /**
     * Zero means not yet computed. The first applyLayoutParams call fills all three fields and
     * later calls never recompute them, so margins set after the first row is built do not change
     * any size.
     */
    private var firstColumnWidth = 0
    private var otherColumnWidth = 0
    private var minHeight = 0

    /**
     * Pixel gap between columns, also used as the top gap between rows.
     */
    private val itemMarginStart = DensityConverter.dpToPx(1f)
    /**
     * The row background is picked by row index modulo the array size, so with five colors row 5
     * repeats the color of row 0.
     */
    private val rowColors = arrayOf(
        0x334CDFC0,
        0x335FBAFF,
        0x33FF8386,
        0x33FDBD00,
        0x3377D1D7
    )
    private val inflater = LayoutInflater.from(itemView.context)

    /**
     * Inflates one row with a department cell and columnCount - 1 label cells. It tags each cell
     * and the row with their bindings so bindRow and bindItem can find them, adds the row to
     * contentLayout itself and returns the row binding.
     */
    private fun createRow(index: Int): HsHpItemFeaturedDepartRowBinding {
        val row = inflater.inflate(R.layout.hs_hp_item_featured_depart_row, null, false)
        val binding = HsHpItemFeaturedDepartRowBinding.bind(row)
        val rowLayout = binding.rowLayout
        var view = inflater.inflate(R.layout.hs_hp_item_featured_depart, null, false)
        view.setTag(R.id.viewHolder, HsHpItemFeaturedDepartBinding.bind(view))
        // 特色科室
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // On first use this call also fills minHeight, which has to happen before the row height
        // is read further down.
        view.applyLayoutParams(true, params)
        view.setBackgroundColor(rowColors[index % rowColors.size])
        rowLayout.addView(view, params)
        var currentParams: LinearLayout.LayoutParams
        // 诊疗标签
        for (i in 0 until columnCount - 1) {
            currentParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The width is written into these params before the label is inflated, and the new
            // label is then added with them.
            currentParams.marginStart = itemMarginStart
            view.applyLayoutParams(false, currentParams)
            view = inflater.inflate(R.layout.hs_hp_item_featured_depart_label, null, false)
            view.setTag(R.id.viewHolder, HsHpItemFeaturedDepartLabelBinding.bind(view))
            rowLayout.addView(view, currentParams)
        }
        // Row height is the minHeight cached by the first applyLayoutParams call above, and every
        // row after the first gets a one-gap top margin.
        currentParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            minHeight
        )
        if (index != 0) {
            currentParams.topMargin = itemMarginStart
        }
        contentBinding.contentLayout.addView(row, currentParams)
        row.setTag(R.id.viewHolder, binding)
        return binding
    }

    private fun View.applyLayoutParams(
        first: Boolean,
        params: LinearLayout.LayoutParams
    ) {
        if (firstColumnWidth == 0) {
            // Example: with a 1080 px screen, margins of 30 and 30 and a 3 px gap, 3*3+30+30 = 69
            // is reserved and 1011 remains, so the first column is 293, each other column is
            // (1011-293)/3 = 239 and the row height is 146.
            val otherItemWidthTotal = (columnCount - 1) * itemMarginStart + getLeftMargin() + getRightMargin()
            val totalWidth = DensityConverter.getScreenWidth() - otherItemWidthTotal
            firstColumnWidth = (totalWidth * 0.29f).toInt()
            otherColumnWidth = (totalWidth - firstColumnWidth) / (columnCount - 1)
            minHeight = firstColumnWidth / 2
        }
        if (first) {
            params.width = firstColumnWidth
        } else {
            params.width = otherColumnWidth
        }
        minimumHeight = minHeight
    }

    private fun bindRow(
        binding: HsHpItemFeaturedDepartRowBinding?,
        res: FeaturedSpecialtiesRes?
    ) {
        if (binding == null || res == null) {
            return
        }
        // The whole row is the click target and carries res as its tag, which onClick passes to
        // the listener.
        setTagClickListener(res, binding.root)
        val tag = res.featureTag
        // Full-width commas take precedence: "A，B,C" splits into "A" and "B,C", while "A,B" splits
        // into "A" and "B".
        val splits = if (tag.isNullOrBlank()) {
            null
        } else if (tag.contains("，")) {
            tag.split("，")
        } else tag.split(",")
        val rowLayout = binding.rowLayout
        val count = rowLayout.childCount
        for (i in 0 until count) {
            val sub = rowLayout.getChildAt(i)
            val itemBinding = sub.getTag(R.id.viewHolder)
            when(itemBinding) {
                is HsHpItemFeaturedDepartBinding -> {
                    itemBinding.nameText.text = res.sectName
                    ImageLoader.getInstance().displayImage(
                        res.featureIntroPic, itemBinding.logoImage, getImageOptions()
                    )
                }
                is HsHpItemFeaturedDepartLabelBinding -> {
                    // 第一列是科室，标签从第二列开始
                    itemBinding.labelText.text = splits?.let { CollectionUtils.getItem(it, i - 1) }
                }
            }
        }
    }

    override fun bindItem(res: FunctionBlockRes?, position: Int) {
        val arrayList = res?.customDataList
        val contentLayout = contentBinding.contentLayout
        val length = arrayList?.size ?: 0
        var row: HsHpItemFeaturedDepartRowBinding?
        var children = contentLayout.childCount
        // The loop runs up to the larger of the existing row count and the data size. children is
        // read once before the loop, so rows added by createRow do not extend it. Example: 3 rows
        // and 5 items reuse rows 0-2 and create rows 3-4, while 5 rows and 2 items reuse rows 0-1
        // and hide rows 2-4.
        for (i in 0 until children.coerceAtLeast(length)) {
            row = null
            when {
                i > children - 1 -> row = createRow(i)
                i > length - 1 -> contentLayout.getChildAt(i).visibility = View.GONE
                else -> {
                    row = contentLayout.getChildAt(i).getTag(R.id.viewHolder) as? HsHpItemFeaturedDepartRowBinding
                    row?.root?.visibility = View.VISIBLE
                }
            }
            if (row != null) {
                val item = arrayList?.let { CollectionUtils.getItem(it, i) }
                // An entry that is not a FeaturedSpecialtiesRes becomes null, and bindRow then
                // leaves the row as it was.
                bindRow(row, item as? FeaturedSpecialtiesRes)
            }
        }
    }

    /**
     * This template shows no block subtitle.
     */
    override fun shouldShowTitle(): Boolean = false
}
