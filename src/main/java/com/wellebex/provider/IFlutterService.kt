package com.wellebex.provider

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Provider for Flutter service initialization.
 */
abstract class IFlutterService : IProvider {
    /**
     * Setup Flutter in application.
     *
     * @param application The application instance
     */
    abstract fun setup(application: Application)

    /**
     * Setup work belongs in setup(application), not in this ARouter init hook.
     */
    override fun init(context: Context?) {}
}
