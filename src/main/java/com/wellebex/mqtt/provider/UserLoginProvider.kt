/*
 * Exposed through ARouter as a user-login provider, it refreshes the MQTT connection on both login
 * and logout, so the push subscription follows the current user id.
 */
package com.wellebex.mqtt.provider

import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.mqtt.manager.MqttManager
import com.wellebex.udb.provider.IUserLoginProvider

@Route(path = "/udb/UserLoginProvider")
class UserLoginProvider : IUserLoginProvider() {
    val name = "UserLoginProvider"

    override fun onLogin() {
        MqttManager.refreshConnection()
    }

    override fun onLogout() {
        MqttManager.refreshConnection()
    }
}
