/*
 * Shows a block of health-file cards in a ViewPager2 with a dot indicator below it. The pager and
 * a page-change callback are wired once in init, so the indicator follows swipes. bindData swaps
 * the adapter's list, and resizes or hides the indicator, only when the list has changed.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplateHealthFileBinding
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.HealthFileRes

class HealthFileViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_health_file) {
    private val binding = HsHpTemplateHealthFileBinding.bind(itemView)
    private val adapter = HealthFileAdapter()

    init {
        with(binding) {
            viewPager.adapter = adapter

            // Moves the highlighted dot to the selected page on every swipe, so the indicator
            // doesn't have to be refreshed from bindData.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.indicatorView.setCurrentIndex(position)
                }
            })
        }
    }

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        if (res?.blockTitle != null && !res.blockTitle.isNullOrBlank()) {
            binding.blockTitleTV.text = res.blockTitle
        }

        // The safe cast only checks that the object is a MutableList; the element type is not
        // checked at runtime, and a null or non-list value gives null.
        val healthFiles = res?.customDataList as? MutableList<HealthFileRes>
        // The check uses equals, so a new list with the same contents skips rebinding and leaves
        // the click listener and indicator as they were.
        if (healthFiles != adapter.items) {
            adapter.itemClickListener = getClickListener()
            adapter.items = healthFiles

            // Example: three cards give three dots, while a single card whose patId is null drops
            // the count to zero and hides the indicator.
            var indicatorCount = healthFiles?.size ?: 0
            if (indicatorCount == 1) {
                //第0个数据是添加卡片，不显示的时候需要把索引圆点去掉
                if (healthFiles?.get(0)?.patId == null) {
                    indicatorCount--
                }
            }
            if (indicatorCount > 0) {
                binding.indicatorView.visibility = View.VISIBLE
                binding.indicatorView.indicatorCount = indicatorCount
            } else {
                binding.indicatorView.visibility = View.GONE
            }

        }
    }

    override fun isFoldFunction(): Boolean {
        return false
    }
}
