/*
 * Wraps the recharge and meal-payment requests. Most methods choose their URL by rechargeType: the
 * exact string "meal" builds it from 20039, and any other value, null included, from 20031.
 * rechargeType itself is never sent as a parameter. getMealPayOrder and queryAccessRecord ignore
 * that switch and use fixed URLs. Every method fills a ParamMap, posts it with
 * CloudUtil.postSecure, buildHeaders(true) and createSecurityConfig(), and delivers the result
 * only through the listener.
 */
package com.wellebex.systemset.netbiz.request

import android.annotation.SuppressLint
import android.content.Context

import com.wellebex.bridge.constants.DictCodes
import com.wellebex.abs.param.ParamMap
import com.wellebex.net.callback.CommonCallBack
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.net.util.CloudUtil
import com.wellebex.systemset.netbiz.response.recharge.BalanceQueryRes
import com.wellebex.systemset.netbiz.response.recharge.ChargeRecordPageListRes
import com.wellebex.systemset.netbiz.response.recharge.MealPayOrderRes
import com.wellebex.systemset.netbiz.response.recharge.MealReadyPayRes
import com.wellebex.systemset.netbiz.response.recharge.PayDetailRes
import com.wellebex.udb.manager.WellebexServerManager
import com.wellebex.udb.manager.WellebexUrlManager
import com.wellebex.udb.request.base.BaseRequest

@SuppressLint("StaticFieldLeak")
object RechargeRequest : BaseRequest() {

    /**
     * 余额查询
     */
    @JvmStatic
    fun queryBalance(
        context: Context?,
        rechargeType: String?, isInterceptMsg: Boolean?,
        accessPatId: String?, patName: String?, idCardNo: String?,
        listener: IHttpRequestListener<BalanceQueryRes>?
    ) {
        // Both branches use CODE_000 and differ only in the number. For example, "meal" gives
        // 20039, while "Meal" or null gives 20031, because the String comparison is exact and
        // null-safe.
        val urlApi: String = if (rechargeType == "meal") {
            WellebexUrlManager.buildRestUrl(
                WellebexServerManager.getHosIdString(), "20039",
                DictCodes.CODE_000
            )
        } else {
            WellebexUrlManager.buildRestUrl(
                WellebexServerManager.getHosIdString(), "20031",
                DictCodes.CODE_000
            )
        }

        val paramMap = ParamMap()
        // isInterceptMsg is taken from the caller here, whereas readyMealPay always sends true.
        paramMap.putBoolean("isInterceptMsg", isInterceptMsg)
        paramMap.put("accessPatId", accessPatId)
        paramMap.put("patName", patName)
        paramMap.put("idCardNo", idCardNo)
        CloudUtil.postSecure(
            urlApi, paramMap, buildHeaders(true),
            context, CommonCallBack(listener), BalanceQueryRes::class.java, createSecurityConfig()
        )
    }

    /**
     * 获取餐饮支付单详情
     *
     * @param chargeId
     */
    fun getMealPayOrder(
        context: Context?,
        chargeId: Long?, listener: IHttpRequestListener<MealPayOrderRes>?
    ) {
        // This always uses 20025 with CODE_001; there is no rechargeType parameter here.
        val urlApi = WellebexUrlManager.buildRestUrl(
            WellebexServerManager.getHosIdString(), "20025",
            DictCodes.CODE_001
        )
        val paramMap = ParamMap()
        paramMap.putLong("chargeId", chargeId)
        CloudUtil.postSecure(
            urlApi, paramMap, buildHeaders(true),
            context, CommonCallBack(listener), MealPayOrderRes::class.java, createSecurityConfig()
        )
    }

