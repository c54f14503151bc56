/*
 * Base for an ARouter provider whose init, onLogin and onLogout hooks do nothing until overridden.
 */
package com.wellebex.udb.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 描述：登录信息管理类
 */
abstract class IUserLoginProvider: IProvider {

    override fun init(context: Context?) {}

    open fun onLogin() {}

    open fun onLogout() {}
}
