/*
 * Helpers for the status bar: its color, height, icon tone and transparent layout. The only state
 * is the cached toolbar color, read from the center of a drawable. The other methods act directly
 * on the given activity's window, gated by API level, or delegate icon tone to AppDeviceUtils
 * using the wellebex_app_status_darkmode resource.
 */
package com.wellebex.base.util

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.wellebex.base.R
import com.wellebex.core.util.AppDeviceUtils

/**
 * 状态栏工具类
 * 提供状态栏相关的工具方法
 */
object StatusBarUtils {

    // 缓存工具栏颜色，避免重复读取
    private var cachedToolbarColor: Int = 0

    /**
     * 获取工具栏颜色
     * 取工具栏背景图中心像素的颜色，取色失败时返回主色（不缓存）
     */
    @JvmStatic
    fun getToolbarColor(context: Context): Int {
        // 0 means "not cached". If the center pixel itself is 0 (fully transparent black), the
        // bitmap is decoded again on every call.
        if (cachedToolbarColor == 0) {
            try {
                // 从位图中取中间位置的颜色
                val bitmap = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.wellebex_app_toolbar_background
                )
                // For a 100x40 bitmap, the pixel at (50,20) is sampled. The bitmap is recycled at
                // once because only the color is kept.
                cachedToolbarColor = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
                bitmap.recycle()
            } catch (e: Throwable) {
                // This catches any failure, including a null bitmap. The fallback color is not
                // cached, so the next call tries the decode again.
                return ContextCompat.getColor(context, R.color.wellebex_app_color_primary)
            }
        }
        return cachedToolbarColor
    }

    /**
     * 状态栏高度（系统dimen status_bar_height），取不到时为0
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the system dimen is not found, and the method then returns
        // 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * 设置状态栏颜色（需要API 21及以上）
     * @param activity Activity实例
     * @param color 状态栏颜色
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            // statusBarColor only takes effect once the translucent flag is cleared and the window
            // draws the system bar background. Below API 21 nothing changes.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }

    /**
     * 设置状态栏图标颜色（暗色模式/亮色模式）
     * 与资源配置 wellebex_app_status_darkmode 保持一致
     *
     * @param activity Activity实例，可以为空
     */
    @JvmStatic
    fun applyStatusBarDarkModeFromResources(activity: Activity?) {
        if (activity == null) {
            return
        }
        AppDeviceUtils.setStatusBarDarkMode(
            activity,
            activity.resources.getBoolean(R.bool.wellebex_app_status_darkmode)
        )
    }

    /**
     * 设置状态栏图标颜色，dark 为 false 时跟随资源配置
     *
     * @param activity Activity实例，可以为空
     */
    @JvmStatic
    fun setStatusBarDarkMode(activity: Activity?, dark: Boolean) {
        // false means "use the resource default", not "force light". If the resource is true,
        // dark=false still gives dark icons. A null activity returns only in this branch.
        if (!dark) {
            if (activity == null) {
                return
            }
            AppDeviceUtils.setStatusBarDarkMode(
                activity,
                activity.resources.getBoolean(R.bool.wellebex_app_status_darkmode)
            )
        } else {
            AppDeviceUtils.setStatusBarDarkMode(activity, true)
        }
    }


    /**
     * 设置透明状态栏（沉浸式）
     * @param activity Activity实例
     */
    @JvmStatic
    fun setTranslucentStatusBar(activity: Activity) {
        // The first matching branch wins. API 21+ gets a transparent color and a fullscreen layout
        // so content draws under the bar, API 19–20 gets the translucent flag, and older versions
        // get nothing.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                val window = activity.window
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
                window.decorView.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                )
            }
        }
    }
}
