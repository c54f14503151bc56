/*
 * Holds homepage paging and layout settings: fifteen items per page, zero margins, a shown title,
 * folding on and member cards off by default.
 */
package com.wellebex.homepage.entity

import com.wellebex.homepage.enums.BaseMaterialCode

class Configuration(
        var pageSize: Int = 15,//每页请求item数量

        var pageLoadMaterial: BaseMaterialCode? = null,//主页启动时预请求的首屏数据素材

        var leftMargin: Int = 0,//首页位置电子学卡中，左右卡片的间距
        var rightMargin: Int = 0,//首页位置电子学卡中，左右卡片的间距

        var marginTop: Int = 0,
        var marginBottom: Int = 0,
        var showTitle: Boolean = true,

        var isFoldFunction: Boolean = true,//首页位置是否支持功能折叠
        var isSupportMC: Boolean = false//首页位置是否支持会员卡
) {
    fun isPageLoadMaterial(materialCode: String?): Boolean {
        // Returns false when either side is null, so an unset pageLoadMaterial matches no code.
        return if (materialCode != null && pageLoadMaterial != null)
            materialCode == pageLoadMaterial?.materialCode
        else
            false
    }
}
