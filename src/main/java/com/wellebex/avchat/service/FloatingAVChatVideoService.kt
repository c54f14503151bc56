/*
 * Shows an ongoing video call in a draggable overlay window drawn over other apps, using the
 * VideoBundleData and AVChatUserInfo passed in the start intent. onCreate builds and adds the
 * overlay view. onStartCommand then reads the intent extras, starts a one-second timer and
 * attaches the local and remote video renderers to the overlay's two areas. Each timer tick adds
 * to the elapsed time in videoTime and, depending on flags in videoData and a config string,
 * updates remaining-time fields, shows a hint or calls hangUp. A tap without dragging or a
 * CallEndEvent stops the service, and onDestroy reopens the full-screen call activity if the call
 * is still busy.
 */
package com.wellebex.avchat.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import app.avchat.AvChatStateCallback
import com.wellebex.avchat.R
import com.wellebex.avchat.entity.AVChatUserInfo
import com.wellebex.avchat.entity.VideoBundleData
import com.wellebex.avchat.manager.AVChatState
import com.wellebex.avchat.manager.HsAVChatManager
import com.wellebex.base.util.ToastHelper
import com.wellebex.core.app.AppManager
import com.wellebex.router.RouterFacade
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.model.AVChatData
import com.netease.nimlib.sdk.avchat.model.AVChatParameters
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer
import de.greenrobot.event.EventBus
import avevent.CallEndEvent
import java.util.Timer
import java.util.TimerTask

