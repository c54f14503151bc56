/*
 * Holds, for the whole process, the hospital id and app type that LogOffRequest reads on each
 * call. Set them before any request, because appType otherwise stays JYT_APP.
 */
package com.wellebex.logoff.manager

import com.wellebex.logoff.enums.AppType

class LogOffManager private constructor() {

    /**
     * 医院id
     */
    var hosId: Long? = null

    /**
     * 应用类型
     */
    var appType: AppType? = AppType.JYT_APP

    companion object {
        private var instance: LogOffManager? = null
            get() {
                if (field == null) {
                    field = LogOffManager()
                }

                return field
            }

        /**
         * The private getter is read only here, under this lock, so at most one instance is made
         * and the !! cannot fail.
         */
        @Synchronized
        fun get(): LogOffManager {
            return instance!!
        }
    }
}
