/*
 * Groups the advert module's string constants. The three path values are router paths: the
 * favorites fragment registers itself with @Route under one of them, and both fragments resolve
 * the advert provider through RouterFacade with another. The rest are plain key and prefix
 * strings.
 */
package com.wellebex.advert.constants

/**
 * 广告相关常量
 */
object AdvertConstants {

    const val videoDetailActivityPath = "/advert/video/detail/activity"

    const val favoritesFragmentPath = "/advert/media/favorites/fragment"

    const val advertProviderPath = "/bizbridge/advert/provider"

    /**感兴趣】的targetId**/
    const val likesTargetIdKey = "likesTargetId"

    /**页面的标题*/
    const val activityTitleKey = "activityTitle"

    const val appCodeKey = "appCode"

    const val consServiceKey = "CONS_SERVICE"

    const val parentMenuCodeKey = "parentMenuCode"

    const val nextModuleCodeKey = "nextModuleCode"

    const val threeOneZeroOneCodePrefix = "3-101-"

    const val cpsCodeKey = "cpsCode"

    /**是否需要展示广告弹窗**/
    const val isNeedShowDialogKey = "isNeedShowDialog"

    /**
     * 第三方分享渠道标识
     */
    const val patientThirdPartyShareKey = "PATIENTI_THIRD_PARTY_SHARE"
}
