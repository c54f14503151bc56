/*
 * Defines an IntDef annotation that restricts article display style values to the three Int
 * constants 1, 2 and 3.
 */
package com.wellebex.homepage.enums

import androidx.annotation.IntDef

/**
 *
 * **Description:** 文章样式
 *
 */
@IntDef(
    ArticleShowStyle.COVER,
    ArticleShowStyle.ICON,
    ArticleShowStyle.CATALOG,
)
annotation class ArticleShowStyle {
    companion object {
        const val COVER = 1          // 封面
        const val ICON  = 2          // 图标
        const val CATALOG  = 3       // 目录
    }
}
