package com.wellebex.homepage.viewholder.douyin

import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.homepage.viewholder.HorizontalDecoration

/**
 * 健康助手横向卡片列表：两端不留白，卡片之间留小间距。
 */
class HealthHelperDecoration : HorizontalDecoration(0, 0, FuncBaseViewHolder.smallSpacing)
