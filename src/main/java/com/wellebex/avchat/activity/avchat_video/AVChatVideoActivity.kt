/*
 * Runs the video call screen: it binds the local and remote camera surfaces, times the call with a
 * Chronometer, and enforces a time limit through millisecond thresholds kept in
 * extraData.videoData. A fresh call shows only the local preview until showConnecting swaps in the
 * full layout, while a resumed call rebuilds the full layout at once in showCallStarted. Two
 * java.util.Timer threads, one for the auto hang-up countdown and one for the network hint
 * countdown, post their UI changes back with runOnUiThread, and onDestroy cancels both. The
 * countdown field is shared with click handlers and is guarded by synchronizing on the activity.
 * The presenter and extraData.controller carry out hang-up, camera, quality and floating-window
 * actions.
 */
package com.wellebex.avchat.activity.avchat_video

import android.graphics.Color
import android.os.Handler
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.avchat.R
import com.wellebex.avchat.dialog.QualityDialog
import com.wellebex.avchat.manager.AVChatState
import com.wellebex.avchat.utils.AvChatLayoutUtils
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.contants.BackAwayContants
import com.wellebex.base.util.ToastHelper
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.AppDeviceUtils
import com.wellebex.mvp.YtBaseMvpActivity
import com.wellebex.shadowview.ShadowContainerView
import com.wellebex.ui.materialdialogs.MaterialDialog
import com.wellebex.ui.materialdialogs.Theme
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer

import app.anim.QualityListener
import app.holder2.IntHolder

import de.greenrobot.event.EventBus

import java.util.Timer
import java.util.TimerTask

/**
 * 视频通话页面
 */
@Route(path = "/avchat/AVChatVideoActivity")
class AVChatVideoActivity : YtBaseMvpActivity<AVChatVideoStateHolder, AVChatVideoView, AVChatVideoPresenter, AVChatVideoState>(), AVChatVideoView {

    /**
     * 自动挂断计时器
     */
    private var autoHangUpTimer: Timer? = null

    /**
     * 小窗口渲染器
     */
    private val smallRender: AVChatSurfaceViewRenderer by lazy { AVChatSurfaceViewRenderer(this) }

    /**
     * 大窗口渲染器
     */
    private val largeRender: AVChatSurfaceViewRenderer by lazy { AVChatSurfaceViewRenderer(this) }

    /**
     * 清晰度设置弹窗
     */
    private val avchatQualityDialog: QualityDialog by lazy {
        // The lazy block runs only once, so this quality is just the initial value;
        // setupQualityView sets the dialog's quality again before every show.
        val quality: Int? = extraData?.videoQuality
        QualityDialog(
            this,
            quality,
            object : QualityListener {
                override fun onQualityChange(quality: Int) {
                    extraData?.controller?.setVideoQuality(quality)
                    extraData?.videoQuality = quality
                    // Quality 5 is labelled 720P and any other value 480P, matching
                    // setupQualityView and showCallEnded. Picking 5 also sets isConnecting, which
                    // later makes showCallEnded show only a toast instead of the countdown hint.
                    if (5 == quality) {
                        qualityValueTV?.text = "720P"
                        qualityTV?.text = "高清"
                        ToastHelper.showToast("已为您切换至720P（高清）画质")
                        extraData?.isConnecting = true
                    } else {
                        qualityValueTV?.text = "480P"
                        qualityTV?.text = "清晰"
                        ToastHelper.showToast("已为您切换至480P（清晰）画质")
                    }
                }
            })
    }

    @InjectView
    private var leftTimeTV: TextView? = null

    @InjectView
    private var limitTimeTV: TextView? = null

    @InjectView
    private var frame_local_area: LinearLayout? = null

    @InjectView
    private var frame_remote_area: LinearLayout? = null

    @InjectView
    private var onlineCarSwitchLayout: TextView? = null

    @InjectView
    private var onlineShrinkSwitchLayout: TextView? = null

    @InjectView
    private var videoTimeChronometer: Chronometer? = null

    @InjectView
    private var onlineVideoHangUpTV: TextView? = null

    @InjectView
    private var bottomView: LinearLayout? = null

    @InjectView
    private var onlineVideoSuperRootLayout: RelativeLayout? = null

    @InjectView
    private var qualityRootView: LinearLayout? = null

    @InjectView
    private var qualityView: LinearLayout? = null

    @InjectView
    private var qualityValueTV: TextView? = null

