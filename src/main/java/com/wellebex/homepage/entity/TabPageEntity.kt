package com.wellebex.homepage.entity

import com.wellebex.netbus.response.homepage.FunctionRes
import java.io.Serializable

/**
 * @description 功能分类时使用
 */

class TabPageEntity(var title: String? = null, var menus: MutableList<FunctionRes>? = null) : Serializable {
}
