/*
 * Holds privacy-policy update settings: notification switch, title and content, authorization
 * switch and latest version.
 */
package com.wellebex.systemset.netbiz.response.main

class UpdataPrivacyPolicy {
    /**
     * The switches are nullable Ints, not Booleans, and stay null until assigned.
     */
    var enableUpdateNotification: Int? = null //是否启用更新通知
    var notificationTitle //更新通知标题
            : String? = null
    var notificationContent //更新通知内容
            : String? = null
    var authStatus: Int? = null //是否启用授权
    var maxVersion: Int? = null //最新版本号
}
