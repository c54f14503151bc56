/*
 * Lists the banner and ad slots, each tied to an integer code. The 31 constants take the codes 0
 * to 30 in declaration order with no gaps. A companion lookup maps a code back to its constant.
 */
package com.wellebex.advert.enums

import kotlin.jvm.JvmStatic

enum class BannerType(val code: Int) {
    /**
     * 启动广告
     */
    startguide(0),

    /**
     * 首页
     */
    homebanner(1),

    /**
     * 排班页
     */
    schbanner(2),

    /**
     * 问诊筛选页底部导出banner
     */
    consbanner(3),

    /**
     * 门诊服务页
     */
    treatmentbanner(4),

    /**
     * 互联网医院服务页
     */
    internetHosBanner(5),

    /**
     * 专科、专病列表页
     */
    hosListHomeBanner(6),

    /**
     * 服务包落地页
     */
    servicepack(7),

    /**
     * 医院挂号选医院页
     */
    regHosBanner(8),

    /**
     * 今日挂号列表页
     */
    todayRegHosBanner(9),

    /**
     * 预约挂号页
     * 挂号选排班页面Banner图
     */
    regDocSchBanner(10),

    /**
     * 挂号科室选医生页面Banner图
     */
    regDocBanner(11),

    /**
     * 信用就医选医院banner
     */
    creditMedicalHosBanner(12),

    /**
     * 报告解读选择报告单之后选择医生页免费问诊图片
     */
    interpretReportDocBanner(13),

    /**
     * 开/查处方处方选择裁剪页banner图
     */
    phaPhotoTextDocBanner(14),

    /**
     * 图文问诊，首页导诊空白页面banner图
     */
    triageGuideBanner(15),

    /**
     * 图文问诊，首页医生列表页banner图
     */
    consPhotoTextDocBanner(16),

    /**
     * 选择就诊人页面图片
     */
    hosPatChooseBanner(17),

    /**
     * 消息中心
     */
    messageCenterBanner(18),

    /**
     * 我的订单
     */
    orderCenterBanner(19),

    /**
     * 个人中心
     */
    personalCenterBanner(20),

    /**
     * 搜索页 全局搜索-搜索页面的banner
     */
    searchPageBanner(21),

    /**
     * 首次启动弹窗广告
     */
    firstPagePopupAds(22),

    /**
     * 问诊结束后弹窗广告
     */
    consultFinishPopupAds(23),

    /**
     * 缴费结束后弹窗广告
     */
    payFinishPopupAds(24),
    /**
     * 首页讲座卡
     */
    hosdcthomelecture(25),

    /**
     * 首页的资讯
     */
    hosdcthomearticle(26),
    /**
     * 底部Banner
     */
    hosdcthomefootbanner(27),

    hoschecklistbanner(28),

    hosMBXYbanner(29),

    /**
     * 挂号选科室页面Banner图
     */
    regDeptBanner(30);

    /**
     * getBannerType scans values() in order and returns the first constant whose code matches. It
     * returns null for any code outside 0 to 30. values() builds a new array on each call, so
     * every lookup allocates one.
     */
    companion object {
        /**
         * Lets Java callers write BannerType.getBannerType(code) without going through Companion.
         */
        @JvmStatic
        fun getBannerType(code: Int): BannerType? = BannerType.values().find { it.code == code }
    }
}