class FloatingAVChatVideoService : Service() {

    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private var videoData: VideoBundleData? = null
    private var userInfo: AVChatUserInfo? = null
    /**
     * True once the current gesture has moved the window by more than 10 px. It is reset on
     * ACTION_DOWN, and onRootClick checks it so that the end of a drag is not taken as a tap that
     * closes the overlay.
     */
    private var touchable = false
    private var remoteArea: LinearLayout? = null
    private var localArea: LinearLayout? = null
    private var localRender: AVChatSurfaceViewRenderer? = null
    private var remoteRender: AVChatSurfaceViewRenderer? = null
    private var rootView: View? = null
    private var timer: Timer? = null
    /**
     * Elapsed call time in milliseconds. It is seeded from videoData.videoTime in onStartCommand,
     * grows by 1000 per timer tick, and is written back to videoData in onDestroy so the activity
     * can continue the count.
     */
    private var videoTime = 0L

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun initRender() {
        localRender = AVChatSurfaceViewRenderer(this@FloatingAVChatVideoService)
        remoteRender = AVChatSurfaceViewRenderer(this@FloatingAVChatVideoService)
        // A null render is set before the real one, so the local stream is unbound from its
        // previous view before localRender is bound. The remote stream uses the same pattern
        // below.
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 2)
        AVChatManager.getInstance().setupLocalVideoRender(localRender, false, 2)
        // A view can have only one parent, so it is detached from any existing parent before
        // addView.
        if (localRender!!.parent != null) {
            (localRender!!.parent as ViewGroup).removeView(localRender)
        }
        localArea!!.removeAllViews()
        localArea!!.addView(localRender)
        // The local surface is placed above the remote surface, which gets false below, so the
        // local preview is not hidden behind the remote video.
        localRender!!.setZOrderMediaOverlay(true)
        //设置远端视频显示
        AVChatManager.getInstance().setupRemoteVideoRender(videoData?.avChatData?.account, null, false, 0)
        AVChatManager.getInstance().setupRemoteVideoRender(videoData?.avChatData?.account, remoteRender, false, 2)
        if (remoteRender!!.parent != null) {
            (remoteRender!!.parent as ViewGroup).removeView(remoteRender)
        }
        remoteArea!!.removeAllViews()
        remoteArea!!.addView(remoteRender)
        remoteRender!!.setZOrderMediaOverlay(false)
    }
    //监听悬浮窗点击事件
    private fun onRootClick(v: View) {
        // A tap that followed a drag is ignored. Any other tap closes the overlay, and onDestroy
        // then returns to the activity if the call is busy.
        if (touchable) return
        stopSelf()
    }

    //挂断电话
    private fun registerCallListener() {
        // Calls HsAVChatManager.hangUp on the current call data with a callback. When the callback
        // reports onCallStart, the overlay stops itself.
        HsAVChatManager.hangUp(videoData?.avChatData, object : AvChatStateCallback {
            override fun onCallStart() {
                stopSelf()
            }

            override fun onStateChanged(state: Int) {
                // In states 2 or 3, quality level 5 is dropped to 4. Storing 4 back in videoData
                // keeps this branch and its toasts from running again.
                if (state == 2 || state == 3) {
                    if(videoData?.videoQuality ==null ) return
                    val videoQuality =videoData?.videoQuality
                    if (videoQuality != null) {
                    if (videoQuality == 5) {
                        ToastHelper.showToast("网络欠佳，将为您切换至更流畅画质")
                        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_QUALITY, 4)
                        ToastHelper.showToast("已为您切换至480P（清晰）画质")
                        if (videoData != null) {
                            videoData!!.videoQuality = 4
                        }
                    } }
                }
            }

            override fun onCallHangup() {
            }

            override fun onCallStop() {
            }

            override fun onUserJoinedVideo(account: String) {
            }

            override fun onCallIncoming(avChatData: AVChatData) {
            }

            override fun onFailed(code: Int, message: String) {
            }

        })
    }

    /**
     * The timer is created only once, so later start commands reuse it. Ticks run on the Timer
     * thread every 1000 ms, starting at once. Each tick holds the same service lock that
     * onStartCommand and onDestroy use.
     */
    private fun startLimitTimer() {
        if (timer == null) {
            timer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() = synchronized(this@FloatingAVChatVideoService) {
                        videoTime += 1000
                        if (videoData?.isOltVideo == true) {
                            // Example: starting from 0 with left30SecondsShowLong = 60000, the
                            // flag turns on at the 60th tick, and from then on leftTime drops by 1
                            // per tick.
                            if (videoTime >= (videoData?.left30SecondsShowLong ?: 0L) && videoData?.left30SecondsShow == false) {
                                videoData?.left30SecondsShow = true
                            }
                            if (videoData?.left30SecondsShow == true) {
                                videoData?.leftTime = videoData?.let { it.leftTime - 1 } ?: 0
                            }
                        }
                        // The config string is read on every tick. The limit checks below apply
                        // only when it equals "xiehe".
                        val con = resources.getString(R.string.hs_avchat_hos_config)
                        if (con == "xiehe") {
                            // leftTimeShow makes the hint appear once. It is posted to the main
                            // looper because the tick runs off the main thread.
                            if (videoTime >= (videoData?.limitTimeShowLong ?: 0L) && videoData?.leftTimeShow == false) {
                                videoData?.leftTimeShow = true
                                (Handler(Looper.getMainLooper())).post(Runnable {
                                    showLeftTimeHint()
                                })
                            }
                            // From the end limit on, hangUp is requested on this tick and every
                            // later one until the service stops. A null limitTimeEndLong defaults
                            // to 0, which meets the condition at once.
                            if (videoTime >= (videoData?.limitTimeEndLong ?: 0L)) {
                                registerCallListener()
                            }
                        }
                    }
                }, 0, 1000)
            }
        }
    }

    private fun showLeftTimeHint() {
        // The hint string's format placeholder is filled with 1.
        ToastHelper.showToast(AppManager.getInstance().getApplication(),
                String.format(this@FloatingAVChatVideoService.getResources().getString(R.string.hs_avchat_audio_left_time_hint), 1))
    }
    override fun onCreate() {
        super.onCreate()
        // Registration routes each CallEndEvent to onEventMainThread. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        layoutParams = WindowManager.LayoutParams()
        //8.0新特性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams?.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams?.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        layoutParams?.format = PixelFormat.RGBA_8888 //设置图片格式
        layoutParams?.gravity=(Gravity.RIGHT or Gravity.TOP)
        // These flags let key input and touches outside the overlay reach the window behind it.
        layoutParams?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        //设置悬浮窗的长得宽
        layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        val metrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(metrics)
        //这里的xy表示坐标原点
        layoutParams?.x = 60
        layoutParams?.y = 60
        rootView = LayoutInflater.from(application).inflate(R.layout.hs_avchat_video_view_background, null)
        remoteArea = rootView!!.findViewById<LinearLayout>(R.id.frame_remote_area)
        localArea = rootView!!.findViewById<LinearLayout>(R.id.frame_local_area)
        // The touch listener returns false, so taps still reach the click listener.
        rootView?.setOnTouchListener(DragTouchListener())
        rootView?.setOnClickListener { v -> onRootClick(v) }
        windowManager?.addView(rootView, layoutParams)
    }

    override fun onDestroy() {
        // Holding the timer's lock prevents a tick from changing videoTime while it is copied.
        // Cancelling the timer stops future ticks.
        synchronized(this@FloatingAVChatVideoService) {
        timer?.cancel()
        // While the call is busy, the full-screen activity opens with isResume set and the elapsed
        // time, so the call continues there.
        if (AVChatState.getInstance().busy) {
            videoData?.isResume = true
            videoData?.videoTime = videoTime
            RouterFacade.build("/avchat/AVChatVideoActivity").withParcelable("videoData", videoData).withParcelable("userInfo", userInfo).navigation()
        }
        }
        // The overlay is removed synchronously before the service finishes.
        rootView?.let { windowManager?.removeViewImmediate(it) }
        EventBus.getDefault().unregister(this);
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * EventBus calls this on the main thread for each posted CallEndEvent. The overlay closes
     * whatever the event holds.
     */
    fun onEventMainThread(event: CallEndEvent?) {
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        synchronized(this@FloatingAVChatVideoService) {
        // Each start command replaces both extras. Missing extras leave them null and reset
        // videoTime to 0.
        videoData = intent?.getParcelableExtra("videoData")
        userInfo = intent?.getParcelableExtra("userInfo")
        videoTime  = videoData?.videoTime ?:0L
        }
        startLimitTimer()
        // This needs localArea and remoteArea, which are set in onCreate, and onCreate runs before
        // any onStartCommand.
        initRender()
        return super.onStartCommand(intent, flags, startId)
    }

    private inner class DragTouchListener : View.OnTouchListener {
        private var lastX: Int = 0
        private var lastY: Int = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchable = false
                    lastX = event.rawX.toInt()
                    lastY = event.rawY.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val x = event.rawX.toInt()
                    val y = event.rawY.toInt()
                    val dx = x - lastX
                    // dy is reversed because the window follows the finger. Example: rawX moving
                    // 500→520 gives dx=20, so x changes 60→40 and the window shifts 20 px right
                    // from the right edge. rawY moving 300→330 gives dy=-30, so y changes 60→90
                    // and the window moves down.
                    val dy = lastY - y
                    // Moves of 10 px or less on both axes are ignored, so jitter during a tap
                    // neither moves the window nor sets touchable. lastX and lastY advance only
                    // when a move is applied.
                    if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                        lastX = x
                        lastY = y
                        layoutParams?.x = layoutParams!!.x - dx
                        layoutParams?.y = layoutParams!!.y - dy
                        windowManager?.updateViewLayout(v, layoutParams)
                        touchable = true
                    }
                }
            }
            return false
        }
    }
}
