/*
 * Adds a floating tip to an activity's window for one department type, and on tap checks a
 * whitelist over the network before opening either a registration notice page or an in-development
 * page. show creates the view and keeps it and the WindowManager in fields; hide removes that same
 * view, so it acts only after a show that got past its early returns. The click path shows a
 * progress indicator, and both callback branches dismiss it.
 */
package com.wellebex.register.util

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.bridge.constants.MainActionConstants
import com.wellebex.bridge.constants.RegisterActionConstants
import com.wellebex.bridge.view.FloatView
import com.wellebex.abs.param.ParamMap
import com.wellebex.core.util.PixValue
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.register.R
import com.wellebex.systemset.enums.WhiteCheckEnums
import com.wellebex.systemset.netbiz.request.SystemSetRequest
import com.wellebex.systemset.utils.LanguageUtils

/**
 *  特约门诊悬浮提示
 */
public class SpecialDeptFloatTip() {
    /**
     * Set only once show gets past its checks; hide does nothing while it is null.
     */
    private var windowManager: WindowManager? = null
    private var floatView: FloatView? = null

    /**
     * 特约门诊给的悬浮窗口
     */
    fun show(mParent: WellebexBaseActivity, sectTypeXh: String?, isSpecialSect: String?, hosDistId: Long?) {

        // Only sectTypeXh "4" shows the tip, and only when isSpecialSect is not "1"; for example
        // "4" with isSpecialSect null shows it.
        if ("4" != sectTypeXh) {
            return
        }// 非特约门诊不显示
        if ("1" == isSpecialSect) {
            return
        }

        // A new view is made on each call and replaces floatView, so hide removes only the latest
        // one.
        val textView = FloatView(mParent)
        floatView = textView
        textView.background = mParent.resources.getDrawable(R.drawable.hs_bg_shawdow_gray_corner_5)
        textView.text = mParent.getString(
                LanguageUtils.pickByLanguage(R.string.wellebex_register_regspecildept_name,
                        R.string.wellebex_register_regspecildept_name_en))
        textView.setTextColor(mParent.resources.getColor(R.color.wellebex_app_color_secondary))
        val dip = PixValue.dip
        // 20 dp is converted to pixels once and used for all four paddings.
        val dp2Px = dip.valueOf(20f).toInt()
        textView.setPadding(dp2Px, dp2Px, dp2Px, dp2Px)
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hs_specail_out_patient_icon, 0, 0)
        textView.compoundDrawablePadding = dip.valueOf(3f).toInt()
        windowManager = mParent.windowManager
        val mWindowParams = WindowManager.LayoutParams()
        // With BOTTOM|RIGHT gravity, x and y are offsets from those edges: 20 dp in from the right
        // and 90 dp up from the bottom.
        mWindowParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
        mWindowParams.x = dip.valueOf(20f).toInt()
        mWindowParams.y = dip.valueOf(90f).toInt()
        mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        mWindowParams.format = PixelFormat.RGBA_8888
        // NOT_FOCUSABLE keeps key input with the activity, and NOT_TOUCH_MODAL lets touches
        // outside the tip reach the windows behind it.
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        textView.layoutParams = mWindowParams
        // The activity's own window manager is used, with the default window type of these params.
        windowManager?.addView(textView, mWindowParams)
        textView.visibility = View.VISIBLE
        // The handler captures the sectTypeXh and hosDistId passed to this show call.
        textView.setOnClickListener { onSpecialDeptClick(mParent, sectTypeXh, hosDistId, it) }
    }

    fun hide() {
        // Removes the view synchronously; before any successful show windowManager is null and the
        // call is skipped.
        windowManager?.removeViewImmediate(floatView)
    }

    /**
     * 特约门诊
     */
    private fun onSpecialDeptClick(mParent: WellebexBaseActivity, sectTypeXh: String?, hosDistId: Long?, view: View) {

        //判断是否是白名单
        mParent.showProgress(mParent)

        // The request gets false and the VipEast type value; its result arrives in onSuccess or
        // onFail.
        SystemSetRequest.submitMsgInterceptType(mParent, false, WhiteCheckEnums.WhiteCheckType.VipEast.typeVal,
                object : IHttpRequestListener<Any?> {
                    override fun onSuccess(o: Any?, list: MutableList<Any?>?, msg: String?) {
                        mParent.dismissProgress()
                        // The result is compared with the string "1"; any other value, null
                        // included, takes the else branch to the in-development page.
                        if ("1" == o) {
                            //如果返回是1 表示打开特约门诊
                            val params = ParamMap()
                            params.put("isSpecialSect", "1") //是否是特约门诊
                            params.put("sectTypeXh", sectTypeXh)
                            params.put("inteMedicalType", "1") //标识进入 特约页面
                            params.putLong("hosDistId", hosDistId) //院区ID
                            mParent.startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_NOTICE.`val`(), params) //立即挂号
                        } else {
                            //跳转 开发中
                            val params = ParamMap()
                            params.put("developingModuleTitle", "特约门诊")
                            params.put("developingModuleWhichHos", WhiteCheckEnums.WhiteCheckType.VipEast.typeVal)
                            mParent.startActivityByActionWithParams(MainActionConstants.ACTION_MAIN_DEVELOP.`val`(), params)
                        }
                    }

                    // On failure only the progress is dismissed; no page opens and the tip stays
                    // shown.
                    override fun onFail(code: String?, message: String?) {
                        mParent.dismissProgress()
                    }
                })


    }
}
