/*
 * Declares a StringDef annotation so that lint checks String values marked with LinkType against
 * the ten link kinds below, each a fixed string constant.
 */
package com.wellebex.homepage.enums

import androidx.annotation.StringDef

/**
 * The StringDef list must name every constant in the companion object, or a value of a constant
 * added only below will be flagged where the annotation is used.
 */
@StringDef(
    LinkType.MODULE,
    LinkType.INNER_LINK,
    LinkType.OUT_LINK,
    LinkType.WX_MIN_APP,
    LinkType.CHILD_PAGE,
    LinkType.PAT_WX_APP,
    LinkType.OUT_AUTH_LINK,
    LinkType.INNER_AUTH_LINK,
    LinkType.VIDEO_OFFICIAL_ACCOUNT,
    LinkType.LIGHT_APP
)
annotation class LinkType {
    companion object {
        const val MODULE = "module"     // 模块（用于处理公文、号源）
        const val INNER_LINK = "innerLink"     // 院内外链
        const val OUT_LINK = "outLink"     // 院外链
        const val WX_MIN_APP = "wxMinApp"     // 微信小程序
        const val CHILD_PAGE = "childPage"     //  预留的子项菜单
        const val PAT_WX_APP = "patWxApp"     //  云小程序
        const val OUT_AUTH_LINK = "outAuthLink" // 院外验证链接
        const val INNER_AUTH_LINK = "innerAuthLink" // 院内验证链接
        const val VIDEO_OFFICIAL_ACCOUNT = "videoOfficialAccount"
        const val LIGHT_APP = "lightApp"

    }
}
