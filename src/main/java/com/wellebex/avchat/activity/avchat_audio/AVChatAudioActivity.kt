/*
 * Runs the audio call screen for three call states: outgoing and waiting, incoming and ringing,
 * and connected. initEvents reads the state from extraData.audioData.audioBizType and passes it to
 * showBizType, which picks the buttons, and to updateBizType, which sets the status text and the
 * timer. Clicks go through one debounced listener, which calls extraData.controller to hang up,
 * accept or switch the speaker. Accepting a call first requests permissions. When the
 * hs_avchat_hos_config resource equals "xiehe", a per-tick listener counts the call down to a
 * limit and hangs up when it is reached.
 */
package com.wellebex.avchat.activity.avchat_audio

import android.os.SystemClock
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.avchat.R
import com.wellebex.avchat.constant.AudioBizTypeEnums
import com.wellebex.avchat.databinding.HsActivityAvchatAudioBinding
import com.wellebex.avchat.manager.AVChatSoundPlayer
import com.wellebex.avchat.manager.AVChatState
import com.wellebex.base.contants.BackAwayContants
import com.wellebex.base.util.PermissionUtil
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.listener.FadeInImageLoadingListener
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.core.util.StringUtils2
import com.wellebex.mvp.YtMvpBindingActivity
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

/**
 * 音频通话界面
 */
