package com.wellebex.homepage.entity

import androidx.annotation.StringRes
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import java.io.Serializable

/**
 *@desc 说明--首页更多功能实体
 */
class MoreEntity(@StringRes var nameResId: Int, var blockRes: FunctionBlockRes?):Serializable {

}
