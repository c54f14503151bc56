/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks. A
 * started-activity counter sends a package-scoped broadcast when the first activity starts and
 * when the last one stops, and skips both when an activity is only being recreated for a
 * configuration change. Separate resumed and paused counters back isInForeground. Each created
 * activity also gets its font scale from the saved "fontSize" preference. The counters change only
 * while this object receives lifecycle callbacks.
 */
package com.wellebex.base.manager

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.wellebex.base.R
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.base.util.ToastHelper
import com.wellebex.core.app.AppManager

object AppForegroundManager : Application.ActivityLifecycleCallbacks {
    /**
     * 应用切到前台广播
     */
    const val ACTION_FOREGROUND = "%s.APP.FOREGROUND"

    /**
     * 应用切到后台广播
     */
    const val ACTION_BACKGROUND = "%s.APP.BACKGROUND"


    private var startedCount = 0
    /**
     * Set when the last activity stops for a configuration change, so the next start does not
     * report foreground; it is cleared on every start.
     */
    private var changingConfigurations = false
    private var resumedCount = 0
    /**
     * Resumed and paused counts only ever grow, and isInForeground compares them.
     */
    private var pausedCount = 0

    /**
     * 应用切到后台
     */
    private fun notifyBackground() {
        val application = AppManager.instance.application

        // Any failure in showing the toast or sending the broadcast is swallowed.
        try {
            ToastHelper.showToast(
                application, application.getString(R.string.wellebex_app_name) + application.getString(
                    R.string.wellebex_app_run_background_hint
                )
            )

            val packageName = application.packageName
            val action = String.format(ACTION_BACKGROUND, packageName)

            // 发出广播后台广播
            val intent = Intent(action)
            // Limits delivery to receivers in this app's own package.
            intent.setPackage(packageName)
            application.sendBroadcast(intent)
        } catch (ignored: Throwable) {
        }
    }


    /**
     * 应用切到前台
     */
    private fun notifyForeground() {
        val application = AppManager.instance.application
        try {
            val packageName = application.packageName
            val action = String.format(ACTION_FOREGROUND, packageName)

            val intent = Intent(action)
            intent.setPackage(packageName)
            application.sendBroadcast(intent)
        } catch (ignored: Throwable) {
        }
    }

    private fun applyFontScale(activity: Activity) {
        try {
            val resources = activity.resources
            val configuration = resources.configuration
            // Falls back to 1.0 when no font size has been saved.
            val fontScale = PreferenceUtils.getFloat("fontSize",1.0f)
            configuration.fontScale = fontScale

            // From API 31 the display metrics are copied from a configuration context; older
            // versions call updateConfiguration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 使用 createConfigurationContext
                resources.displayMetrics.setTo(activity.createConfigurationContext(configuration).resources.displayMetrics)
            } else { // 使用 updateConfiguration
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        } catch (e: Exception) {
            println("字体大小设置异常 = " + e.message)
        }
    }

    fun onAppBackground(activity: Activity) {
        notifyBackground()
    }

    fun onAppForeground(activity: Activity) {
        notifyForeground()
    }

    /**
     * 是否在前台
     *
     * @return
     */
    val isInForeground: Boolean
        get() = resumedCount > pausedCount

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        applyFontScale(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // A count at or below zero means no activity was visible, so it is reset to 0 before
        // counting this start.
        if (startedCount <= 0) {
            startedCount = 0
            if (!changingConfigurations) onAppForeground(activity)
        }
        changingConfigurations = false
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        resumedCount++
    }

    override fun onActivityPaused(activity: Activity) {
        pausedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Background fires when the last started activity stops, unless it is being recreated.
        if (--startedCount <= 0) {
            // Clamps the count so a stray stop cannot drive it negative.
            startedCount = 0
            if (activity.isChangingConfigurations) changingConfigurations = true else onAppBackground(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }
}