@Route(path = "/avchat/AVChatAudioActivity")
class AVChatAudioActivity :
    YtMvpBindingActivity<AVChatAudioDataLoader, AVChatAudioView, AVChatAudioPresenter, AVChatAudioModel, HsActivityAvchatAudioBinding>(),
    AVChatAudioView,
    ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Rebuilt on every setupPatientInfo call and used for the avatar load, with the default doctor
     * drawable configured.
     */
    private var displayOptions: DisplayImageOptions? = null

    /**
     * Replaced by a new FadeInImageLoadingListener each time setupPatientInfo runs.
     */
    private var imageLoadingListener: ImageLoadingListener? = null


    override fun getLayoutId(): Int {
        return R.layout.hs_activity_avchat_audio
    }

    override fun createPresenter(): AVChatAudioPresenter {
        return AVChatAudioPresenter()
    }

    override fun createModel(): AVChatAudioDataLoader {
        return AVChatAudioDataLoader()
    }

    /**
     * Binds the generated view binding to the inflated layout, so that getLayoutId and this
     * binding refer to the same layout.
     */
    override fun createBinding(contentView: View): HsActivityAvchatAudioBinding {
        return HsActivityAvchatAudioBinding.bind(contentView)
    }
    /**
     * The order matters. bindAnswerUserInfo runs before updateBizType, whose AUDIO_ANSWER branch
     * copies extraData.userInfo into audioData. The UI state is also set before
     * presenter.startCall begins the call.
     */
    protected override fun initEvents() {
        setBackAwayMode(BackAwayContants.Confirm)

        presenter?.bindAnswerUserInfo()
        setClickListeners()
        showBizType(extraData?.audioData?.audioBizType)
        updateBizType(extraData?.audioData?.audioBizType)
        presenter?.startCall()
    }

    /**
     * Shows the call timer after connecting and resumes it from audioTime, so a call re-entered
     * from elsewhere keeps its running total.
     */
    override fun startCalling() {
        this.binding.audioTimeChronometer.visibility = View.VISIBLE
        val audioTime = extraData?.audioData?.audioTime
        if (audioTime != null) {
            // Moving the base back by audioTime milliseconds makes the chronometer start at that
            // value. For example, audioTime 65000 displays 01:05 immediately.
            this.binding.audioTimeChronometer.base = (SystemClock.elapsedRealtime() - audioTime)
        }
        this.binding.audioTimeChronometer.start()
        // Only the xiehe configuration hides the remaining-time banner here and starts the
        // countdown checks on each tick.
        if (getString(R.string.hs_avchat_hos_config) == "xiehe") {
            binding.timeLeftView.visibility = View.GONE
            setChronometerTickListener(this.binding.audioTimeChronometer)
        }
        setupPatientInfo()
    }


    override fun onBindingReady() {
    }

    protected override fun initView() {
    }

    override fun createExtraData(): AVChatAudioModel? {
        return AVChatAudioModel()
    }


    /**
     * 根据业务类型更新通话状态显示
     * @param enums AudioBizTypeEnums
     */
    override fun updateBizType(enums: AudioBizTypeEnums?) {
        // A null or unknown type falls into the empty else branch and changes nothing.
        when (enums) {
            AudioBizTypeEnums.AUDIO_CALL -> {
                this.binding.audioTimeChronometer.visibility = View.GONE
                this.binding.notifyTV.setText(R.string.hs_avchat_audio_wait_receive)

                // 设置呼叫者姓名
                this.binding.docNameTV.setText(extraData?.audioData?.patName)
            }

            AudioBizTypeEnums.AUDIO_ANSWER -> {
                this.binding.audioTimeChronometer.visibility = View.GONE
                this.binding.notifyTV.setText(R.string.hs_avchat_audio_invite)

                // On an incoming call, the caller's name and photo overwrite audioData so that
                // setupPatientInfo shows the caller, not the patient fields.
                extraData?.audioData?.patName = extraData?.userInfo?.callerName
                extraData?.audioData?.headPhoto = extraData?.userInfo?.headPhoto
                setupPatientInfo()
            }

            AudioBizTypeEnums.AUDIO_CALLING -> {
                this.binding.audioTimeChronometer.visibility = View.VISIBLE
                // Starts counting from zero at the moment this state is applied, unlike
                // startCalling, which can resume from audioTime.
                this.binding.audioTimeChronometer.base = SystemClock.elapsedRealtime()
                this.binding.audioTimeChronometer.start()
                this.binding.notifyTV.visibility = View.GONE
                if (getString(R.string.hs_avchat_hos_config) == "xiehe") {
                    setChronometerTickListener(this.binding.audioTimeChronometer)
                }
            }

            else -> {
            }
        }
    }

    /**
     * 显示不同监听模式下界面
     * @param enums AudioBizTypeEnums
     */
    override fun showBizType(enums: AudioBizTypeEnums?) {
        // Sets the button row for each state: cancel only for outgoing calls, refuse and answer
        // for incoming ones, and hang up, speaker and shrink once connected.
        when (enums) {
            AudioBizTypeEnums.AUDIO_CALL -> {
                this.binding.refuseTV.setText(R.string.hs_avchat_audio_cancel)

                // 当前如果是呼叫， 不显示接听按钮
                this.binding.refuseView.visibility = View.VISIBLE
                this.binding.answerView.visibility = View.GONE
                this.binding.speakerView.visibility = View.GONE
                this.binding.onlineShrinkSwitchView.visibility = View.GONE
                // The two limit texts are xiehe-only. The notice stays hidden while calling out,
                // the "limited to N minutes" notice shows while ringing, and the short limit label
                // shows once connected.
                if (getString(R.string.hs_avchat_hos_config) == "xiehe") {
                    binding.timeLimitTv.visibility = View.GONE
                    binding.limitTimeTV.visibility = View.GONE
                }
            }

            AudioBizTypeEnums.AUDIO_ANSWER -> {
                this.binding.refuseTV.setText(R.string.hs_avchat_audio_refuse)
                this.binding.answerTV.setText(R.string.hs_avchat_audio_receive)

                // 显示按钮
                this.binding.refuseView.visibility = View.VISIBLE
                this.binding.answerView.visibility = View.VISIBLE
                this.binding.speakerView.visibility = View.GONE
                this.binding.onlineShrinkSwitchView.visibility = View.GONE
                if (getString(R.string.hs_avchat_hos_config) == "xiehe") {
                    binding.timeLimitTv.visibility = View.VISIBLE
                    binding.limitTimeTV.visibility = View.GONE
                }
            }

            AudioBizTypeEnums.AUDIO_CALLING -> {
                this.binding.refuseTV.setText(R.string.hs_avchat_audio_hang_up)

                // 隐藏接听按钮
                this.binding.refuseView.visibility = View.VISIBLE
                this.binding.answerView.visibility = View.GONE
                this.binding.speakerView.visibility = View.VISIBLE
                this.binding.onlineShrinkSwitchView.visibility = View.VISIBLE
                if (getString(R.string.hs_avchat_hos_config) == "xiehe") {
                    binding.timeLimitTv.visibility = View.GONE
                    binding.limitTimeTV.visibility = View.VISIBLE
                }
            }

            else -> {
            }
        }
    }


    /**
     * Marks the app busy on every resume. onDestroy clears this flag again, but only in the branch
     * where extraData is not initialized.
     */
    override fun onResume() {
        super.onResume()
        AVChatState.getInstance().setBusy(true)
        // 通话过程中保持屏幕常亮
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun onDestroy() {
        // Cleanup runs only when extraData exists and its initialized flag is false. It stops the
        // timer and the sound player, clears the busy state and unregisters the controller's
        // observers.
        if (extraData != null && !extraData!!.initialized) {
            if (this.binding.audioTimeChronometer != null) {
                this.binding.audioTimeChronometer.stop()
            }
            AVChatSoundPlayer.instance().stop()
            AVChatState.getInstance().setBusy(false)
            extraData?.controller?.unregisterObservers()
        }
        super.onDestroy()
    }


    /**
     * Fills the name, avatar and speaker icon from audioData, and for xiehe fills both limit
     * texts. It is called on answer setup and again when the call starts.
     */
    private fun setupPatientInfo() {
        this.binding.docNameTV.setText(extraData?.audioData?.patName)

        // 加载头像
        displayOptions = ImageOptionsUtil.createDisplayOptions(
            R.drawable.wellebex_avchat_doc_default
        )

        imageLoadingListener = FadeInImageLoadingListener()
        val headPhoto = extraData?.audioData?.headPhoto

        // The image loader is skipped when headPhoto is null or empty, so no remote request is
        // made without a URL.
        if (!StringUtils2.isNullOrEmpty(headPhoto)) {
            ImageLoader.getInstance().displayImage(
                headPhoto, this.binding.docLogoRiv, displayOptions, imageLoadingListener
            )
        }
        // The icon follows the stored speaker flag, so a resumed call shows the current speaker
        // state.
        if (extraData?.audioData?.isSpeaker == true) {
            this.binding.speakerIV.setImageResource(R.drawable.wellebex_online_chat_icon_speaker_open)
        } else {
            this.binding.speakerIV.setImageResource(R.drawable.wellebex_online_chat_icon_speaker)
        }
        if (getResources().getString(R.string.hs_avchat_hos_config) == "xiehe") {
            // limitTime is wrapped in a font tag so that Html.fromHtml colours the number inside
            // the sentence. A null limitTime is concatenated as the text "null".
            val limitTime = "<font color=\"#FF6E37\">" + extraData?.limitTime + "</font>"
            this.binding.timeLimitTv.setText(
                Html.fromHtml("接听后语音通话限时" + limitTime + "分钟，超时自动结束")
            )
            this.binding.limitTimeTV.setText(
                String.format(getString(R.string.hs_avchat_video_time_limit), extraData?.limitTime)
            )
        }
    }

    /**
     * All five controls share one debounced listener, which tells them apart by view id.
     */
    private fun setClickListeners() {
        this@AVChatAudioActivity.binding.refuseTV.setOnClickListener(debouncedClickListener)
        this@AVChatAudioActivity.binding.answerTV.setOnClickListener(debouncedClickListener)
        //扬声器
        this@AVChatAudioActivity.binding.speakerView.setOnClickListener(debouncedClickListener)
        //收缩
        this@AVChatAudioActivity.binding.onlineShrinkSwitchView.setOnClickListener(debouncedClickListener)

        //消失
        this@AVChatAudioActivity.binding.closeIV.setOnClickListener(debouncedClickListener)
    }

    /**
     * The lambda forwards each tick, about once per second, to onChronometerTick with this
     * activity.
     */
    private fun setChronometerTickListener(chronometer: Chronometer) {
        chronometer.setOnChronometerTickListener { chronometer1 ->
            onChronometerTick(
                this,
                chronometer1
            )
        }
    }

    private fun onChronometerTick(activity: AVChatAudioActivity, chronometer: Chronometer) {
        // The elapsed milliseconds are derived from the chronometer base, so they include any
        // offset applied in startCalling.
        val elapsedTime = SystemClock.elapsedRealtime() - chronometer.base
        // The banner is shown once elapsed time reaches limitTimeShowLong, unless the user has
        // closed it (leftTimeShow true). A null threshold counts as 0, so the banner shows at
        // once.
        if (elapsedTime >= (activity.extraData?.audioData?.limitTimeShowLong ?: 0L)) {
            if (activity.extraData?.audioData?.leftTimeShow == false) {
                activity.binding.timeLeftView.visibility = View.VISIBLE
            }
        }

        // Example: with limitTimeEndLong 300000 and elapsed 250400, the result is 49600 / 1000 =
        // 49 seconds, truncated by integer division.
        val leftSeconds =
            ((activity.extraData?.audioData?.limitTimeEndLong ?: 0L) - elapsedTime) / 1000
        activity.binding.leftTimeTV.setText(
            java.lang.String.format(
                activity.getString(R.string.hs_avchat_video_time_left),
                leftSeconds.toString()
            )
        )
        // When the end limit is reached, the same hangUp(2) is called as for a manual hang-up. A
        // null limit counts as 0, so this fires on the first tick.
        if ((elapsedTime >= (activity.extraData?.audioData?.limitTimeEndLong ?: 0L))) {
            activity.extraData?.controller?.hangUp(2)
        }
    }

    /**
     * Only the refuse/cancel/hang-up button is toggled. It is disabled while a hang-up or accept
     * request is pending.
     */
    override fun setConnected(connected: Boolean) {
        this@AVChatAudioActivity.binding.refuseTV.setClickable(connected)
    }


    /**
     * 控件点击监听
     */
    private val debouncedClickListener: DebouncedClickListener =
        object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Disables the button before hanging up so that repeated taps do not send more
                // hang-up calls. The code passed depends on the current state.
                if (view.getId() == R.id.refuseTV) {
                    this@AVChatAudioActivity.setConnected(false)
                    when (this@AVChatAudioActivity.extraData?.audioData?.audioBizType) {
                        AudioBizTypeEnums.AUDIO_CALL -> {
                            // 拨打者取消
                            this@AVChatAudioActivity.extraData?.controller?.hangUp(20)
                        }

                        AudioBizTypeEnums.AUDIO_ANSWER -> {
                            // 接听者拒绝
                            this@AVChatAudioActivity.extraData?.controller?.hangUp(5)
                        }

                        AudioBizTypeEnums.AUDIO_CALLING -> {
                            this@AVChatAudioActivity.extraData?.controller?.hangUp(2)
                        }

                        else -> {
                        }
                    }
                } else if (view.getId() == R.id.answerTV) {
                    // 接听时 请求存储和麦克风权限
                    this@AVChatAudioActivity.setConnected(false)
                    // Request code 12 must match the case handled in permissionCallback, or the
                    // call is never accepted.
                    PermissionUtil.requestPermissions(
                        this@AVChatAudioActivity,
                        12,
                        permissionCallback,

                        PermissionUtil.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                        PermissionUtil.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE,
                        PermissionUtil.PermissionEnums.PERMISSION_RECORD_AUDIO
                    )
                } else if (view.getId() == R.id.speakerView) {
                    // 免提
                    if (this@AVChatAudioActivity.extraData?.audioData != null) {
                        // Flips the stored flag: true becomes false, and false becomes true. The
                        // controller and icon then read the new value.
                        this@AVChatAudioActivity.extraData?.audioData?.setIsSpeaker(
                            this@AVChatAudioActivity.extraData?.audioData?.isSpeaker == false
                        )
                    }
                    this@AVChatAudioActivity.extraData?.controller?.setSpeaker(this@AVChatAudioActivity.extraData?.audioData?.isSpeaker == true)
                    if (this@AVChatAudioActivity.extraData?.audioData?.isSpeaker == true) {
                        this@AVChatAudioActivity.binding.speakerIV.setImageResource(R.drawable.wellebex_online_chat_icon_speaker_open)
                    } else {
                        this@AVChatAudioActivity.binding.speakerIV.setImageResource(R.drawable.wellebex_online_chat_icon_speaker)
                    }
                } else if (view.getId() == R.id.onlineShrinkSwitchView) {
                    // Passes the milliseconds already shown on the timer so that
                    // prepareFloatingService can continue the count in a floating window.
                    val base =
                        SystemClock.elapsedRealtime() - this@AVChatAudioActivity.binding.audioTimeChronometer.base
                    this@AVChatAudioActivity.presenter?.prepareFloatingService(base)
                } else if (view.getId() == R.id.closeIV) {
                    // Setting leftTimeShow keeps onChronometerTick from showing the banner again
                    // on later ticks.
                    this@AVChatAudioActivity.extraData?.audioData?.leftTimeShow = true
                    this@AVChatAudioActivity.binding.timeLeftView.visibility =
                        View.GONE // 隐藏View
                }
            }
        }


    /**
     * Accepts the call as AUDIO only when request 12 reports that every permission was granted.
     * Other request codes are ignored.
     */
    var permissionCallback: PermissionUtil.PermissionCallback =
        object : PermissionUtil.PermissionCallback() {

            override fun onPermissionResult(
                requestCode: Int,
                hasAllPermission: Boolean,
            ) {

                when (requestCode) {

                    12 -> {

                        if (hasAllPermission) {
                            extraData?.controller?.accept(AVChatType.AUDIO)
                        }
                    }
                }
            }

            // Clicking answer disabled refuseTV, so it is re-enabled here.
            override fun onPermissionDenied(
                requestCode: Int,
                deniedPermissions: MutableList<String?>?,
            ) {
                // A denial leaves the call ringing, so refusing it works again.
                setConnected(true)
            }
        }

    /**
     * 权限请求结果交给 PermissionUtil 处理
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        // The system result is forwarded to PermissionUtil together with permissionCallback, which
        // turns it into onPermissionResult or onPermissionDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        PermissionUtil.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults,
            permissionCallback
        )
    }
}
