/*
 * Sends clinic POST requests. Each method builds a REST URL from the current hospital id string, a
 * service string and a dictionary code. It puts its arguments into a ParamMap and calls
 * CloudUtil.postSecure with headers and a security config from BaseRequest. The response is parsed
 * into the named response class and passed to the caller's listener through a CommonCallBack
 * wrapper. The object declares no fields of its own.
 */
package com.wellebex.systemset.netbiz.request

import android.annotation.SuppressLint
import android.content.Context
import com.wellebex.abs.param.ParamMap
import com.wellebex.bridge.constants.DictCodes
import com.wellebex.net.callback.CommonCallBack
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.net.util.CloudUtil
import com.wellebex.systemset.netbiz.response.special.SpecialDocRes
import com.wellebex.systemset.netbiz.response.special.VipClinicInfo
import com.wellebex.systemset.netbiz.response.special.VipClinicRegDateInfo
import com.wellebex.systemset.netbiz.response.special.VipClinicRegVo
import com.wellebex.udb.manager.WellebexServerManager
import com.wellebex.udb.manager.WellebexUrlManager
import com.wellebex.udb.request.base.BaseRequest

@SuppressLint("StaticFieldLeak")
object ClinicRequests : BaseRequest() {

    /**
     * 获取专家门诊医生信息
     */
    @JvmStatic
    fun fetchSpecialDoc(
        context: Context?,
        docId: String?,
        iHttpRequestListener: IHttpRequestListener<SpecialDocRes>
    ) {
        // getHosIdString() runs on every call, so the URL uses whatever hospital id
        // WellebexServerManager returns when the request is made, not when the object was created.
        val url = WellebexUrlManager.buildRestUrl(
            WellebexServerManager.getHosIdString(),
            "20002",
            DictCodes.CODE_064
        )
        val paramMap = ParamMap()
        paramMap.put("docId", docId)
        CloudUtil.postSecure(
            url,
            paramMap,
            buildHeaders(true),
            context,
            CommonCallBack(iHttpRequestListener),
            SpecialDocRes::class.java,
            createSecurityConfig()
        )
    }

    /**
     * 获取vip门诊预约日期
     */
    fun fetchVipClinicRegDates(
        context: Context?,
        iHttpRequestListener: IHttpRequestListener<VipClinicRegDateInfo>
    ) {
        // This method and the other two VIP methods all use service string "20038". They differ
        // only in the dictionary code passed to buildRestUrl.
        val url = WellebexUrlManager.buildRestUrl(
            WellebexServerManager.getHosIdString(),
            "20038",
            DictCodes.CODE_002
        )
        // This uses the postSecure overload without a parameter map, so this request adds no body
        // parameters of its own.
        CloudUtil.postSecure(
            url,
            buildHeaders(true),
            context,
            CommonCallBack(iHttpRequestListener),
            VipClinicRegDateInfo::class.java,
            createSecurityConfig()
        )
    }

    /**
     * 获取vip门诊信息
     */
    fun fetchVipClinicInfo(
        context: Context?,
        patId: Long?,
        iHttpRequestListener: IHttpRequestListener<VipClinicInfo>
    ) {
        val url: String = WellebexUrlManager.buildRestUrl(
            WellebexServerManager.getHosIdString(),
            "20038",
            DictCodes.CODE_001
        )
        val paramMap = ParamMap()
        // patId is a nullable Long, so it goes through putLong instead of put.
        paramMap.putLong("patId", patId)
        CloudUtil.postSecure(
            url,
            paramMap,
            buildHeaders(true),
            context,
            CommonCallBack(iHttpRequestListener),
            VipClinicInfo::class.java,
            createSecurityConfig()
        )
    }

    /**
     * 注册vip门诊
     */
    fun registerVipClinic(
        context: Context?,
        patId: Long?,
        deptId: String?,
        docId: String?,
        apptDate: String?,
        apptTimeRange: String?,
        bftApptDate: String?,
        bftApptTimeRange: String?,
        cellPhone: String?,
        iHttpRequestListener: IHttpRequestListener<VipClinicRegVo>
    ) {
        val url: String = WellebexUrlManager.buildRestUrl(
            WellebexServerManager.getHosIdString(),
            "20038",
            DictCodes.CODE_000
        )
        // Each argument is stored under a key with the same name. The bft-prefixed date and time
        // range are sent as fields separate from apptDate and apptTimeRange.
        val paramMap = ParamMap()
        paramMap.putLong("patId", patId)
        paramMap.put("deptId", deptId)
        paramMap.put("docId", docId)
        paramMap.put("apptDate", apptDate)
        paramMap.put("apptTimeRange", apptTimeRange)
        paramMap.put("bftApptDate", bftApptDate)
        paramMap.put("bftApptTimeRange", bftApptTimeRange)
        paramMap.put("cellPhone", cellPhone)
        CloudUtil.postSecure(
            url,
            paramMap,
            buildHeaders(true),
            context,
            CommonCallBack(iHttpRequestListener),
            VipClinicRegVo::class.java,
            createSecurityConfig()
        )
    }
}
