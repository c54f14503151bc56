/*
 * Holds a card type value and its display name as strings.
 */
package com.wellebex.systemset.netbiz.response.register

class MediLevelRes {
    /**
     * mediLevel:1 mediLevelTxt:门诊通
     */
    var mediLevelTxt //卡类型名称
            : String? = null
    var mediLevel //卡类型值
            : String? = null

}
