/*
 * Describes one configurable function block: its title, menu entries, material codes, raw config
 * string and optional operations data. The mediaLimit getter parses configInfo through
 * AdvertUtils.toIntentParam on every read, so changing configInfo changes the limit at once.
 */
package com.wellebex.netbus.response.homepage

import com.wellebex.advert.utils.AdvertUtils
import com.wellebex.homepage.enums.BaseMaterialCode

import java.io.Serializable
import java.util.ArrayList

class FunctionBlockRes : Serializable{

    /**
     * 功能模块标题
     */
    var blockTitle: String? = null

    /**
     * 功能模块组件
     */
    var menus: MutableList<FunctionRes>? = null


    /**
     * 当前模块码
     */
    var materialCode : String? = null

    /**
     * 当前模块码
     */
    var materialCodeEnum : BaseMaterialCode? = null

    /**
     * 是否过滤父模块码
     */
    var isNeedFilter: Boolean = false

    /**
     * 是否绑定到首页
     */
    var isBindToMainList: Boolean = false

    /**
     * 业务渲染类型
     */
    var bizDataType: String? = null

    /**
     * 配置数据
     */
    var configInfo: String? = null

    var searchHint : String? = null

    var searchTab : String? = null

    var searchTypes : ArrayList<String>? = null

    /**
     * 资源列表上限，取配置数据中的 mediaLimit，无配置时为 3
     */
    val mediaLimit : Int
        get() {
           // When the parsed result or its mediaLimit value is null, the elvis yields 3; a
           // configured mediaLimit of 5 gives 5.
           return AdvertUtils.toIntentParam(configInfo)?.getInt("mediaLimit")?:3
        }


    // region 运营模块 根据业务返参区分
    var customDataList: MutableList<Serializable>? = null
    /**
     * Count paired with customDataList; nullable, so an absent count stays distinct from zero.
     */
    var customDataTotal : Int? = null
    // endregion
}
