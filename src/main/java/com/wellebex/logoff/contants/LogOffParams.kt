/*
 * Holds the string keys shared by the logoff screens, plus the provider route path. BIZ_TYPE_KEY
 * also names the bizType field that LogOffRequest.queryUntreatedOrders sends.
 */
package com.wellebex.logoff.contants

class LogOffParams {

     companion object{
         /**
          * 医院id
          */
        const val HOS_ID_KEY = "hosId"
        /**
         * 应用类型
         */
        const val APP_TYPE_KEY = "appType"

        /**
         * 注销失败原因
         */
        const val ZX_FAIL_REASON_LIST_KEY = "zxFailReasonList"

        /**
         * 未处理订单类型
         */
        const val BIZ_TYPE_KEY = "bizType"

        /**
         * 注销模块Provider路径
         */
        const val PROVIDER_PATH = "/logoff/LogOffProvider"
    }
}
