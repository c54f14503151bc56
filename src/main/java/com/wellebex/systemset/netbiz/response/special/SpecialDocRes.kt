package com.wellebex.systemset.netbiz.response.special

/**
 * @Description:专家介绍Res
 */
class SpecialDocRes {
    /**
     * 专家介绍按钮是否显示
     */
    var specialBtnShow: Boolean? = null
}
