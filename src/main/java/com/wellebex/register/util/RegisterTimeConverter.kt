/*
 * Maps between period-of-day names and their codes 1, 2 and 4, and from weekday codes 1 to 7 to
 * weekday names. Each function returns an empty string for null, empty or unknown input, so
 * callers never get null back.
 */
package com.wellebex.register.util

import kotlin.jvm.JvmStatic

/**
 * 时间转化辅助类
 */
object RegisterTimeConverter {

    @JvmStatic
    fun dayTypeToCode(dayTypeName: String?): String {
        if (dayTypeName.isNullOrEmpty()) {
            return ""
        }
        return when (dayTypeName) {
            "上午" -> "1"
            "下午" -> "2"
            "晚上" -> "4"
            else -> ""
        }
    }

    @JvmStatic
    fun codeToDayType(dayType: String?): String {
        if (dayType.isNullOrEmpty()) {
            return ""
        }
        // Inverse of dayTypeToCode; code 3 is not mapped and yields an empty string.
        return when (dayType) {
            "1" -> "上午"
            "2" -> "下午"
            "4" -> "晚上"
            else -> ""
        }
    }

    @JvmStatic
    fun weekTypeToName(weekType: String?): String {
        if (weekType.isNullOrEmpty()) {
            return ""
        }
        return when (weekType) {
            "1" -> "星期一"
            "2" -> "星期二"
            "3" -> "星期三"
            "4" -> "星期四"
            "5" -> "星期五"
            "6" -> "星期六"
            "7" -> "星期日"
            else -> ""
        }
    }


}
