/*
 * Sets up ARouter once per process and hands out RouteBuilder wrappers and injection calls around
 * it. init has to run before build or inject, and logging and debug mode are switched on only for
 * a debuggable app.
 */
package com.wellebex.router

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter的封装
 */
object RouterFacade {

    /**
     * Set before ARouter.init runs, so a second init call returns at once even if the first one
     * threw.
     */
    @JvmStatic
    private var sInited = false

    @JvmStatic
    fun init(application: Application) {
        if (sInited) {
            return
        }
        sInited = true
        // openLog and openDebug come before ARouter.init so they take effect during
        // initialization.
        if (isDebugBuild(application)) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(application)
    }

    @JvmStatic
    fun build(path: String?): RouteBuilder {
        // Each call makes a new Postcard, so builders are never shared between navigations.
        return RouteBuilder(ARouter.getInstance().build(path))
    }

    /** Same as injectWithBundle when a bundle is given. */
    @JvmStatic
    @JvmOverloads
    fun inject(thiz: Any, bundle: Bundle? = null) = if (bundle == null) ARouter.getInstance().inject(thiz) else injectWithBundle(thiz, bundle)

    @JvmStatic
    fun injectWithBundle(thiz: Any, bundle: Bundle?) {
        val instance = ARouter.getInstance()
        instance.inject(thiz, bundle)
    }

    @JvmStatic
    fun isDebugBuild(context: Context): Boolean {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            if (info != null) {
                val flags = info.applicationInfo.flags
                // Tests the debuggable bit of the application flags; FLAG_DEBUGGABLE is 0x2, so
                // flags 0x2 give true and 0x0 give false.
                flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            } else {
                false
            }
        } catch (e: Exception) {
            // A missing package or any other failure counts as a non-debuggable build, so logging
            // stays off.
            false
        }
    }
}
