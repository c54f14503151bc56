/*
 * Launches a WeChat mini program from an advert link. The link is parsed into a parameter map, and
 * its path is joined with query pairs, first from the click parameters and then from the parsed
 * map. The result goes out as a WXLaunchMiniProgram request under the app's WeChat id.
 * launchMiniProgramWithConfirm may first show the shared hint dialog and sends the request only
 * after OK is pressed.
 */
package com.wellebex.advert.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.wellebex.abs.param.ParamMap
import com.wellebex.advert.R
import com.wellebex.advert.databinding.HsAdvertHintDialogBinding
import com.wellebex.core.listener.DebouncedClickListener
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Appends a key=value& pair to path for each key of clickParams except isNeedShowDialog and path;
 * a null or empty map returns path unchanged. For path pages/a? and the map {id: 3}, the result is
 * pages/a?id=3&.
 */
private fun buildMiniProgramPath(clickParams: ParamMap?, path: String): String {
    var pathParams: String = path
    val size = clickParams?.length()
    if (clickParams != null && size != 0) {
        val buffer = StringBuffer(path)
        val keys = clickParams.keys()
        while (keys.hasNext()) {
            val next = keys.next()
            if ("isNeedShowDialog" == next || "path" == next) {
                continue
            }
            buffer.append("$next=${clickParams.get(next)}&")
        }
        pathParams = buffer.toString()
    }
    return pathParams
}

private fun Activity.sendMiniProgramRequest(url: String?, clickParams: ParamMap?) {
    try {
        // A link beginning with a brace goes to the ParamMap constructor; anything else goes to
        // parseSchemeParams.
        val paramMap = if(url != null && url.trim().startsWith("{")) {
            ParamMap(url)
        } else {
            AdvertUtils.parseSchemeParams(url)
        }
        val path = paramMap?.getString("path") ?: url
        // Since only isNeedShowDialog and path are skipped, the outer pass also appends the parsed
        // map's other keys, such as username and type.
        var miniPath = buildMiniProgramPath(
            paramMap,
            buildMiniProgramPath(clickParams, when {
                // A path holding = already has a query, so new pairs follow an &: pages/a?x=1
                // becomes pages/a?x=1&, while pages/a becomes pages/a?.
                path.isNullOrBlank() -> ""
                path.contains("=") -> "$path&"
                else -> "$path?"
            }))
        // One trailing separator is dropped, so pages/a?x=1& ends as pages/a?x=1.
        if (miniPath.endsWith("&") || miniPath.endsWith("?")) {
            miniPath = miniPath.substring(0, miniPath.length - 1)
        }
        val api = WXAPIFactory.createWXAPI(this, getString(R.string.wellebex_socialize_weixin_appid))
        val req = WXLaunchMiniProgram.Req()
        req.path = miniPath
        req.userName =  paramMap?.getString("username") ?: paramMap?.getString("userName")
        req.miniprogramType = paramMap?.getLong("type")?.toInt() ?: 0
        api.sendReq(req)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun isWeChatInstalled(context: Context): Boolean {
    val packageManager = context.packageManager
    val pinfo = packageManager.getInstalledPackages(0)
    pinfo.forEach {
        if (it.packageName == "com.tencent.mm") {
            return true
        }
    }
    return false
}

fun launchMiniProgramWithConfirm(context: Activity, url: String?, clickParams: ParamMap?, needShowDialog: Boolean) {
    if (!needShowDialog) {
        context.sendMiniProgramRequest(url, clickParams)
    } else {
        val appName = context.resources.getString(R.string.wellebex_app_name)
        AdvertUtilsShowHintDialog(context, "您正在离开【${appName}APP】前往微信小程序", true) {
            if (!it) return@AdvertUtilsShowHintDialog
            context.sendMiniProgramRequest(url, clickParams)
        }
    }
}

/**
 * 跳转提示窗
 */
fun AdvertUtilsShowHintDialog(activity: Activity, content: String?, isShowCancelBtn: Boolean = true, clickCallBack: ((Boolean) -> Unit)? = null) {
    val dialog = Dialog(activity, R.style.CommonDialogStyle)
    // Neither outside taps nor the back key close the dialog, so it ends only through its buttons.
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(false)
    val window = dialog.window
    val view = View.inflate(activity, R.layout.hs_advert_hint_dialog, null)
    var binding = HsAdvertHintDialogBinding.bind(view)
    window?.setContentView(view)
    val layoutParams = window?.attributes // 窗体属性
    layoutParams?.dimAmount = 0.5f // 屏幕透明度 0.0-1.0 1表示完全不透明
    window?.attributes = layoutParams
    window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    window?.setGravity(Gravity.CENTER) // 显示位置
    window?.setTitle(null)
    binding.contentText.text = Html.fromHtml(content)
    val onClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // Both buttons share this listener. The callback gets true only for OK and runs before
            // the dialog is dismissed. When the cancel button is hidden, it can only receive true.
            clickCallBack?.invoke(v == binding.okButton)
            dialog.dismiss()
        }
    }
    binding.okButton.setOnClickListener(onClickListener)
    if (isShowCancelBtn) {
        binding.divider.visibility = View.VISIBLE
        binding.cancelButton.visibility = View.VISIBLE
        binding.cancelButton.setOnClickListener(onClickListener)
    } else {
        binding.divider.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE
    }
    dialog.show()
}
