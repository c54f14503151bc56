/*
 * Shows an empty-state background and hint when a function block has no custom data. The
 * background is sized once so that its aspect ratio fits the screen's short side minus the side
 * margins.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplateEmptyBinding
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.netbus.response.homepage.FunctionBlockRes

class BlockEmptyViewHolder(viewGroup: ViewGroup) : FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_empty) {

    private var emptyHeightRatio = 0f
    private val binding = HsHpTemplateEmptyBinding.bind(itemView)
    var isEmpty = false

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        // A null block counts as empty because a missing total defaults to 0.
        val valid = (res?.customDataTotal ?: 0) == 0
        isEmpty = valid
        if (valid) {
            binding.emptyBgIV.visibility = View.VISIBLE
            binding.emptyHintTV.visibility = View.VISIBLE
            // The ratio is computed on the first empty bind and then kept, as long as it is no
            // longer 0.
            if (emptyHeightRatio == 0f) {
                val bg = ContextCompat.getDrawable(itemView.context, R.drawable.hs_block_empty_bg)
                val width = bg?.intrinsicWidth?.toFloat() ?: 0.0f
                val height = bg?.intrinsicHeight ?: 0
                // For example, a 1000 by 500 drawable on a 1080 short side with 20 px margins
                // gives 1000/1040, about 0.96, and a height of about 520 px.
                emptyHeightRatio = width / (ScreenUtils.getScreenShortSide() - getLeftMargin() - getRightMargin())
                binding.emptyBgIV.layoutParams = binding.emptyBgIV.layoutParams.apply {
                    this.height = (height / emptyHeightRatio).toInt()
                }
            }
        } else {
            binding.emptyBgIV.visibility = View.GONE
            binding.emptyHintTV.visibility = View.GONE
        }
    }
}
