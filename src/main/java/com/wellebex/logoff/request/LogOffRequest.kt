/*
 * Sends the logoff module's server calls. Most queries read LogOffManager.get().appType at call
 * time and pick a URL builder plus service and business codes for that variant. A null type lands
 * in the else branch, the same as JYT_APP. Every call goes through CloudUtil.postSecure with
 * buildHeaders(true) and createSecurityConfig(), and CommonCallBack wraps the caller's listener.
 * Results reach the caller only through that listener, since each method returns nothing. The
 * service and business codes are the string constants at the end of the companion.
 */
package com.wellebex.logoff.request

import android.content.Context
import com.wellebex.abs.param.ParamMap
import com.wellebex.logoff.contants.LogOffParams
import com.wellebex.logoff.enums.AppType
import com.wellebex.logoff.manager.LogOffManager
import com.wellebex.logoff.response.SysParamRes
import com.wellebex.logoff.response.UntreatedOrderRes
import com.wellebex.logoff.response.ZxBizVerifyRes
import com.wellebex.net.callback.CommonCallBack
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.net.util.CloudUtil
import com.wellebex.udb.manager.WellebexServerManager
import com.wellebex.udb.manager.WellebexUrlManager
import com.wellebex.udb.request.base.BaseRequest
import com.wellebex.udb.response.user.LogOffTimesRes

class LogOffRequest : BaseRequest() {

