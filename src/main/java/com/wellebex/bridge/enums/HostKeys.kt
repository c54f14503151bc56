package com.wellebex.bridge.enums

/**
 * The codes pair with the names by area: 1 with HOSTEAST and 2 with HOSTWEST.
 */
object HostKeys {

    /**
     * 东区的医院标识
     */
    const val EAST_CODE: Long = 1
    /**
     * 西区的医院标识
     */
    const val WEST_CODE = 2.toLong()
    /**
     * 东区 code 名称
     */
    const val EAST_HOST = "HOSTEAST"
    /**
     * 西区 code 名称
     */
    const val WEST_HOST = "HOSTWEST"
}
