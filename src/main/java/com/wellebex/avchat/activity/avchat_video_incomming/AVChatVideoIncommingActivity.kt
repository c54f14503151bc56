/*
 * Shows the incoming video call screen: the caller's photo, name, duty and hospital from the extra
 * data, a network-type hint refreshed by a connectivity receiver, and refuse and answer buttons.
 * initEvents binds the caller info, has the presenter create the call controller, then wires the
 * buttons and registers the receiver. Refusing hangs up through the controller. Answering first
 * requests storage, audio and camera permissions under request code 13, and accepts the video call
 * only when the callback reports them granted. onDestroy stops the ring sound, clears the busy
 * state if the call was not answered, stops ringing observation and unregisters the receiver.
 */
package com.wellebex.avchat.activity.avchat_video_incomming

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.text.Html
import android.view.View
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.avchat.R
import com.wellebex.avchat.databinding.HsActivityAvchatVideoIncommingBinding
import com.wellebex.avchat.manager.AVChatSoundPlayer
import com.wellebex.avchat.manager.AVChatState
import com.wellebex.base.contants.BackAwayContants
import com.wellebex.base.util.PermissionUtil
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.listener.FadeInImageLoadingListener
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.mvp.YtMvpBindingActivity
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

/**
 * Description : 音视频接听界面
 */
