/*
 * Binds a DocRes to a doctor card: photo, name, title, department and hospital line, specialty
 * line, tag labels and a star rating, hiding each optional part when its data is absent.
 */
package com.wellebex.homepage.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemDocBinding
import com.wellebex.netbus.response.advert.DocRes
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * 医生卡片 ViewHolder
 */
class DocViewHolder(viewGroup: ViewGroup) : FuncBaseViewHolder<DocRes>(viewGroup, R.layout.hs_hp_item_doc) {

    private val binding = HsHpItemDocBinding.bind(itemView)
    var container: ViewGroup = viewGroup

    init {
        // Marks the bar as display-only so users cannot change the stars.
        binding.ratingBar.setIsIndicator(true)
    }

    /**
     * Shows the raw score as text, e.g. 4.0 as "4.0", next to stars rounded to halves.
     */
    private fun updateRating(overallScore: Double?) {
        // 如果评分为空，则隐藏评分组件
        if (overallScore == null) {
            binding.ratingLayout.visibility = View.GONE
            return
        }

        // 显示评分组件
        binding.ratingLayout.visibility = View.VISIBLE

        // 显示评分数值
        binding.ratingCountText.text = overallScore.toString()

        // 计算显示的星级评分
        val displayRating = calculateDisplayRating(overallScore)

        // 设置星级显示
        binding.ratingBar.rating = displayRating
    }

    /**
     * 计算显示用的星级评分
     * 规则：整数部分不变，小数部分根据规则处理
     * - 小数部分 < 0.25 则不显示小数部分
     * - 小数部分 >= 0.25 且 < 0.75 则小数部分显示0.5
     * - 小数部分 >= 0.75 则小数部分 = 1
     *
     * @param score 原始评分
     * @return 用于显示的星级评分
     */
    private fun calculateDisplayRating(score: Double): Float {
        // 分离整数部分和小数部分
        val integerPart = score.toInt()
        val decimalPart = score - integerPart

        // 根据小数部分的值确定最终评分
        val finalDecimalPart = when {
            decimalPart < 0.25 -> 0.0f  // 小于0.25，不显示小数部分
            decimalPart >= 0.25 && decimalPart < 0.75 -> 0.5f  // 0.25-0.75，显示0.5
            else -> 1.0f  // 大于等于0.75，小数部分 = 1
        }

        return integerPart + finalDecimalPart
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(item: DocRes?, index: Int) {
        ImageLoader.getInstance().displayImage(item?.headPhoto, binding.docLogoImage, getImageOptions())
        // Name and title are set even when null, which empties those views instead of hiding them.
        binding.docNameText.text = item?.docName
        binding.docTitleText.text = item?.mediLevelName
        val sectName = item?.sectName
        val hosName = item?.hosName
        // The line is hidden only when both are blank; otherwise the department comes first, two
        // spaces before the hospital, and with no department the hospital stands alone.
        if (sectName.isNullOrBlank() && hosName.isNullOrBlank()) {
            binding.hosNameText.visibility = View.GONE
        } else {
            binding.hosNameText.visibility = View.VISIBLE
            if (sectName.isNullOrBlank()) {
                binding.hosNameText.text = hosName
            } else {
                binding.hosNameText.text = "$sectName  ${hosName ?: ""}"
            }
        }
        // A null or blank specialty hides the line; otherwise the text is shown after the fixed
        // label prefix.
        item?.goodAt?.let {
            if (it.isBlank()) {
                binding.goodAtText.visibility = View.GONE
            } else {
                binding.goodAtText.visibility = View.VISIBLE
                binding.goodAtText.text = "擅长: $it"
            }
        } ?: let {
            binding.goodAtText.visibility = View.GONE
        }
        var tags: List<String?>? = item?.docTags
        val bizs = item?.bizs
        // Business names serve as tags only when docTags is empty and bizs has entries; a tag list
        // that is still empty hides the label view.
        if (tags.isNullOrEmpty() && !bizs.isNullOrEmpty()) {
            tags = bizs.map { it.docBizName }
        }
        if (tags.isNullOrEmpty()) {
            binding.labelView.visibility = View.GONE
        } else {
            binding.labelView.visibility = View.VISIBLE
            binding.labelView.setLabelTexts(tags)
        }

        updateRating(item?.overallScore)

        setTagClickListener(item)
    }

    override fun isFoldFunction() = false

}
