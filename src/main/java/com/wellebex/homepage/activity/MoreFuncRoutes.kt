/*
 * Route path and extra key constants; the key equals the name of MoreFuncActivity's startIndex
 * field.
 */
package com.wellebex.homepage.activity

object MoreFuncRoutes {
    const val moreFuncPath = "/homepage/more/func"
    const val startIndexKey = "startIndex"
}
