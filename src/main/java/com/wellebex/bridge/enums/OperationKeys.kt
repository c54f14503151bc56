package com.wellebex.bridge.enums

/**
 * 常量
 */
object OperationKeys {
    /**
     * 操作类型
     */
    const val ADD = "add"         //添加
    /**
     * ADD and UPDATE are the only two operation type values defined here.
     */
    const val UPDATE = "update"   //更新
}
