/*
 * Serializable menu entry inside a function block, carrying display text, a link target and Y/N
 * flag strings. The flags are stored as raw strings through explicit setters, and isNextModule()
 * turns its flag into a boolean.
 */
package com.wellebex.netbus.response.homepage

import java.io.Serializable

class FunctionRes : Serializable{

    /**
     * 功能模块标题
     */
    var menuTitle: String? = null

    /**
     * 副标题
     */
    var menuSubTitle: String? = null

    /**
     * 图标地址
     */
    var menuImg: String? = null

    /**
     * 跳转地址
     */
    var linkUrl: String? = null

    /**
     * 跳转类型
     */
    var linkType: String? = null

    /**
     * 备注
     */
    var remark: String? = null

    /**
     * 功能模块名称
     */
    var menuName: String? = null

    /**
     * 功能代码
     */
    var menuCode: String? = null

    /**
     * 是否由入口跳转至下级页面Y/N
     */
    var isNextModule: String? = null

    /**
     * 是否给出提示框 Y/N
     */
    var isPop: String? = null

    /**
     * 跳链前是否执行黑名单校验，Y是，其余值否
     */
    var isNeedCheckBlack: String? = null

    /**
     * 下级跳转功能模块码
     */
    var nextModuleCode: String? = null

    /**
     * 父模块码
     */
    var parentMaterialCode: String? = null


    /**
     * 弹层标题
     */
    var popTitle: String? = null
    var popContent: String? = null
    var popBtnName: String? = null

    /**
     * Because the property begins with "is", Kotlin names its generated setter setNeedCheckBlack;
     * this adds a setIsNeedCheckBlack entry point that assigns the same field.
     */
    fun setIsNeedCheckBlack(isNeedCheckBlack: String?) {
        this.isNeedCheckBlack = isNeedCheckBlack
    }

    /**
     * Adds a setIsNextModule entry point alongside the generated setter, assigning the same field.
     */
    fun setIsNextModule(isNextModule: String?) {
        this.isNextModule = isNextModule
    }

    fun setIsPop(isPop: String?) {
        this.isPop = isPop
    }

    /**
     * isNextModule 为 "Y" 时跳转至下级页面
     */
    fun isNextModule(): Boolean {
        // The comparison is case-sensitive and null-safe: "Y" gives true, while "y", "N" or null
        // give false.
        return isNextModule=="Y"
    }
}
