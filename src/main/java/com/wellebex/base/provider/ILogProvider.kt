/*
 * Defines an ARouter provider base whose logging setup does nothing until a subclass overrides
 * initLogging.
 */
package com.wellebex.base.provider

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

abstract class ILogProvider : IProvider {
    override fun init(context: Context?) {
        // 这里可以实现您初始化的操作
    }

    /**
     * 开启Log
     */
    open fun initLogging(context: Context) {
    }
}
