package com.wellebex.advert.enums

/**
 * adShowType类型
 */
enum class AdShowType(val code: Int) {

    /**封面图**/
    COVER(1),

    /**文章**/
    ARTICLE(2),

    /**对话框**/
    DIALOG(3),

    /**浮窗**/
    FLOATING(4),

    /**开机广告**/
    SPLASH(5),

    /**视频**/
    VIDEO(6),

}
