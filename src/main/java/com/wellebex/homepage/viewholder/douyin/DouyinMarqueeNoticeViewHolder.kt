/*
 * Shows a block's configInfo in a scrolling text view and restarts the scroll on every bind. A
 * null res or configInfo sets null text.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplateDouyinMarqueeBinding
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.netbus.response.homepage.FunctionBlockRes

class DouyinMarqueeNoticeViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_douyin_marquee), UserInfoMarker {
    private val binding = HsHpTemplateDouyinMarqueeBinding.bind(itemView)

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        binding.marqueeText.text = res?.configInfo
        startMarquee()
    }

    /**
     * Can also be called outside bindData, and it leaves the text from the last bind as it is.
     */
    fun startMarquee() {
        binding.marqueeText.restartMarquee()
    }
}
