/*
 * ARouter provider base with an empty init and an onLogReady hook that does nothing.
 */
package com.wellebex.mqtt.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

abstract class ILogMsgProvider: IProvider{
    override fun init(context: Context?) {
    }

    open fun onLogReady(){

    }
}
