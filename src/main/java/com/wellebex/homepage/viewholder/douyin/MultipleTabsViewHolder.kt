/*
 * Shows a tabbed block: a horizontal tab RecyclerView above a ViewPager2 of menu-grid pages, both
 * fed the same customDataList through two MultipleTabAdapter instances. A tab click that carries
 * an Int moves the pager to that page. A page change scrolls the tab list and moves its selection,
 * so the two stay in sync in both directions. Both adapters are created lazily on the first
 * bindItem, and that is also where their decorations and the page callback are added.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.wellebex.homepage.R
import com.wellebex.homepage.constant.HomepageConfig
import com.wellebex.homepage.databinding.HsHpTemplateMultipleTabsBinding
import com.wellebex.homepage.entity.TabPageEntity
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import java.io.Serializable

class MultipleTabsViewHolder(val viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_multiple_tabs), UserInfoMarker {
    private val binding: HsHpTemplateMultipleTabsBinding = HsHpTemplateMultipleTabsBinding.bind(itemView)
    /**
     * 16dp of spacing between tabs, converted to pixels once per holder.
     */
    private val itemSpacing = ScreenUtils.dpToPx(16f)

    /**
     * Because the adapter is lazy, the decoration is added exactly once per holder rather than on
     * every bind.
     */
    private val tabAdapter: MultipleTabAdapter by lazy {
        binding.tabRecyclerView.addItemDecoration(TabPageDecoration(itemSpacing, HomepageConfig.horizontalMargin))

        MultipleTabAdapter(isTabs = true, itemClickListener = {
            if (it is Int) {
                binding.pageViewPager.setCurrentItem(it, true)
            }
        }).also { binding.tabRecyclerView.adapter = it }
    }

    private val pageAdapter: MultipleTabAdapter by lazy {
        binding.pageViewPager.addItemDecoration(
            TabPageDecoration(
                HomepageConfig.horizontalMargin,
                HomepageConfig.horizontalMargin
            )
        )
        binding.pageViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // When the pager changes page, the tab list scrolls to the matching tab and marks
                // it as selected.
                binding.tabRecyclerView.scrollToPosition(position)
                tabAdapter.selectedIndex = position
            }
        })

        MultipleTabAdapter(isTabs = false, options = getImageOptions(), horizontalSpacing = HomepageConfig.horizontalMargin, itemClickListener = getClickListener())
            .also { MultipleTabAdapter(isTabs = true) }
            .also { binding.pageViewPager.adapter = it }
    }

    override fun bindItem(res: FunctionBlockRes?, position: Int) {
        val items: List<Serializable>? = res?.customDataList
        // This call is the first access to pageAdapter, so it creates that adapter and stores
        // gridSpan before items triggers the rebind.
        updateGridSpan(items)
        tabAdapter.items = items
        pageAdapter.items = items
        val pageCount = items?.size ?: 0
        // ViewPager2 rejects a limit of 0, so fall back to the default when there are no pages
        binding.pageViewPager.offscreenPageLimit = if (pageCount > 0) pageCount else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // If the new list is shorter than the selected tab index, the pager returns to page 0. For
        // example, with selectedIndex 3 and 2 items, 1 < 3 holds.
        if ((items?.size ?: 0) - 1 < tabAdapter.selectedIndex) {
            binding.pageViewPager.setCurrentItem(0)
        }
    }

    /**
     * Sets gridSpan to the largest menu count among the TabPageEntity items; other items are
     * skipped. For example, menus of sizes 3, 5 and 4 give 5, and a null or empty list gives 0.
     */
    private fun updateGridSpan(items: List<Serializable>?) {
        var count = 0
        items?.forEach { lin ->
            if (lin is TabPageEntity) {
                count = maxOf(lin.menus?.size ?: 0, count)
            }
        }
        pageAdapter.gridSpan = count
    }

    override fun isClickable(): Boolean = false
}
