/*
 * Sizes and animates a call screen's video container and provides a few standalone helpers.
 * toggleFullScreen either plays a shrink animation whose callback turns the container into a small
 * box under the status bar, or plays a magnify animation and stretches the container to the whole
 * display. adjustTopMargin then nudges that box vertically. Every layout method casts the
 * container's layoutParams to FrameLayout.LayoutParams, so the container must be a direct child of
 * a FrameLayout.
 */
package com.wellebex.avchat.utils

import android.app.ActivityManager
import android.content.Context
import android.util.DisplayMetrics
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.wellebex.avchat.R
import com.wellebex.avchat.animation.AnimationPlayer
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.core.util.AppDeviceUtils

object AvChatLayoutUtils {

    /**
     * Runs only from the shrink animation's callback, so the small size takes effect when
     * AnimationPlayer invokes it rather than when the animation starts.
     */
    private fun applyShrinkLayout(
        activity: WellebexBaseActivity,
        linearLayout: LinearLayout,
        animation: Animation
    ) {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)

        val layoutParams = linearLayout.layoutParams as FrameLayout.LayoutParams

        // The box is a quarter of the display width and a fifth of its height, so a 1080x1920
        // display gives 270x384 px.
        val displayWidth = metrics.widthPixels / 4f
        val displayHeight = metrics.heightPixels / 5f
        val statusBarHeight = getStatusBarHeight(activity)

        // The top margin clears the status bar plus 10 px, and the right margin of 5dp is the same
        // value adjustTopMargin restores.
        layoutParams.setMargins(0, statusBarHeight + 10, AppDeviceUtils.dpToPx(5f), 0)

        layoutParams.width = displayWidth.toInt()
        layoutParams.height = displayHeight.toInt()

        linearLayout.layoutParams = layoutParams
    }

    /**
     * Accepts "mm:ss" or "hh:mm:ss", and any field after the third is ignored; for example,
     * "01:02:03" gives (3600 + 120 + 3) * 1000 = 3723000. A non-numeric field makes toLong throw
     * NumberFormatException.
     */
    fun parseDurationToMillis(time: String): Long{

        val parts = time.split(":")
        if (parts.isEmpty()) {
            return 0L
        }
        val hours: Long
        val minutes: Long
        val seconds: Long
        // With two fields the first is minutes, so "02:30" gives 150000.
        if (parts.size == 2) {
            hours = 0
            minutes = parts[0].toLong()
            seconds = parts[1].toLong()
        } else {
            hours = parts[0].toLong()
            minutes = parts[1].toLong()
            seconds = parts[2].toLong()
        }
        return (hours * 60 * 60 + minutes * 60 + seconds) * 1000
    }

    /**
     * Looks up the platform dimension by name at runtime and returns its size in pixels.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

    /**
     * 根据ActivityManager判断当前service是否正在运行
     */
    fun  isServiceRunning(context: Context?, className: String?): Boolean {
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Checks at most 40 running services and matches on the exact class name.
        val serviceInfos = activityManager.getRunningServices(40)
        if (serviceInfos.size <= 0) {
            return false
        }
        for (serviceInfo in serviceInfos) {
            if (serviceInfo.service.className == className) {
                return true
            }
        }
        return false
    }

    fun toggleFullScreen(
        activity: WellebexBaseActivity,
        shrink: Boolean,
        container: LinearLayout
    ) {
        val outMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(outMetrics)

        val params = container.layoutParams as FrameLayout.LayoutParams

        // When shrinking, the new size waits for the animation callback; when magnifying, the
        // full-screen size is set right after the animation starts.
        if (shrink) {
            val animPlayed = AnimationPlayer(
                activity,
                R.anim.wellebex_anim_video_shrink
            ) { animation -> applyShrinkLayout(activity, container, animation) }
            animPlayed.startAnimation(container)
        } else {
            val animPlayed = AnimationPlayer(
                activity,
                R.anim.wellebex_anim_video_magnify,
                null
            )
            animPlayed.startAnimation(container)
             params.setMargins(0, 0, 0, 0)
            // Uses raw display pixels, so the container covers the whole display size reported by
            // the default display.
            params.width = outMetrics.widthPixels
            params.height = outMetrics.heightPixels
            container.layoutParams = params
        }
    }

    /**
     * Shifts the top margin relative to its current value, so repeated calls add up. For example,
     * a top margin of 70 with marginPx 20 and shouldReduce true becomes 50. Left and bottom are
     * reset to 0 and right to 5dp, matching applyShrinkLayout.
     */
    fun adjustTopMargin(
        container: LinearLayout,
        shouldReduce: Boolean,
        marginPx: Int
    ) {
        val params = container.layoutParams as FrameLayout.LayoutParams
        val currentTopMargin = params.topMargin

        if (shouldReduce) {
            params.setMargins(0, currentTopMargin - marginPx, AppDeviceUtils.dpToPx(5f), 0)
        } else {
            params.setMargins(0, currentTopMargin + marginPx, AppDeviceUtils.dpToPx(5f), 0)
        }
        container.layoutParams = params
    }
}
