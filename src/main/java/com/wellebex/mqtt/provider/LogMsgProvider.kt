package com.wellebex.mqtt.provider

import bridge.paths.ProviderPaths
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.log.collect.manager.LogFileManager

/**
 * The server asks for the app's logs (a message on the MQTT log topic): every log file is queued for upload to the
 * log server.
 */
@Route(path = ProviderPaths.logMsgProviderPath)
class LogMsgProvider : ILogMsgProvider() {
    override fun onLogReady() {
        LogFileManager.uploadAllLogs()
    }
}
