/*
 * Gives children of view type 1003 half of maxSpanCount and every other child the full row. For
 * example, maxSpanCount 4 gives 2 against 4, and an odd count rounds down, so 5 gives 2. Any
 * exception falls back to full width.
 */
package com.wellebex.homepage.decoration

import androidx.recyclerview.widget.GridLayoutManager
import com.wellebex.homepage.adapter.HomepageAdapter

/**
 * 首页布局管理器（指定 Span 所占单元格大小）。默认占满一行，类型 1003 的子项占半行。
 */
class HomepageSpanSizeLookup(private val adapter: HomepageAdapter, private val maxSpanCount : Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return try {
            if (1003 == adapter.getItemViewType(position)) {
                maxSpanCount / 2
            } else {
                maxSpanCount / 1
            }
        } catch (e : Throwable) {
            maxSpanCount / 1
        }
    }
}
