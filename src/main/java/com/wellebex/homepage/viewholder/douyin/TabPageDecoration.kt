package com.wellebex.homepage.viewholder.douyin

import com.wellebex.homepage.viewholder.HorizontalDecoration

/**
 * 标签栏与分页的间距：两端留 edge，相邻两项之间 spacing。
 */
class TabPageDecoration(spacing: Int, edge: Int) : HorizontalDecoration(edge, edge, spacing)