    /**
     * 预下单
     *
     * @param rechargeType
     * @param accessPatId
     * @param patId
     * @param patName
     * @param idCardNo
     * @param chargeFee
     * @param listener
     */
    fun readyMealPay(
        context: Context?,
        rechargeType: String?, accessPatId: String?,
        patId: Long?, patName: String?, idCardNo: String?, chargeFee: Double?,
        accessRecordId: String?, listener: IHttpRequestListener<MealReadyPayRes>?
    ) {
        // Here the DictCodes entry also changes with the type: CODE_005 for "meal" and CODE_003
        // for anything else.
        val urlApi: String = if (rechargeType == "meal") {
            WellebexUrlManager.buildRestUrl(
                WellebexServerManager.getHosIdString(), "20039",
                DictCodes.CODE_005
            )
        } else {
            WellebexUrlManager.buildRestUrl(
                WellebexServerManager.getHosIdString(), "20031",
                DictCodes.CODE_003
            )
        }
        val paramMap = ParamMap()
        paramMap.put("accessPatId", accessPatId)
        paramMap.putLong("patId", patId)
        paramMap.put("patName", patName)
        paramMap.put("idCardNo", idCardNo)
        // chargeFee goes in as a Double via putDouble, and patId goes in as a Long alongside the
        // string accessPatId.
        paramMap.putDouble("chargeFee", chargeFee)
        paramMap.put("accessRecordId", accessRecordId)
        // This is always true for this pre-order, whatever the caller wants.
        paramMap.put("isInterceptMsg", true)
        CloudUtil.postSecure(
            urlApi, paramMap, buildHeaders(true),
            context, CommonCallBack(listener), MealReadyPayRes::class.java, createSecurityConfig()
        )
    }

    /**
     * 查询充值订单
     *
     * @param chargeId
     */
    fun queryPayDetail(
        context: Context?,
        rechargeType: String?, chargeId: Long?,
        listener: IHttpRequestListener<PayDetailRes>?
    ) {
        // CODE_001 is the same for both types, so only the number changes with rechargeType.
        val urlApi: String = if (rechargeType == "meal") {
            WellebexUrlManager.buildRestUrl(
                WellebexServerManager.getHosIdString(), "20039",
                DictCodes.CODE_001
            )
        } else {
            WellebexUrlManager.buildRestUrl(
                WellebexServerManager.getHosIdString(), "20031",
                DictCodes.CODE_001
            )
        }
        val paramMap = ParamMap()
        paramMap.putLong("chargeId", chargeId)
        CloudUtil.postSecure(
            urlApi, paramMap, buildHeaders(true),
            context, CommonCallBack(listener), PayDetailRes::class.java, createSecurityConfig()
        )
    }

    /**
     * 获取充值列表
     *
     * @param rechargeType
     * @param accessPatId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    fun queryChargeRecords(
        context: Context?,
        rechargeType: String?, accessPatId: String?, pageNum: Int?, pageSize: Int?,
        listener: IHttpRequestListener<ChargeRecordPageListRes>?
    ) {
        // Both branches use CODE_002. pageNum and pageSize are passed as given, with no defaults
        // or range checks.
        val urlApi = if (rechargeType == "meal") {
            WellebexUrlManager.buildRestUrl(
                WellebexServerManager.getHosIdString(), "20039",
                DictCodes.CODE_002
            )
        } else {
            WellebexUrlManager.buildRestUrl(
                WellebexServerManager.getHosIdString(), "20031",
                DictCodes.CODE_002
            )
        }
        val paramMap = ParamMap()
        paramMap.put("accessPatId", accessPatId)
        paramMap.putInteger("pageNum", pageNum)
        paramMap.putInteger("pageSize", pageSize)
        CloudUtil.postSecure(
            urlApi, paramMap, buildHeaders(true),
            context, CommonCallBack(listener), ChargeRecordPageListRes::class.java, createSecurityConfig()
        )
    }


    /**
     * 根据就诊人id查询就诊记录
     *
     * @param accessPatId
     */
    fun queryAccessRecord(
        context: Context?,
        accessPatId: String?, listener: IHttpRequestListener<String>?
    ) {
        // This always uses 20039 with CODE_008, the same number as the "meal" branch of the
        // switched methods, whatever recharge type the caller is working with.
        val urlApi = WellebexUrlManager.buildRestUrl(
            WellebexServerManager.getHosIdString(), "20039",
            DictCodes.CODE_008
        )
        val paramMap = ParamMap()
        paramMap.put("accessPatId", accessPatId)
        // String::class.java is the response class given to CommonCallBack and postSecure,
        // matching the listener's String type.
        CloudUtil.postSecure(
            urlApi, paramMap,
            buildHeaders(true), context, CommonCallBack(listener), String::class.java, createSecurityConfig()
        )
    }

}
