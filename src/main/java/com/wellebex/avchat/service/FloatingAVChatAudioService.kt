/*
 * Keeps a minimized audio call on screen as a draggable overlay with a running call timer, and
 * reopens the full audio activity when the overlay closes. onCreate builds the overlay window and
 * view. onStartCommand reads the parcelled AudioBundleData and sets the chronometer to continue
 * from the time already spent. onDestroy writes the elapsed time back and relaunches the activity
 * if a call is still busy. The overlay closes on a tap, on a CallEndEvent, or, under one
 * hs_avchat_hos_config value, through hangUp when the time limit is reached.
 */
package com.wellebex.avchat.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import app.avchat.AvChatStateCallback
import com.wellebex.avchat.R
import com.wellebex.avchat.constant.AudioBizTypeEnums
import com.wellebex.avchat.entity.AudioBundleData
import com.wellebex.avchat.manager.AVChatState
import com.wellebex.avchat.manager.HsAVChatManager
import com.wellebex.base.util.ToastHelper
import com.wellebex.core.app.AppManager
import com.wellebex.router.RouterFacade
import com.netease.nimlib.sdk.avchat.model.AVChatData
import de.greenrobot.event.EventBus
import avevent.CallEndEvent

class FloatingAVChatAudioService : Service() {
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private var floatingView: View? = null
    /**
     * The drag listener sets this once a move passes the 10px threshold and resets it on each
     * ACTION_DOWN; the click listener reads it so that a drag does not also close the overlay.
     */
    private var dragging = false
    private var timeChronometer: Chronometer? = null
    /**
     * Call state taken from the starting intent; the tick listener reads its limits and warning
     * flag, and onDestroy updates it and forwards it to the audio activity.
     */
    private var bundleData: AudioBundleData? = null

    /**
     * Returns null because the service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Registered here and unregistered in onDestroy, so a CallEndEvent can stop the service
        // for its whole lifetime.
        EventBus.getDefault().register(this)
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        layoutParams = WindowManager.LayoutParams()

        // From Android O, overlays must use TYPE_APPLICATION_OVERLAY; older releases fall back to
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
        }

        layoutParams!!.format = PixelFormat.RGBA_8888
        // With right gravity, x counts from the right edge, which is why the drag listener
        // subtracts horizontal movement.
        layoutParams!!.gravity = Gravity.TOP or Gravity.RIGHT
        // NOT_FOCUSABLE leaves keyboard focus with the window behind, and NOT_TOUCH_MODAL passes
        // touches outside this small window on to other windows.
        layoutParams!!.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams!!.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams!!.height = WindowManager.LayoutParams.WRAP_CONTENT

        //          获取屏幕宽高
        val displayMetrics = DisplayMetrics()
        if (windowManager != null) {
            if (windowManager!!.defaultDisplay != null) {
                windowManager!!.defaultDisplay.getMetrics(displayMetrics)
            }
        }

        // Offsets from the top and right edges, so the overlay starts 60px in from the top-right
        // corner.
        layoutParams?.x = 60
        layoutParams?.y = 60

        // 获取浮动窗口视图所在布局
        floatingView = LayoutInflater.from(application).inflate(R.layout.hs_avchat_audio_view_background, null)
        timeChronometer = floatingView!!.findViewById(R.id.audioTimeChronometer)
        // 添加floatingView的触摸监听
        floatingView!!.setOnTouchListener(DragTouchListener())
        // 添加floatingView的点击监听
        floatingView!!.setOnClickListener { view: View? ->
            if (!dragging) {
                stopSelf()
            }
        }
        if (windowManager != null) {
            windowManager!!.addView(floatingView, layoutParams)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        bundleData = intent?.getParcelableExtra("audioData")
        if (timeChronometer != null) {
            // Moving the base back by the time already spent lets the display continue instead of
            // restarting: audioTime 30000 ms shows 00:30 at once, and with no extra it falls back
            // to 0 and shows 00:00.
            timeChronometer!!.base = SystemClock.elapsedRealtime() - (bundleData?.audioTime ?: 0L)
        }
        if (timeChronometer != null) {
            timeChronometer!!.start()
        }

        // The time-limit ticker is attached only when this string resource has this value;
        // otherwise the timer runs without limits.
        if (resources.getString(R.string.hs_avchat_hos_config) == "xiehe") {
            bindTimeTicker(timeChronometer)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // Only while a call is busy does closing the overlay store resume state and reopen the
        // audio activity; otherwise the overlay just disappears.
        if (AVChatState.getInstance().busy) {
            if (bundleData != null) {
                bundleData!!.isResume = true
            }
            if (bundleData != null) {
                bundleData!!.audioBizType = AudioBizTypeEnums.AUDIO_CALLING
            }
            if (bundleData != null) {
                // Elapsed time comes from the chronometer base, so the activity can resume the
                // count the same way onStartCommand did here.
                bundleData!!.audioTime = SystemClock.elapsedRealtime() - (timeChronometer?.base ?: 0L)
            }
            // NEW_TASK is needed because the activity is started from a Service context.
            RouterFacade.build("/avchat/AVChatAudioActivity")
                .withParcelable(
                    "audioData",
                    bundleData
                )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        }
        if (floatingView != null) {
            windowManager?.removeViewImmediate(floatingView)
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus delivers this on the main thread because of the method name; onDestroy then reopens
     * the activity only if busy.
     */
    fun onEventMainThread(event: CallEndEvent) {
        stopSelf()
    }