@Route(path = "/avchat/AVChatVideoIncommingActivity")
class AVChatVideoIncommingActivity : YtMvpBindingActivity<AVChatVideoIncommingViewModel, AVChatVideoIncommingView, AVChatVideoIncommingPresenter, AVChatVideoIncommingModel, HsActivityAvchatVideoIncommingBinding>(),
     AVChatVideoIncommingView, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Both are created in bindCallerInfo and used only for the caller photo load.
     */
    private var displayOptions: DisplayImageOptions? = null
    private var imageListener: ImageLoadingListener? = null



    /**
     * Both buttons share one listener, which tells them apart by view id.
     */
    private fun bindClickListeners() {
        binding.refuseTV.setOnClickListener(clickListener)
        binding.answerTV.setOnClickListener(clickListener)
    }

    /**
     * 网络改变时显示提示
     */
    private val networkReceiver = object : BroadcastReceiver() {
        // Any connectivity broadcast makes the hint re-read the active network; the intent's
        // contents are not inspected.
        override fun onReceive(context: Context, intent: Intent) {
            updateNetworkHint()
        }
    }

    /**
     * Nothing else calls updateNetworkHint, so the first hint comes from the sticky connectivity
     * broadcast delivered on registration. This registration is paired with unregisterReceiver in
     * onDestroy, which throws IllegalArgumentException for a receiver that was never registered.
     */
    private fun registerNetworkReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkReceiver, filter)
    }


    /**
     * Each branch disables the opposite button so refuse and answer cannot both be pressed; the
     * presenter's onFailed turns both back on through setActionsClickable.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.refuseTV -> {
                    //拒绝接听
                    extraData?.controller?.hangUp(2)
                    binding.answerTV.isClickable = false
                }
                R.id.answerTV -> {
                    //接听
                    binding.refuseTV.isClickable = false
                    // Accepting happens later in permissionCallback, which checks for this same
                    // request code 13.
                    PermissionUtil.requestPermissions(this@AVChatVideoIncommingActivity, 13,
                            permissionCallback,
                            PermissionUtil.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                            PermissionUtil.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE,
                            PermissionUtil.PermissionEnums.PERMISSION_RECORD_AUDIO,
                            PermissionUtil.PermissionEnums.PERMISSION_CAMERA)
                }
            }
        }
    }

    /**
     * 更新网络提示，自动调用
     */
    private fun updateNetworkHint() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        if (networkInfo == null) {
            binding.networkHintTv.setText(R.string.hs_avchat_video_no_network_hint)
            return
        }
        // Types 0 and 1 are ConnectivityManager's TYPE_MOBILE and TYPE_WIFI. Any other type, such
        // as Ethernet or Bluetooth, gets the same no-network text as a null network.
        when (networkInfo.type) {
            0  //移动网络
            -> binding.networkHintTv.setText(R.string.hs_avchat_video_no_wifi_hint)
            1    // wifi
            -> binding.networkHintTv.setText(R.string.hs_avchat_video_user_wifi_hint)
            else  // 无网络  -1  和所有 不是WIFI 或者 3G/2G 的类型
            -> binding.networkHintTv.setText(R.string.hs_avchat_video_no_network_hint)
        }
    }

    private fun bindCallerInfo() {
        // The photo load is skipped when headPhoto is null or empty, leaving the layout's own
        // image. The text fields fall back to empty strings when userInfo or a field is null.
        displayOptions = ImageOptionsUtil.getDisplayOptions(R.drawable.wellebex_avchat_doc_default)
        imageListener = FadeInImageLoadingListener()

        val callerLogo = extraData?.userInfo?.headPhoto
        if (!callerLogo.isNullOrEmpty()) {
            ImageLoader.getInstance().displayImage(callerLogo, binding.docLogoRiv, displayOptions, imageListener)
        }
        binding.docNameTxt.text = extraData?.userInfo?.callerName ?: ""
        binding.docDutyTxt.text = extraData?.userInfo?.docDuty ?: ""
        binding.hosNameTxt.text = extraData?.userInfo?.hosName ?: ""
        // The time-limit hint appears only for this one hospital config value. The tip is read
        // once here, wrapped in an orange font tag inside the format string and rendered with
        // Html.fromHtml.
        if (resources.getString(R.string.hs_avchat_hos_config) == "xiehe") {
            binding.timeLimitTv.text = Html.fromHtml(String.format(resources.getString(R.string.hs_avchat_video_incomming_left_time_hint), "<font color=\"#FF6E37\">${extraData?.tip}</font>"))
            binding.timeLimitTv.visibility = View.VISIBLE
        }
    }

    override fun showOverrideHint() {
    }

    /**
     * The presenter calls this after a failed call operation, so that either choice can be made
     * again.
     */
    override fun setActionsClickable(isClickable: Boolean) {
        binding.refuseTV.isClickable = isClickable
        binding.answerTV.isClickable = isClickable
    }

    override fun getLayoutId() = R.layout.hs_activity_avchat_video_incomming

    override fun onBindingReady() {
    }

    override fun initEvents() {
        setBackAwayMode(BackAwayContants.Confirm);//设置返回键为弹框确认
        bindCallerInfo()
        // This runs after bindCallerInfo, and the presenter reads classType and avChatData from
        // the same extra data the activity just displayed.
        presenter?.createController()
        bindClickListeners()
        registerNetworkReceiver()
    }

    override fun createExtraData(): AVChatVideoIncommingModel? = AVChatVideoIncommingModel()

    override fun createModel() = AVChatVideoIncommingViewModel()


    override fun onDestroy() {
        AVChatSoundPlayer.instance().stop()

        // Only the presenter's onCallStop sets answered, so refusing the call or leaving the
        // screen frees the busy state here.
        if (extraData?.answered == false) {
            // 设置状态为未接通
            AVChatState.getInstance().setBusy(false)
        }
        //取消通话状态监听
        extraData?.controller?.unobserveRingingEvents()
        unregisterReceiver(networkReceiver)

        super.onDestroy()
    }

    /**
     * PermissionUtil reports the results through the same permissionCallback used for the request.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback)
    }

    /**
     * permission callback
     */
    var permissionCallback: PermissionUtil.PermissionCallback = object : PermissionUtil.PermissionCallback() {
        override fun onPermissionDenied(requestCode: Int, permissions: List<String>?) {}
        // Only a grant for request 13 accepts the call as video; a denial does nothing here.
        override fun onPermissionResult(requestCode: Int, hasPermission: Boolean) {
            if (requestCode == 13 && hasPermission) {
                extraData?.controller?.accept(AVChatType.VIDEO)
            }
        }
    }

    override fun createPresenter(): AVChatVideoIncommingPresenter {
        return AVChatVideoIncommingPresenter()
    }

    /**
     * Binds the generated view binding to the content view inflated from getLayoutId.
     */
    override fun createBinding(contentView: View): HsActivityAvchatVideoIncommingBinding {
        return HsActivityAvchatVideoIncommingBinding.bind(contentView)
    }
}
