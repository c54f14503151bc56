/*
 * Shows one line of notice text in a marquee view and restarts the scrolling on every bind. In
 * source-nums mode, which is fixed at construction, the view gets a drawable background with white
 * text. In that mode the text comes from the first customDataList entry when it is a String, and
 * the holder reports itself clickable. Otherwise the text comes from configInfo. Both paths pass
 * through applyLeadingMargin, which indents the text before it is set.
 */
package com.wellebex.homepage.viewholder

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplateMarqueeNoticeBinding
import com.wellebex.netbus.response.homepage.FunctionBlockRes

/**
 * 通告栏ViewHolder(跑马灯)
 * @property isSourceNums Boolean
 */
class MarqueeNoticeViewHolder(
    viewGroup: ViewGroup,
    val isSourceNums: Boolean = false
) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_marquee_notice) {

    private val binding = HsHpTemplateMarqueeNoticeBinding.bind(itemView)

    init {
        // The styling is applied once here because isSourceNums is a val, so a later rebind never
        // has to undo it.
        if (isSourceNums) {
            binding.noticeView.run {
                setBackgroundResource(R.drawable.hs_shape_source_nums_bg)
                setTextColor(Color.WHITE)
            }
        }
    }

    private fun applyLeadingMargin(notice: CharSequence?): CharSequence? {
        // Null or blank text is returned unchanged, so no span is built for an empty notice and
        // the view is simply cleared or blanked.
        if (notice == null || notice.isBlank())
            return notice

        return SpannableString(notice).apply {
            // Standard(first, 0) indents only the first line and leaves later lines at zero; the
            // span covers the whole text from 0 to its length.
            setSpan(
                    LeadingMarginSpan.Standard(
                            if (isSourceNums) FuncBaseViewHolder.sourceNumsMargin else getLeftMargin(),
                            0
                    ), 0, notice.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun bindData(res: FunctionBlockRes?, i: Int) {
        if (isSourceNums) {
            // An empty list, a null block or a non-String first entry all become null through
            // getOrNull and as?, which clears the marquee text.
            binding.noticeView.text = applyLeadingMargin(res?.customDataList?.getOrNull(0) as? String)
        } else {
            binding.noticeView.text = applyLeadingMargin(res?.configInfo)
        }

        startMarquee()
    }

    fun startMarquee() = binding.noticeView.restartMarquee()

    override fun isClickable(): Boolean = isSourceNums

}
