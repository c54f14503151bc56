/*
 * Base class for ARouter providers that give the logoff text for a ParamCode. Its init does
 * nothing, and subclasses may return null.
 */
package com.wellebex.logoff.providers

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.wellebex.logoff.enums.ParamCode

abstract class ILogOffProvider:IProvider {

    override fun init(context: Context?) {}

    abstract fun getParam(paramCode: ParamCode):String?
}
