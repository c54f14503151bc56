/*
 * Notification settings that default to notifications on and do-not-disturb off, with both period
 * bounds null until set.
 */
package com.wellebex.multimedia.entity

class HsNotificationConfig {
    // 使能通知
    var downTimeEnableNotification = true

    // 免打扰开关
    var downTimeToggle = false

    // 免打扰时段开始时间
    var downTimeBegin: String? = null

    // 免打扰时段结束时间
    var downTimeEnd: String? = null
}
