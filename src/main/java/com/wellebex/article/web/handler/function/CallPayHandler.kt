/*
 * Bridge handler that turns a pay request from web content into a PayTaskInfo, runs it through a
 * PayFlowManager, and reports the outcome to the page's callback. Results come back later, either
 * through onPayResult or as a RegWeixinPayEvent from the EventBus that is fed into the same
 * method. That is why the callback lives in a field. The handler registers with the EventBus on
 * construction, and needs onDestroy to unregister and release the pay manager.
 */
package com.wellebex.article.web.handler.function

import com.alibaba.fastjson.JSON
import com.wellebex.article.web.entity.request.JsPayEntity
import com.wellebex.article.web.handler.base.BaseBridgeHandler
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.bridge.view.CustomWebView
import com.wellebex.core.jsbridge.WellebexCallBackFunction
import com.wellebex.pay.entity.PayResultData
import com.wellebex.pay.entity.PayTaskInfo
import com.wellebex.pay.enums.PayBizType
import com.wellebex.pay.enums.PayResourceType
import com.wellebex.pay.factory.PayFlowManager
import com.wellebex.pay.response.PayChannelRes
import com.wellebex.pay.xiehe.netbiz.response.RegWeixinPayEvent
import com.wellebex.udb.manager.WellebexUserManager
import app.jsbridge.callback.ArticlePayEntityListener
import app.pay.PayResultListener
import de.greenrobot.event.EventBus

class CallPayHandler(customWebView: CustomWebView, mParent: WellebexBaseActivity) : BaseBridgeHandler(customWebView, mParent), PayResultListener {
    /**
     * Replaced on every request, so any result arriving later is sent to the most recent caller.
     */
    private var function: WellebexCallBackFunction? = null //回调函数

    private var jsPayEntity: JsPayEntity? = null

    /**
     * Created on the first payment and reused afterwards; released in onDestroy.
     */
    private var payFactory: PayFlowManager? = null

    init {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        function = null
        payFactory?.release()
        super.onDestroy()
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name; only the
     * cancel flag is carried into the result data.
     */
    fun onEventMainThread(event: RegWeixinPayEvent) {
        var payResultData = PayResultData()
        payResultData.isUserCancel = event.isUserCancel
        onPayResult(event.isPaysuccess, payResultData)
    }

    override fun handler(data: String?, function: WellebexCallBackFunction?) {
        this.function = function
        try {
            checkHosId(data, this.function)
            jsPayEntity = JSON.parseObject(data, JsPayEntity::class.java)
            // The five required fields are checked in order; the first one that is null or empty
            // ends the request with its own message.
            if (jsPayEntity?.channelProduct.isNullOrEmpty()) {
                callBackFail(this.function, "The channelProduct must not be null")
                return
            }
            if (jsPayEntity?.channelType.isNullOrEmpty()) {
                callBackFail(this.function, "The channelType must not be null")
                return
            }
            if (jsPayEntity?.bizId.isNullOrEmpty()) {
                callBackFail(this.function, "The bizId must not be null")
                return
            }
            if (jsPayEntity?.bizType.isNullOrEmpty()) {
                callBackFail(this.function, "The bizType must not be null")
                return
            }
            if (jsPayEntity?.resourceType.isNullOrEmpty()) {
                callBackFail(this.function, "The resourceType must not be null")
                return
            }


            var payTaskInfo = PayTaskInfo().apply {
                channelRes = PayChannelRes().apply {
                    channelProduct = jsPayEntity?.channelProduct
                    channelType = jsPayEntity?.channelType
                    refId = jsPayEntity?.refId
                }
                // Picks the PayBizType whose value equals the request's bizType and writes bizId
                // onto that enum constant itself; if nothing matches, bizType keeps the
                // PayTaskInfo default.
                PayBizType.values().forEach {
                    if (it.value == jsPayEntity?.bizType) {
                        it.bizId = jsPayEntity?.bizId
                        bizType = it
                    }
                }
                // Missing numbers become 0 (0.0 for totalFee); resourceType is always HOS,
                // whatever the request sent.
                hosId = jsPayEntity?.hosId ?: 0
                resourceType = PayResourceType.HOS
                stage = jsPayEntity?.stage ?: 0
                cpUseId = jsPayEntity?.cpUseId
                isBizCreateOrder = true
                totalFee = jsPayEntity?.totalFee ?: 0.0
                patId = jsPayEntity?.patId ?: 0
                pcId = jsPayEntity?.pcId ?: 0
                // A malformed costIds string or a non-numeric user ID throws here, and the catch
                // below reports it.
                costIds = jsPayEntity?.costIds?.let { org.json.JSONArray(it) }
                usId = WellebexUserManager.getInstance().userId.toLong()
            }
            if (mParent is ArticlePayEntityListener) {
                (mParent as ArticlePayEntityListener).onPayEntity(function, jsPayEntity)
            }
            startPayTask(payTaskInfo)

        } catch (e: Exception) {
            this.function = null
            callBackFail(function, e.message)
        }
    }

    private fun startPayTask(info: PayTaskInfo) {
        startPayFactory(info)
    }

    private fun startPayFactory(info: PayTaskInfo) {
        try {
            if (null == payFactory) {
                payFactory = PayFlowManager(mParent, this).also {
                    it.init4()
                }
            }
            payFactory!!.startPay(info)
        } catch (e: Exception) {
            // Reports before clearing the field, since the failure is sent to the stored callback.
            callBackFail(function, e.message)
            function = null
        }
    }

    /**
     * 支付结果回调
     */
    override fun onPayResult(isSuccess: Boolean, data: PayResultData?) {
        // A user cancel takes precedence over the success flag and is reported as a failure with
        // the message "用户取消".
        if (null != data && data.isUserCancel) {
            callBackFail(function, "用户取消")
            return
        }
        if (isSuccess) {
            callBackSuc(function, null)
        } else {
            callBackFail(function, data?.msg)
        }
    }
}