    @InjectView
    private var qualityTV: TextView? = null

    @InjectView
    private var timeLeftView: ShadowContainerView? = null

    @InjectView
    private var closeIV: ImageView? = null

    @InjectView
    private var networkHintView: LinearLayout? = null

    @InjectView
    private var networkHintTV: TextView? = null

    @InjectView
    private var closeNetWorkIV: TextView? = null

    @InjectView
    private var autoLeftTimeTV: TextView? = null

    @InjectView
    private var autoHangUpView: ShadowContainerView? = null

    /**
     * 网络状态不佳提示
     */
    private var networkHintTimer: Timer? = null
    /**
     * Seconds left before the network hint switches quality. The timer thread and the UI click
     * handlers both read and reset it under synchronized(this), and it is reset to 10 so the next
     * hint starts from ten.
     */
    private var countdown = 10

    /**
     * Listen to events
     */
    private val clickListener = object : DebouncedClickListener() {
        // One debounced listener serves five views and branches on the clicked view's id.
        override fun onDebouncedClick(v: View) {
            val id = v.id
            // The button is disabled first so repeated taps cannot start a second hang-up. Only
            // the cancel paths turn it back on; after a confirmed hang-up it stays disabled.
            if (id == R.id.onlineVideoHangUpTV) {
                // 挂断
                onlineVideoHangUpTV?.setClickable(false)
                // Once connected, hanging up needs confirmation. Negative or cancel re-enables the
                // button, and positive calls hangUp(2). Before connecting, hangUp(20) runs at once
                // with no dialog.
                if (extraData?.isReady == true) {
                    // 接通后挂断
                    MaterialDialog.Builder(this@AVChatVideoActivity)
                            .theme(Theme.LIGHT)
                            .content(R.string.hs_avchat_video_hang_up_hint)
                            .positiveText(R.string.wellebex_common_sure_hint)
                            .negativeText(R.string.wellebex_common_cancel_hint)
                            .positiveColor(ContextCompat.getColor(this@AVChatVideoActivity, R.color.wellebex_app_color_primary))
                            .negativeColor(ContextCompat.getColor(this@AVChatVideoActivity, R.color.wellebex_app_color_primary))
                            .callback(object : MaterialDialog.ButtonCallback() {
                                override fun onNegative(dialog: MaterialDialog) {
                                    super.onNegative(dialog)
                                    onlineVideoHangUpTV?.setClickable(true)
                                }

                                override fun onPositive(dialog: MaterialDialog) {
                                    extraData?.controller?.hangUp(2)
                                }
                            }).cancelListener { onlineVideoHangUpTV?.setClickable(true) }.show()
                } else {
                    // 接通前挂断
                    extraData?.controller?.hangUp(20)
                }
            } else if (id == R.id.onlineCarSwitchLayout) {
                // 切换摄像头
                extraData?.controller?.switchCamera()
            } else if (id == R.id.onlineShrinkSwitchLayout) {
                // 缩小
                val timeBase: Long? = videoTimeChronometer?.base
                // Elapsed call time is measured from the chronometer base. For example, a base set
                // 90000 ms before now passes 90000 to startFloatingWindow. With no chronometer,
                // base 0 passes the raw elapsedRealtime.
                val base: Long = timeBase ?: 0
                val timeTotal = SystemClock.elapsedRealtime() - base
                presenter?.startFloatingWindow(timeTotal)
            } else if (id == R.id.closeIV) {
                // Marking leftTimeShow true also stops onChronoTick and onCountdownTick from
                // showing this banner again, until a time extension resets the flag.
                extraData?.videoData?.leftTimeShow = true
                timeLeftView?.visibility = View.GONE
            } else if (id == R.id.closeNetWorkIV) {
                networkHintView?.visibility = View.GONE
                // Cancelling the timer and resetting countdown under the same lock as the timer
                // task keeps a tick that is already running from switching quality against the
                // dismissal.
                synchronized(this@AVChatVideoActivity) {
                    networkHintTimer?.cancel()
                    countdown = 10
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_avchat_video
    }

    /**
     * Each call builds a new AVChatVideoState; extraData throughout this class has this type.
     */
    override fun createExtraData(): AVChatVideoState? {
        return AVChatVideoState()
    }

    override fun createModel(): AVChatVideoStateHolder {
        return AVChatVideoStateHolder()
    }

    override fun createPresenter(): AVChatVideoPresenter {
        return AVChatVideoPresenter()
    }

    override fun onBindingReady() {}

    /**
     * The order matters: it subscribes to EventBus and starts the chat, wires the clicks and
     * starts the preview. showCallStarted then picks the resumed or fresh layout, which depends on
     * the views and preview being ready.
     */
    override fun initEvents() {
        setBackAwayMode(BackAwayContants.Confirm)
        EventBus.getDefault().register(this)
        presenter?.startChat()
        bindClickListeners()
        presenter?.startVideoPreview()
        showCallStarted()
    }


    private fun attachRemoteView(remoteView: SurfaceView) {
        // A View can have only one parent, so the renderer is detached from any earlier container
        // before addView, which would otherwise throw.
        if (remoteView.parent != null) {
            (remoteView.parent as ViewGroup).removeView(remoteView)
        }
        frame_remote_area?.removeAllViews()
        frame_remote_area?.addView(remoteView)
        // The remote surface is not a media overlay, while attachLocalView marks the local surface
        // as one, so the small local picture draws above the full remote picture.
        remoteView.setZOrderMediaOverlay(false)
    }

    private fun attachLocalView(localView: SurfaceView) {
        if (localView.parent != null) {
            (localView.parent as ViewGroup).removeView(localView)
        }
        frame_local_area?.removeAllViews()
        frame_local_area?.addView(localView)
        localView.setZOrderMediaOverlay(true)
        frame_local_area?.visibility = View.VISIBLE
    }

    /**
     * 开启30秒后自动挂断计时器
     */
    private fun startAutoHangUpTimer() {
        // The 30-second display count is reset before any earlier timer is cancelled and replaced,
        // so a restart never leaves two timers decrementing leftTime.
        extraData?.videoData?.leftTime = 30
        autoHangUpTimer?.cancel()
        autoHangUpTimer = Timer()
        autoHangUpTimer?.schedule(object : TimerTask() {
            override fun run() {
                // The UI update is posted before the decrement on the timer thread, so the label
                // may show the old or the new value depending on when the post runs. Values at or
                // below zero are shown as "0".
                runOnUiThread(updateTask)
                if (extraData?.videoData != null) {
                    extraData?.videoData?.leftTime = extraData?.videoData?.leftTime?.minus(1) ?: 0
                }
            }

            internal val updateTask = Runnable {
                if (autoLeftTimeTV != null) {
                    val leftTime: Int = extraData?.videoData?.leftTime ?: 0
                    autoLeftTimeTV?.text = if (leftTime > 0) leftTime.toString() else "0"
                }
            }
        }, 0, 1000)
    }

    private fun setupRemoteVideo() {//远端显示
        // The remote area is laid out first, then largeRender is bound to the call account and
        // placed in frame_remote_area.
        AvChatLayoutUtils.toggleFullScreen(this@AVChatVideoActivity, false, frame_remote_area!!)
        AVChatManager.getInstance().setupRemoteVideoRender(extraData?.account, null, false, 1)
        AVChatManager.getInstance().setupRemoteVideoRender(extraData?.account, largeRender, false, 1)
        attachRemoteView(largeRender)
    }

    private fun bindClickListeners() {
        onlineVideoHangUpTV?.setOnClickListener(clickListener)
        onlineCarSwitchLayout?.setOnClickListener(clickListener)
        onlineShrinkSwitchLayout?.setOnClickListener(clickListener)
        closeIV?.setOnClickListener(clickListener)
        closeNetWorkIV?.setOnClickListener(clickListener)
    }

    private fun setupChronometerTick() {
        // It returns only when isOltVideo is exactly false; a null videoData still installs the
        // tick listener.
        if (false == extraData?.videoData?.isOltVideo) {
            return
        }

        // A Chronometer holds a single tick listener. When setupCountdownTick runs after this, as
        // it does under the compared hospital config, onCountdownTick replaces onChronoTick.
        videoTimeChronometer?.setOnChronometerTickListener { chronometer -> onChronoTick(chronometer) }
    }

    private fun onChronoTick(chronometer: Chronometer) {
        val timeTotal = SystemClock.elapsedRealtime() - chronometer.base
        // All three thresholds are milliseconds of call time compared with elapsed time, and each
        // flag makes its action fire once. Missing thresholds fall back to 0.
        if (timeTotal >= extraData?.videoData?.limitTimeShowLong ?: 0) {
            // 限时
            if (extraData?.videoData?.leftTimeShow == false) {
                showOneMinuteWarning()
                extraData?.videoData?.leftTimeShow = true
            }
        }

        if (timeTotal >= extraData?.videoData?.left30SecondsShowLong ?: 0) {
            //30秒提醒
            if (extraData?.videoData?.left30SecondsShow == false) {
                autoHangUpView?.visibility = View.VISIBLE
                extraData?.videoData?.left30SecondsShow = true
                // Crossing left30SecondsShowLong shows the auto hang-up panel and starts its
                // 30-second display count, while the actual hang-up still comes from
                // limitTimeEndLong below.
                startAutoHangUpTimer()
            }
        }

        // There is no flag here, so hangUp(2) is called on every tick once the end threshold is
        // passed.
        if (timeTotal >= extraData?.videoData?.limitTimeEndLong ?: 0) {
            // 结束
            extraData?.controller?.hangUp(2)
        }
    }

    private fun setupQualityView() {
        // Under the compared config value the quality control stays hidden, and the margin, click
        // and hint setup below are skipped.
        if ("xiehe" != resources.getString(R.string.hs_avchat_hos_config)) {
            qualityRootView?.visibility = View.VISIBLE
        } else {
            return
        }
        if (extraData?.videoQuality == 5) {
            qualityValueTV?.text = "720P"
            qualityTV?.text = "高清"
        } else {
            qualityValueTV?.text = "480P"
            qualityTV?.text = "清晰"
        }
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        // The third setMargins argument is the right margin. For example, with a width of 1080 px
        // it is 270 px plus 40 dp, and the top margin is the status bar height plus 10.
        val left = width / 4
        val layoutParams = qualityRootView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(
            0,
            AvChatLayoutUtils.getStatusBarHeight(this@AVChatVideoActivity) + 10, left + AppDeviceUtils.dpToPx(40f), 0
        )
        qualityView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The dialog is reused, so its quality is refreshed from extraData before each
                // show to reflect any automatic switch.
                avchatQualityDialog.quality = extraData?.videoQuality
                avchatQualityDialog.show()
            }
        })
        // This fills the hint text with a 10-second count in advance; the hint view itself stays
        // hidden until showCallEnded shows it.
        showNetworkHint(10)
    }

