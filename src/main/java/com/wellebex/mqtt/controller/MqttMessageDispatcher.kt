/*
 * Parses an incoming MQTT JSON message with fastjson and routes it by topic prefix. A topic
 * starting with "push" triggers a user-change notification, and a topic starting with "logtopic"
 * may trigger a log upload. Each handler looks up its provider through RouterFacade by path and
 * calls it only if the result is the expected interface; exceptions in that step are swallowed.
 * Messages that fail to parse, or whose topic is empty or has another prefix, are dropped.
 */
package com.wellebex.mqtt.controller

import com.alibaba.fastjson.JSON
import com.wellebex.mqtt.entity.MqttMsgEntity
import com.wellebex.mqtt.provider.ILogMsgProvider
import com.wellebex.mqtt.provider.IMessageProvider
import com.wellebex.router.RouterFacade

/**
 * MQTT消息分发器
 * 负责解析MQTT消息并根据主题分发到相应的处理方法
 */
object MqttMessageDispatcher {
    
    private const val LOG_TAG = "hsyuntaiLog"
    
    /**
     * 分发MQTT消息
     * @param msgJson JSON格式的消息字符串
     */
    fun dispatch(msgJson: String) {
        var mqttMsgEntity = MqttMsgEntity()
        try {
            // 使用fastjson解析MQTT消息
            mqttMsgEntity = JSON.parseObject(msgJson, MqttMsgEntity::class.java)
        } catch (e: Throwable) {
            "mqttMsgEntity fastjson exception : = ${e.message}"
            return
        }
        
        when {
            // 处理push主题
            !mqttMsgEntity.topic.isNullOrEmpty() && mqttMsgEntity.topic?.startsWith("push") == true -> {
                handlePushTopic(mqttMsgEntity.topic)
            }
            // 处理log主题
            !mqttMsgEntity.topic.isNullOrEmpty() && mqttMsgEntity.topic?.startsWith("logtopic") == true -> {
                handleLogTopic(mqttMsgEntity)
            }
        }
    }
    
    /**
     * 处理push主题消息
     * 监听用户变化主题消息
     * @param topic MQTT主题
     */
    private fun handlePushTopic(topic: String?) {
        val topicStr = topic?.split("/")
        // Only a topic of exactly three slash-separated parts is used, with the user id in the
        // middle: push/42/x notifies user 42, while a non-numeric middle part throws and is
        // ignored.
        if (!topicStr.isNullOrEmpty() && topicStr.size == 3) {
            try {
                val userId = topicStr[1].toLong()
                val messageProvider = RouterFacade.build("/message/MessageProvider")
                    .navigation() as? IMessageProvider

                messageProvider?.onUserChanged(userId)
            } catch (e: Exception) {
            }
        }
    }
    
    /**
     * 处理log主题消息
     * 上传日志功能
     * @param mqttMsgEntity MQTT消息实体
     */
    private fun handleLogTopic(mqttMsgEntity: MqttMsgEntity) {
        mqttMsgEntity.content?.terminalType?.let {
            // terminalType 为 2 时不上传日志
            val isPhone = mqttMsgEntity.content?.terminalType?.let { 
                it == 2 
            } ?: false
            
            if (!isPhone && "Y" == mqttMsgEntity.content?.uploadLogFlag) {
                // 调用日志提供者上传日志
                try {
                    val logMsgProvider = RouterFacade.build("/bridge/LogMsgProvider")
                        .navigation() as? ILogMsgProvider
                    logMsgProvider?.onLogReady()
                } catch (e: Exception) {
                }
            }
        }
    }
}
