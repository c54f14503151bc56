/*
 * ARouter provider base with an empty init and an onUserChanged hook that does nothing.
 */
package com.wellebex.mqtt.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

abstract class IMessageProvider: IProvider{
    override fun init(context: Context?) {
    }
    open fun onUserChanged(usId:Long?){

    }
}