    private fun showLocalVideo(isCallEstablished: Boolean) {
        onlineVideoSuperRootLayout?.visibility = View.VISIBLE
        AvChatLayoutUtils.adjustTopMargin(
            frame_local_area!!,
            true,
            0 - resources.getDimension(R.dimen.hs_avchat_dimen_status_height).toInt()
        )
        // isCallEstablished is passed through to the layout helper, so the pre-connection preview
        // and the resumed call place the local area differently.
        AvChatLayoutUtils.toggleFullScreen(this, isCallEstablished, frame_local_area!!)
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 2)
        AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2)
        attachLocalView(smallRender)
    }

    private fun showCallStarted() {
        // For a resumed call, the account comes from the saved avChatData and the full in-call
        // layout is rebuilt at once. Otherwise only the local preview is shown until
        // showConnecting.
        if (true == extraData?.videoData?.isResume) {
            extraData?.account = extraData?.videoData?.avChatData?.account
            setupRemoteVideo()
            showLocalVideo(true)
            setupQualityView()
            limitTimeTV?.text = String.format(
                    getString(R.string.hs_avchat_video_time_limit),
                    extraData?.limitTime
            )
            videoTimeChronometer?.visibility = View.VISIBLE
            // The base is moved back by the saved call time so the clock continues. For example, a
            // videoTime of 65000 makes it show 01:05 at once.
            videoTimeChronometer?.base = SystemClock.elapsedRealtime() -  (extraData?.videoData?.videoTime ?: 0);
            videoTimeChronometer?.start()
            setupChronometerTick()
            if ("xiehe" == resources.getString(R.string.hs_avchat_hos_config)) {
                timeLeftView?.visibility = View.GONE
                limitTimeTV?.visibility = View.VISIBLE
                // This replaces the onChronoTick listener installed just above with the countdown
                // listener.
                setupCountdownTick()
            }
        } else {
            showLocalVideo(false)
        }
    }

    private fun reenableVideo() {
        // Re-arms the low-network toast that showCallEnded suppresses for two minutes.
        extraData?.isVideoEnabled = true
    }

    override fun showOverrideHint() {
    }

    private fun hideTimeLeftLater() {
        runOnUiThread { hideTimeLeft() }
    }

    private fun hideTimeLeft() {
        timeLeftView?.visibility = View.GONE
    }


    private fun showOneMinuteWarning() {
        timeLeftView?.visibility = View.VISIBLE
        closeIV?.visibility = View.GONE
        leftTimeTV?.text = getString(R.string.hs_avchat_video_time_left_one_min)
        leftTimeTV?.setTextColor(ContextCompat.getColor(this, R.color.hs_avchat_doc_detail_info_select_pat))
        // A Handler created without a Looper binds to this thread's looper, here the main one, and
        // the banner is hidden 3000 ms later.
        Handler().postDelayed({ this.hideWarningLater() }, 3000)
    }

    private fun hideWarningLater() {
        runOnUiThread { hideWarning() }
    }

    private fun hideWarning() {
        timeLeftView?.visibility = View.GONE
    }

    private fun showNetworkHint(countDown: Int) {
        val ssb = SpannableStringBuilder()
        // The count is placed inside the message, and the text always ends with the same
        // six-character tap phrase.
        ssb.append("网络欠佳\n将为您切换至更流畅画质（").append(countDown.toString()).append("s）\n点击“×”不切换，或点此立即切换")
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Tapping the phrase switches to quality 4 at once, labelled 480P. It then hides
                // the hint and stops the countdown under the shared lock, as the close button
                // does.
                val change = 4
                extraData?.controller?.setVideoQuality(change)
                extraData?.videoQuality = change
                qualityValueTV?.text = "480P"
                qualityTV?.text = "清晰"
                ToastHelper.showToast("已为您切换至480P（清晰）画质")
                networkHintView?.visibility = View.GONE
                synchronized(this@AVChatVideoActivity) {
                    networkHintTimer?.cancel()
                    countdown = 10
                }
            }
        }
        val spanEnd = ssb.length
        // The clickable and coloured spans cover only the last six characters, the trailing tap
        // phrase. If that wording changes, this offset must change with it.
        val spanStart = spanEnd - 6
        ssb.setSpan(clickableSpan1, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val span2 = ForegroundColorSpan(Color.parseColor("#32B16C"))
        ssb.setSpan(span2, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is needed for the ClickableSpan to receive taps inside the TextView.
        networkHintTV?.movementMethod = LinkMovementMethod.getInstance()
        networkHintTV?.text = ssb
    }

    override fun showConnecting() {
        // Called on connection, it binds the remote video and restarts the chronometer from zero,
        // then installs the tick listeners and the quality control.
        setupRemoteVideo()
        AvChatLayoutUtils.toggleFullScreen(this, true, frame_local_area!!)
        onlineShrinkSwitchLayout?.visibility = View.VISIBLE
        videoTimeChronometer?.visibility = View.VISIBLE
        videoTimeChronometer?.base = SystemClock.elapsedRealtime()
        videoTimeChronometer?.start()
        setupChronometerTick()
        if ("xiehe" == resources.getString(R.string.hs_avchat_hos_config)) {
            limitTimeTV?.text = String.format(
                    getString(R.string.hs_avchat_video_time_limit),
                    extraData?.limitTime
            )
            setupCountdownTick()
            limitTimeTV?.visibility = View.VISIBLE
        }
        setupQualityView()
    }

    override fun showCallEnded() {
        // Under the compared config this does nothing. It also acts only at quality 5 while the
        // hint is hidden, so a running countdown is never doubled.
        if ("xiehe" == resources.getString(R.string.hs_avchat_hos_config))
            return
        if (extraData?.videoQuality == 5) {
            if (networkHintView?.visibility == View.GONE) {
                // After a manual 720P choice only a toast is shown, at most once per 120000 ms (60
                // × 2 × 1000), until reenableVideo clears the flag.
                if (extraData?.isConnecting == true) {
                    if (extraData?.isVideoEnabled == true) {
                        ToastHelper.showToast("您的网络欠佳，为确保视频质量，建议切换至较低的画质")
                        extraData?.isVideoEnabled = false
                        Handler().postDelayed({ this.reenableVideo() }, (60 * 2 * 1000).toLong())
                    }
                } else {
                    networkHintView?.visibility = View.VISIBLE
                    // The timer ticks immediately and then every 1000 ms. With countdown at 10,
                    // ticks 1 to 10 show 10 down to 1, and the eleventh tick, about ten seconds
                    // in, finds 0 and switches to quality 4.
                    networkHintTimer = Timer()
                    networkHintTimer?.schedule(object : TimerTask() {
                        override fun run() {
                            synchronized(this@AVChatVideoActivity) {
                                if (countdown == 0) {
                                    val change = 4
                                    extraData?.controller?.setVideoQuality(change)
                                    extraData?.videoQuality = change
                                    countdown = 10
                                    runOnUiThread(updateTask)
                                } else {
                                    val shown = countdown
                                    // countdown is copied before the post because the UI runnable
                                    // runs later, after the decrement below.
                                    runOnUiThread { showNetworkHint(shown) }
                                    countdown--
                                }
                            }
                        }

                        internal val updateTask = Runnable {
                            qualityValueTV?.text = "480P"
                            qualityTV?.text = "清晰"
                            ToastHelper.showToast("已为您切换至480P（清晰）画质")
                            networkHintView?.visibility = View.GONE
                            // The timer is cancelled from the UI runnable, which ends the
                            // countdown after the single automatic switch.
                            networkHintTimer?.cancel()
                        }
                    }, 0, 1000)
                }
            }
        }
    }

    /**
     * 倒计时
     */
    private fun setupCountdownTick() {
        videoTimeChronometer?.setOnChronometerTickListener { chronometer -> onCountdownTick(chronometer) }
    }

    private fun onCountdownTick(chronometer: Chronometer) {
        // Remaining time is the end threshold minus elapsed time in milliseconds, cut to whole
        // seconds. For example, 600000 − 125400 = 474600 shows 474.
        val timeTotal = SystemClock.elapsedRealtime() - chronometer.base
        if (timeTotal >= extraData?.videoData?.limitTimeShowLong ?: 0) {
            //剩余时间
            if (extraData?.videoData?.leftTimeShow == false)
                timeLeftView?.visibility = View.VISIBLE
        }
        val left = ((extraData?.videoData?.limitTimeEndLong ?: 0) - timeTotal).toString()
        leftTimeTV?.text = String.format(getString(R.string.hs_avchat_video_time_left), (left.toLong() / 1000).toString())
        // As in onChronoTick, hangUp(2) repeats on every tick after the limit passes.
        if (timeTotal >= extraData?.videoData?.limitTimeEndLong ?: 0) {
            extraData?.controller?.hangUp(2)
        }
    }

    override fun onDestroy() {
        // Call teardown (clearing the busy flag, unregistering observers and stopping the clock)
        // runs only when isStarted is false. The EventBus unregistration and both timer cancels
        // always run, so no timer thread keeps posting to a destroyed activity.
        if (false == extraData?.isStarted) {
            AVChatState.getInstance().busy = false
            extraData?.controller?.unregisterObservers()
            videoTimeChronometer?.stop()
        }
        EventBus.getDefault().unregister(this)
        networkHintTimer?.cancel()
        autoHangUpTimer?.cancel()
        super.onDestroy()
    }


    /**
     * 增加时间
     */
    fun onEventMainThread(integer: IntHolder?) {
        // Extra minutes arrive as an IntHolder and become milliseconds; a value of 2 adds 120000.
        // All three thresholds move together, so their spacing stays the same.
        val milliSecond = (integer?.value ?: 0).toLong() * 60 * 1000
        extraData?.videoData?.leftTime = 30
        extraData?.videoData?.left30SecondsShowLong = extraData?.videoData?.left30SecondsShowLong?.plus(milliSecond)
        extraData?.videoData?.limitTimeEndLong = extraData?.videoData?.limitTimeEndLong?.plus(milliSecond)
        extraData?.videoData?.limitTimeShowLong = extraData?.videoData?.limitTimeShowLong?.plus(milliSecond)
        // Both flags are cleared so the one-minute warning and the 30-second panel can fire again
        // at the new thresholds, and leftTime starts again from 30.
        extraData?.videoData?.leftTimeShow = false
        extraData?.videoData?.left30SecondsShow = false
        autoHangUpView?.visibility = View.GONE
        timeLeftView?.visibility = View.VISIBLE
        closeIV?.visibility = View.GONE
        leftTimeTV?.text = getString(R.string.hs_avchat_video_doc_give_time)
        leftTimeTV?.setTextColor(ContextCompat.getColor(this, R.color.wellebex_app_color_87_black))
        Handler().postDelayed({ this.hideTimeLeftLater() }, 3000)
    }

    override fun onResume() {
        super.onResume()
        val flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        // Keeps the screen from turning off during the call, set again on every resume.
        window.setFlags(flag, flag)


    }
}