    companion object {
        /**
         * 是否存在不可注销的业务
         */
        fun queryZxBizVerify(context: Context, listener: IHttpRequestListener<ZxBizVerifyRes?>) {
            // The type is read on every call, so changing LogOffManager.appType between calls
            // changes the endpoint for the next call.
            val appType = LogOffManager.get().appType
            var url: String
            when(appType){
                AppType.YUN_PAT_APP->{
                    // YUN_PAT_APP and MED_APP share one endpoint, keyed by WellebexServerManager's
                    // hospital id, not LogOffManager.hosId.
                    url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), SERVICE_CODE_50003,
                        BIZ_CODE_210)
                }

                AppType.MED_APP->{
                    url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), SERVICE_CODE_50003,
                        BIZ_CODE_210)
                }

                // The doctor app uses the plain REST builder with no hospital id.
                AppType.YUN_DCT_APP->{
                    url = WellebexUrlManager.buildRestUrl(SERVICE_CODE_40010, BIZ_CODE_310)
                }

                // XH_APP passes the hospital id and the literal business code "001".
                // queryUntreatedOrders pairs the same service code with "002".
                AppType.XH_APP->{
                    url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                        SERVICE_CODE_20042, "001")
                }
                else->{
                    // This covers JYT_APP and a null appType.
                    url = WellebexUrlManager.buildRestUrl(SERVICE_CODE_68030, BIZ_CODE_140)
                }
            }
            // This overload takes no parameter map, so the request carries only headers. The reply
            // is parsed into ZxBizVerifyRes.
            CloudUtil.postSecure(
                url,
                buildHeaders(true),
                context,
                CommonCallBack(listener),
                ZxBizVerifyRes::class.java,
                createSecurityConfig()
            )

        }


        /**
         * 查询注销次数
         */
        fun queryLogOffTimes(context: Context, listener: IHttpRequestListener<LogOffTimesRes?>) {
                // There is no app-type switch here: every variant posts to the same UDB URL built
                // from 10020 and 103.
                CloudUtil.postSecure(
                    WellebexUrlManager.buildUdbUrl(SERVICE_CODE_10020, BIZ_CODE_103),
                    buildHeaders(true),
                    context,
                    CommonCallBack(listener),
                    LogOffTimesRes::class.java,
                    createSecurityConfig()
                )

        }

        /**
         * 查询系统参数
         * @param context 上下文
         * @param paramCode 系统参数key
         * @param listener 请求回调
         */
        fun querySysParam(
            context: Context,
            paramCode: String,
            listener: IHttpRequestListener<SysParamRes>
        ) {
            // Passes a null hospital id, which querySysParamForHos still puts into the map under
            // "hosId".
            querySysParamForHos(context, paramCode, null, listener)
        }

        /**
         * 按院查询系统参数
         * @param context 上下文
         * @param paramCode 系统参数key
         * @param hosId 医院id
         * @param listener 请求回调
         */
        fun querySysParamForHos(
            context: Context,
            paramCode: String,
            hosId: Long?,
            listener: IHttpRequestListener<SysParamRes>
        ) {
            val appType = LogOffManager.get().appType
            var url: String
            // Both the key and the URL depend on the variant. MED_APP and YUN_PAT_APP send
            // "paramCode", while the other types send "paramcode". Keep each branch's spelling
            // when editing, since it changes the field name the server receives.
            var params = ParamMap()
            when(appType){

                // These two hospital variants use buildHsytMed3Url, not the buildHsytMedRestUrl
                // builder used by the other queries.
                AppType.MED_APP->{
                    params.put("paramCode",paramCode)
                    url = WellebexUrlManager.buildHsytMed3Url(WellebexServerManager.getHosIdString(), SERVICE_CODE_50001,
                        BIZ_CODE_310)
                }

                AppType.YUN_PAT_APP->{
                    params.put("paramCode",paramCode)
                    url = WellebexUrlManager.buildHsytMed3Url(WellebexServerManager.getHosIdString(), SERVICE_CODE_50001,
                        BIZ_CODE_310)
                }

                AppType.YUN_DCT_APP->{
                    params.put("paramcode",paramCode)
                    url = WellebexUrlManager.buildRestUrl(SERVICE_CODE_40010, BIZ_CODE_150)
                }

                else ->{
                    // This covers JYT_APP, XH_APP and null: XH_APP has no branch of its own here,
                    // unlike in the other queries.
                    params.put("paramcode",paramCode)
                    url = WellebexUrlManager.buildRestUrl(SERVICE_CODE_50010, BIZ_CODE_100)
                }
            }
            // This is added after the switch, so every branch sends it. It is the hosId argument,
            // not LogOffManager.hosId.
            params.putLong("hosId", hosId)
            CloudUtil.postSecure(
                url,
                params,
                buildHeaders(true),
                context,
                CommonCallBack(listener),
                SysParamRes::class.java,
                createSecurityConfig()
            )
        }

        /**
         * 查询未处理订单列表
         * @param context 上下文
         * @param listener 请求回调
         */
        fun queryUntreatedOrders(
            context: Context,
            bizType: Int?,
            listener: IHttpRequestListener<UntreatedOrderRes>
        ) {
            val appType = LogOffManager.get().appType
            var url: String
            // bizType is put into the map once, before the switch, so every branch sends the same
            // map under LogOffParams.BIZ_TYPE_KEY.
            val paramMap = ParamMap().apply { putInteger(LogOffParams.BIZ_TYPE_KEY,bizType) }
            when(appType){

                AppType.MED_APP->{
                    url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), SERVICE_CODE_50003,
                        BIZ_CODE_220)
                }

                AppType.YUN_PAT_APP->{
                    url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), SERVICE_CODE_50003,
                        BIZ_CODE_220)
                }

                AppType.YUN_DCT_APP->{
                    url = WellebexUrlManager.buildRestUrl(SERVICE_CODE_40010, BIZ_CODE_320)
                }

                // The XH variant uses the hospital id with service code 20042 and the literal
                // "002".
                AppType.XH_APP->{
                    url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                        SERVICE_CODE_20042, "002")
                }
                else->{
                    // JYT_APP and a null appType use 68030 with 150.
                    url = WellebexUrlManager.buildRestUrl(SERVICE_CODE_68030, BIZ_CODE_150)
                }
            }

            CloudUtil.postSecure(
                url,
                paramMap,
                buildHeaders(true),
                context,
                CommonCallBack(listener),
                UntreatedOrderRes::class.java,
                createSecurityConfig()
            )

        }
        /**
         * 查询注销次数
         */
        fun queryLogOffTimesAlt(context: Context, listener: IHttpRequestListener<LogOffTimesRes>) {
                // Sends the same request as queryLogOffTimes. Only the listener's type argument
                // differs: LogOffTimesRes here against LogOffTimesRes? there.
                CloudUtil.postSecure(
                    WellebexUrlManager.buildUdbUrl(SERVICE_CODE_10020, BIZ_CODE_103),
                    buildHeaders(true),
                    context,
                    CommonCallBack(listener),
                    LogOffTimesRes::class.java,
                    createSecurityConfig()
                )

        }

        /**
         * 校验注销验证码
         * @param context 上下文
         * @param verifyCode 验证码
         * @param listener 请求回调
         */
        fun verifyLogOffCode(
            context: Context,
            verifyCode: String,
            listener: IHttpRequestListener<Boolean?>
        ) {
            // There is no app-type switch: every variant posts the code to 68030 with 110.
            val url = WellebexUrlManager.buildRestUrl(SERVICE_CODE_68030, BIZ_CODE_110)
            val params = ParamMap().apply {
                put("verifyCode", verifyCode)
            }
            // Unlike the other calls, this one passes null for the response class, and the
            // listener is typed Boolean?.
            CloudUtil.postSecure(
                url,
                params,
                buildHeaders(true),
                context, CommonCallBack(listener), null,
                createSecurityConfig()
            )
        }

        /**
         * WellebexUrlManager builders join these service codes with the business codes below. They
         * are strings, so codes with leading zeros such as "013" keep their exact form.
         */
        const val SERVICE_CODE_10020 = "10020"
        const val SERVICE_CODE_20001 = "20001"
        const val SERVICE_CODE_20042 = "20042"
        const val SERVICE_CODE_40010 = "40010"
        const val SERVICE_CODE_50001 = "50001"
        const val SERVICE_CODE_50003 = "50003"
        const val SERVICE_CODE_50010 = "50010"
        const val SERVICE_CODE_68030 = "68030"

        const val BIZ_CODE_013 = "013"

        const val BIZ_CODE_014 = "014"

        /**
         * Paired with 50010 in querySysParamForHos's else branch.
         */
        const val BIZ_CODE_100 = "100"

        /**
         * 103 注销次数
         */
        const val BIZ_CODE_103 = "103"

        /**
         * 110 校验注销验证码
         */
        const val BIZ_CODE_110 = "110"

        /**
         * Used with 68030 by queryZxBizVerify for JYT_APP or a null type.
         */
        const val BIZ_CODE_140 = "140"

        /**
         * The same business code is used with two services: 40010 for the doctor app's system
         * parameter and 68030 for the default untreated-order query.
         */
        const val BIZ_CODE_150 = "150"

        /**
         * Used with 50003 for the hospital variants' business check in queryZxBizVerify.
         */
        const val BIZ_CODE_210 = "210"

        /**
         * 220 查询未处理订单
         */
        const val BIZ_CODE_220 = "220"

        /**
         * Used with 50001 for hospital system parameters and with 40010 for the doctor app's
         * business check.
         */
        const val BIZ_CODE_310 = "310"

        /**
         * 320 查询未处理订单
         */
        const val BIZ_CODE_320 = "320"
    }
}
