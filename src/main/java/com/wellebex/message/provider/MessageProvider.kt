package com.wellebex.message.provider

import android.content.Intent
import bridge.paths.ProviderPaths
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.core.app.AppManager
import com.wellebex.message.service.PushService
import com.wellebex.mqtt.provider.IMessageProvider
import com.wellebex.udb.manager.WellebexUserManager

/**
 * A message on a user's MQTT push topic: when the user is the one signed in, their push messages are pulled now.
 */
@Route(path = ProviderPaths.messageProviderPath)
class MessageProvider : IMessageProvider() {
    override fun onUserChanged(usId: Long?) {
        if (usId != null && usId.toString() == WellebexUserManager.getInstance().userId) {
            val app = AppManager.getInstance().application
            app.startService(Intent(app, PushService::class.java))
        }
    }
}