    // 添加floatingView的触摸监听
    private inner class DragTouchListener : View.OnTouchListener {
        private var lastX = 0
        private var lastY = 0

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragging = false
                    lastX = event.rawX.toInt()
                    lastY = event.rawY.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = event.rawX.toInt() - lastX
                    // Y delta is taken in the opposite order, so the subtraction below turns it
                    // into y + (rawY - lastY) and moves the window downward as the finger moves
                    // down.
                    val deltaY = lastY - event.rawY.toInt()

                    // Moves of 10px or less on both axes are ignored and lastX/lastY stay put, so
                    // small jitter builds up until it passes the threshold.
                    if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) {
                        lastX = event.rawX.toInt()
                        lastY = event.rawY.toInt()
                        //                         更新floatingView的位置
                        layoutParams?.x = layoutParams!!.x - deltaX
                        layoutParams?.y = layoutParams!!.y - deltaY
                        if (windowManager != null) {
                            windowManager!!.updateViewLayout(view, layoutParams)
                        }
                        dragging = true
                    }
                }
            }
            // Returning false leaves the event to the view's own handling, so a tap still reaches
            // the click listener.
            return false
        }
    }

    private fun bindTimeTicker(avChronometer: Chronometer?) {
        avChronometer?.onChronometerTickListener =
            Chronometer.OnChronometerTickListener { chronometer: Chronometer ->
                val elapsedRealtime = SystemClock.elapsedRealtime() - chronometer.base
                // leftTimeShow flips to true after the first toast, so the warning shows once;
                // without bundleData the null check fails and no toast appears.
                if (elapsedRealtime >= (bundleData?.limitTimeShowLong ?: 0L) && bundleData?.leftTimeShow == false) {
                    ToastHelper.showToast(
                        AppManager.getInstance().application,
                        String.format(resources.getString(R.string.hs_avchat_audio_left_time_hint), 1)
                    )
                    if (bundleData != null) {
                        bundleData!!.leftTimeShow = true
                    }
                }
                // Without bundleData the end limit falls back to 0, so the first tick calls
                // hangUp; this check repeats on every later tick until the service stops.
                if (elapsedRealtime >= (bundleData?.limitTimeEndLong ?: 0L)) {
                    hangUp()
                }
            }
    }

    private fun hangUp() {
        // Only onCallStart stops the service; the other callbacks do nothing here.
        HsAVChatManager.hangUp(bundleData?.avChatData, object : AvChatStateCallback {
            override fun onCallStart() {
                stopSelf()
            }

            override fun onCallStop() {}

            override fun onCallHangup() {}
            override fun onUserJoinedVideo(account: String) {}

            override fun onStateChanged(record: Int) {}

            override fun onCallIncoming(avChatData: AVChatData) {}

            override fun onFailed(code: Int, errorMsg: String) {}
        })
    }
}
