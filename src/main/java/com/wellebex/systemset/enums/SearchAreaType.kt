package com.wellebex.systemset.enums

/**
 * 地区查询类型
 */
enum class SearchAreaType {
    /**
     * Declaration order sets the ordinals: City is 0 and Area is 1.
     */
    City,//城市列表
    Area//区县列表
}
