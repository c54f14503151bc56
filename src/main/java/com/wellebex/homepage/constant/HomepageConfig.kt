/*
 * Collects homepage keys for bundles, preferences and routes, the two version-type values, and
 * card dimensions. The non-const members are initialized together the first time any of them is
 * read. They take their values from AppManager's application resources and DensityConverter, so
 * the application must already be available at that point. The values are computed only once,
 * unless something reassigns them.
 */
package com.wellebex.homepage.constant

import com.wellebex.base.util.DensityConverter
import com.wellebex.core.app.AppManager
import com.wellebex.homepage.R

/**
 * Const members are inlined at their call sites, so reading them does not load the object. Only
 * the resource-derived vars run the initializer.
 */
object HomepageConfig {
    /**
     * 是否缓存数据
     *
     *
     */
    const val KEY_IS_CACHE_DATA = "isCacheData"

    /**
     * 三级分类：页签key （字符串类型）
     */
    const val KEY_PAGE_TAB = "pageTabKey"

    /**
     * 三级分类：第一层模块数据列表（字符串类型）
     *
     *
     */
    const val KEY_BLOCK_LIST = "blockList"

    /**
     * 是否二级页面 （布尔类型）
     */
    const val KEY_IS_SECONDARY_PAGE = "isSecondaryPage"

    /**
     * 医院Id（字符串）
     */
    const val KEY_HOS_ID = "hosId"
    /**
     * 父医院Id（字符串）
     */
    const val KEY_PARENT_HOS_ID = "parentHosId"

    /**
     * 父菜单ID （字符串）
     */
    const val KEY_PARENT_MENU_CODE = "parentMenuCode"

    /**
     * 标准科室编码(多个,类型:字符串,逗号分隔)
     */
    const val KEY_STD_SECT_NOS = "stdSectNos"

    /** ===== Activity二级页面路由参数 ===== */
    /**
     * 模块标题
     */
    const val KEY_MODULE_TITLE = "moduleTitle"

    /**
     * 业务Fragment的路由路径（字符串类型）
     */
    const val KEY_FRAGMENT_PATH = "fragmentPath"

    /**
     * 额外数据Bundle
     */
    const val KEY_EXTRA_DATA = "extraData"

    /**
     * 下一个模块代号（字符串类型）: Activity用于决定跳转哪个Fragment
     */
    const val KEY_NEXT_MODULE_CODE = "nextModuleCode"

    /**
     * 公共Activity路由
     */
    const val ROUTE_COMMON_ACTIVITY = "/homepage/common/activity"

    /**
     * 业务Fragment路由
     */
    const val ROUTE_BIZ_FRAGMENT = "/homepage/biz/fragment"

    /**
     * 二级页路由
     */
    const val ROUTE_SECONDARY_PAGE = "/homepage/secondary/page"

    /**
     * 是否显示版本切换入口
     */
    const val KEY_VERSION_TYPE_COUNT = "versionTypeCount"

    /**
     * 当前版本[standard 标准，caring 关怀]
     */
    const val KEY_VERSION_TYPE = "versionType"

    /**
     * 版本类型-标准
     */
    const val VERSION_TYPE_STANDARD = "standard"

    /**
     * 版本类型-关怀
     */
    const val VERSION_TYPE_CARING = "caring"

    /**
     * 切换版本功能配置的菜单code
     */
    const val KEY_SWITCH_VERSION_MENU_CODE = "switchVersionMenuCode"

    /**
     * 是否已经显示了版本切换弹窗
     */
    const val KEY_VERSION_TYPE_DIALOG_SHOW = "versionTypeDialogShow"
    /**
     * 卡片圆角
     */
    /**
     * 获取卡片圆角大小
     *
     * @return 卡片圆角大小
     */
    var cornerRadius: Float = AppManager.getInstance().application.resources.getDimension(R.dimen.hs_hp_corner_8)

    /**
     * 获取卡片像素圆角大小。
     *
     * @return 卡片圆角大小
     */
    var cornerRadiusPx = cornerRadius.toInt()

    /**
     * 卡片之间距离屏幕左右水平方向的间距
     */
    var horizontalMargin =
        AppManager.getInstance().application.resources.getDimensionPixelSize(R.dimen.hs_douyin_horizontal_margin)

    /**
     * 卡片内部距离屏幕左右水平方向的间距
     */
    var innerHorizontalMargin =
        AppManager.getInstance().application.resources.getDimensionPixelSize(R.dimen.hs_douyin_horizontal_margin)

    /**
     * 常用左右边距
     */
    var marginSmall =
        DensityConverter.dpToPx(16f)
    /**
     * Like marginSmall, this is a dp value passed through DensityConverter.dpToPx once, at object
     * initialization.
     */
    var marginMedium =
        DensityConverter.dpToPx(20f)
    /**
     * This is the widest of the three common margins, built from 25 dp against 16 and 20 for the
     * others.
     */
    var marginLarge =
        DensityConverter.dpToPx(25f)
}
