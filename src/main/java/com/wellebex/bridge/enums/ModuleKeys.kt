package com.wellebex.bridge.enums

/**
 * 公用的 code  name
 */
object ModuleKeys {

    /**
     * 模块type
     */
    object ModuleTypeKeys {
        /**
         * 首页
         */
        const val HOME = "home"
        /**
         * 医生
         */
        const val DOC = "doc"
    }
}
