package com.wellebex.mqtt.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * MQTT 消息内容实体类
 * 封装了消息内容的各个字段
 */
@Parcelize
data class ContentMsgEntity(
    var usId: Long? = null,           // 用户ID
    var uploadLogFlag: String? = null, // 是否上传日志标志 ("Y"表示需要上传)
    var hosId: Long? = null,          // 医院ID
    var clientId: String? = null,     // 客户端ID
    var terminalType: Int? = null,    // 终端类型
    var terminalTypeName: String? = null, // 终端类型名称
    var title: String? = null,        // 消息标题
    var msg: String? = null           // 消息内容
) : Parcelable
