package com.wellebex.homepage.constant

/**
 * <设计稿常量类>
 * 用于将设计稿的 px 转换为当前设备的 dp 值
 */
object DesignConstants {
    /**
     * 设计稿宽度
     */
    const val DESIGN_WIDTH = 750f
}
