/*
 * Creates payment orders through two endpoints. createPayOrder builds its URL from 20037 and
 * CODE_000 and sends numeric business, channel and resource fields. createPayOrderByChannel uses
 * 20031 and CODE_004, sends its identifiers as strings and adds a fixed terminal type. Both post
 * with buildHeaders(true) and createSecurityConfig() and return nothing. Each hands the parsed
 * response, of its own class, to the listener through CommonCallBack.
 */
package com.wellebex.systemset.netbiz.request

import android.annotation.SuppressLint
import android.content.Context

import com.wellebex.bridge.constants.DictCodes
import com.wellebex.abs.param.ParamMap
import com.wellebex.net.callback.CommonCallBack
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.net.util.CloudUtil
import com.wellebex.pay.enums.TerminalType
import com.wellebex.pay.response.PayCreateOrderRes
import com.wellebex.systemset.netbiz.response.pay.CreatePayOrderRes
import com.wellebex.udb.manager.WellebexServerManager
import com.wellebex.udb.manager.WellebexUrlManager
import com.wellebex.udb.request.base.BaseRequest

@SuppressLint("StaticFieldLeak")
object PaymentRequest : BaseRequest() {

    /**
     * 创建支付订单
     *
     * @param bizType      业务类型
     * @param channel      支付渠道
     * @param resourceType 资源类型
     * @param listener
     */
    @JvmStatic
    fun createPayOrder(
        context: Context, district: String?, bizType: Int?,
        bizId: Long?, channel: Int?, resourceType: Int?, expandData: String?,
        bizData: String?, listener: IHttpRequestListener<CreatePayOrderRes>
    ) {
        // @JvmStatic on both methods lets Java callers write PaymentRequest.createPayOrder(...)
        // without going through INSTANCE.
        val urlApi = WellebexUrlManager.buildRestUrl(
            WellebexServerManager.getHosIdString(), "20037",
            DictCodes.CODE_000
        )
        val paramMap = ParamMap()
        paramMap.put("district", district) // 地区区县编码
        paramMap.putInteger("bizType", bizType) // 业务类型
        paramMap.putLong("bizId", bizId) // 业务ID
        // channel is sent as an Integer, unlike channelType in createPayOrderByChannel, which is a
        // String.
        paramMap.putInteger("channel", channel)
        paramMap.putInteger("resourceType", resourceType) // 资源类型
        paramMap.put("expandData", expandData) // 扩展参数
        paramMap.put("bizData", bizData)
        CloudUtil.postSecure(
            urlApi, paramMap, buildHeaders(true), context,
            CommonCallBack(listener), CreatePayOrderRes::class.java, createSecurityConfig()
        )
    }


    /**
     * 请求创建支付订单
     *
     * @param bizType
     * @param bizId
     * @param channelType
     * @param refId
     */
    @JvmStatic
    fun createPayOrderByChannel(
        context: Context, bizType: String?, bizId: String?,
        channelType: String?, channelProduct: String?, refId: Long?, resourceType: String?,
        listener: IHttpRequestListener<PayCreateOrderRes>
    ) {
        val urlApi = WellebexUrlManager.buildRestUrl(
            WellebexServerManager.getHosIdString(),
            "20031", DictCodes.CODE_004
        )
        val paramMap = ParamMap()
        paramMap.put("bizType", bizType)
        paramMap.put("bizId", bizId)
        paramMap.put("channelType", channelType)  //渠道代码
        paramMap.put("channelProduct", channelProduct) //支付产品代码
        // This is the only value not supplied by the caller: every order from this method carries
        // TerminalType.ANDROID_APP.value.
        paramMap.put("terminalType", TerminalType.ANDROID_APP.value)  //终端类型
        // refId is the one numeric field in this request and is added via putLong.
        paramMap.putLong("refId", refId)
        paramMap.put("resourceType", resourceType) //资源类型
        CloudUtil.postSecure(
            urlApi, paramMap, buildHeaders(true),
            context, CommonCallBack(listener), PayCreateOrderRes::class.java, createSecurityConfig()
        )
    }


}
