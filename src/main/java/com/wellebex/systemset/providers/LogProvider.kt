/*
 * Registers an ILogProvider under the bridge log route; initLogging does nothing with the given
 * context.
 */
package com.wellebex.systemset.providers

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.provider.ILogProvider

@Route(path = "/bridge/LogProvider")
class LogProvider : ILogProvider() {
    override fun initLogging(context: Context) {
    }
}
