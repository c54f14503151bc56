/*
 * Starts a CCB payment SDK flow for an Activity and turns its results into one boolean callback.
 * Every launch method uses the same params string and the single listener built in init, which
 * reports to thirdPayListener as onPayResult(paid, message). Callers pick one launch method.
 * payByPlatform is the only one that hands payStyle to the SDK, while the listener reads payStyle
 * in every case to decide which result key it reads.
 */
package com.wellebex.pay.factory

import android.app.Activity
import com.ccb.ccbnetpay.CcbMorePay
import com.ccb.ccbnetpay.message.CcbPayResultListener
import com.ccb.ccbnetpay.platform.CcbPayAliPlatform
import com.ccb.ccbnetpay.platform.CcbPayPlatform
import com.ccb.ccbnetpay.platform.CcbPayUnionPlatform
import com.ccb.ccbnetpay.platform.CcbPayWechatPlatform
import com.ccb.ccbnetpay.platform.Platform
import com.ccb.ccbnetpay.util.IPUtil

/**
 * payStyle defaults to UNION_PAY and also steers result parsing. The STATUS key is read only when
 * WECHAT_PAY is passed here, whichever launch method then runs.
 */
class PayLauncher(
        private val context: Activity,
        private val params: String,
        val thirdPayListener: PayFlowManager.PayResultCallback,
        val payStyle: Platform.PayStyle = Platform.PayStyle.UNION_PAY
) {

    var listener: CcbPayResultListener

    init {
        listener = object : CcbPayResultListener {
            override fun onSuccess(resultMap: Map<String, String>?) {
                // A null or empty result map returns without calling thirdPayListener, so the
                // caller receives no outcome at all.
                if (resultMap == null || resultMap.isEmpty()) {
                    return
                }
                // 只处理第一个匹配的结果
                for ((key, value) in resultMap) {
                    // For WeChat, the STATUS key decides the result, and only the value "Y" counts
                    // as paid. Other styles read the SUCCESS key, where likewise only "Y" counts as paid.
                    // If no key matches, nothing is reported.
                    if (payStyle == Platform.PayStyle.WECHAT_PAY) {
                        if (key == "STATUS") {
                            thirdPayListener.onPayResult("Y" == value, null)
                            // The loop stops at the first matching key. For example, the map
                            // {STATUS=N} under WECHAT_PAY reports onPayResult(false, null).
                            break
                        }
                    } else {
                        if (key == "SUCCESS") {
                            thirdPayListener.onPayResult("Y" == value, null)
                            break
                        }
                    }
                }
            }

            override fun onFailed(failMsg: String?) {
                // Failures pass the SDK message through, while the success path always sends null
                // as the message.
                thirdPayListener.onPayResult(false, failMsg)
            }
        }
    }

    fun payByPlatform() {
        val platForm = CcbPayPlatform.Builder()
                .setActivity(context)
                .setListener(listener)
                .setParams(params)
                .setPayStyle(payStyle).build()
        platForm.pay()
    }

    fun payByAliPlatform() {
        val aliPlatForm = CcbPayAliPlatform.Builder()
                .setActivity(context)
                .setListener(listener)
                .setParams(params).build()
        aliPlatForm.pay()
    }

    fun authorize() {
        val platForm = CcbPayPlatform.Builder()
                .setActivity(context)
                .setListener(listener)
                .setParams(params)
                .build()
        // authorize reuses the same listener, so its result also arrives through onPayResult and
        // is parsed with the key that payStyle selects.
        platForm.authorize()
    }

    fun payByMorePay() {
        CcbMorePay.getInstance().pay(context, params, listener)
    }

    fun payByUnionPlatform() {
        val unionPlatform = CcbPayUnionPlatform.Builder()
                .setActivity(context)
                .setListener(listener)
                .setParams(params)
                .build()
        unionPlatform.pay()
    }

    fun payByWechatPlatform() {
        val wechatPlatform = CcbPayWechatPlatform.Builder()
                .setActivity(context)
                .setListener(listener)
                .setParams(params)
                .build()
        wechatPlatform.pay()
    }

    /**
     * 获取客户端手机IP
     */
    val phoneIp: String?
        get() {
            // The getter returns whatever phoneip holds once getIPAddress returns. That is the
            // success value only if the listener was called before then; otherwise it is null, and
            // the failed branch leaves it null too.
            var phoneip: String? = null
            IPUtil.getIPAddress(object : IPUtil.GetPhoneIPListener {
                override fun success(phoneIP: String?) {
                    phoneip = phoneIP
                }

                override fun failed(msg: String?) {

                }
            })
            return phoneip
        }
}
