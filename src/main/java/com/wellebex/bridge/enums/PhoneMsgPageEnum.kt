package com.wellebex.bridge.enums

/**
 * 手机消息页面枚举
 */
enum class PhoneMsgPageEnum(var type: String){
    //健康档案
    HEALTH_RECORD("healthRecord"),
}
