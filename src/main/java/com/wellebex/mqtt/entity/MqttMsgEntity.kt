package com.wellebex.mqtt.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * MQTT 消息实体类
 * 封装了MQTT消息的主题和内容
 */
@Parcelize
data class MqttMsgEntity(
    var topic: String? = null,           // 消息主题
    var content: ContentMsgEntity? = null // 消息内容
) : Parcelable
