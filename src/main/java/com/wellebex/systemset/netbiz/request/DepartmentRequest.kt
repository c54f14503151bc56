/*
 * Sends three department lookups for the current hospital. Each method builds its URL from the
 * hospital id string, 50010 and a different DictCodes entry, then packs its id and
 * accessDeptDocIds into a ParamMap. It posts the map with CloudUtil.postSecure, using
 * buildHeaders(true) and createSecurityConfig() from BaseRequest. Nothing is returned: the caller
 * receives the parsed response only through the listener, which is wrapped in CommonCallBack.
 */
package com.wellebex.systemset.netbiz.request

import android.annotation.SuppressLint
import android.content.Context

import com.wellebex.bridge.constants.DictCodes
import com.wellebex.abs.param.ParamMap
import com.wellebex.net.callback.CommonCallBack
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.net.util.CloudUtil
import com.wellebex.systemset.netbiz.response.department.DeptmentRes
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes
import com.wellebex.systemset.netbiz.response.department.SubjectRes
import com.wellebex.udb.manager.WellebexServerManager
import com.wellebex.udb.manager.WellebexUrlManager
import com.wellebex.udb.request.base.BaseRequest

/**
 * Suppresses Android lint's StaticFieldLeak check for this singleton object.
 */
@SuppressLint("StaticFieldLeak")
object DepartmentRequest : BaseRequest() {

    /**
     * 获取科室
     *
     * @param sectId
     */
    fun queryDepartment(
        context: Context, sectId: Long?, accessDeptDocIds: String?,
        listener: IHttpRequestListener<DeptmentRes>
    ) {
        // CODE_351 is paired with sectId here. accessDeptDocIds is passed through unchanged in all
        // three requests.
        val urlApi = WellebexUrlManager.buildHsytMedRestUrl(
            WellebexServerManager.getHosIdString(), "50010",
            DictCodes.CODE_351
        )
        val paramMap = ParamMap()
        paramMap.putLong("sectId", sectId)
        paramMap.put("accessDeptDocIds", accessDeptDocIds)
        CloudUtil.postSecure(
            urlApi, paramMap, buildHeaders(true),
            context, CommonCallBack(listener), DeptmentRes::class.java, createSecurityConfig()
        )
    }


    /**
     * 获取医院所有科室分组信息
     *
     */
    fun queryHospitalSectionList(
        context: Context,
        accessDeptDocIds: String?, listener: IHttpRequestListener<HospitalSectionListRes>
    ) {
        // CODE_350 takes no section or department id, only accessDeptDocIds.
        val urlApi = WellebexUrlManager.buildHsytMedRestUrl(
            WellebexServerManager.getHosIdString(), "50010",
            DictCodes.CODE_350
        )
        val paramMap = ParamMap()
        paramMap.put("accessDeptDocIds", accessDeptDocIds)
        CloudUtil.postSecure(
            urlApi, paramMap, buildHeaders(true),
            context, CommonCallBack(listener), HospitalSectionListRes::class.java, createSecurityConfig()
        )
    }

    /**
     * 获取专科
     *
     * @param deptId 科室Id
     */
    fun querySubjects(
        context: Context,
        deptId: Long?, accessDeptDocIds: String?, listener: IHttpRequestListener<SubjectRes>
    ) {
        // These queries build with buildHsytMedRestUrl, while the payment and recharge requests use
        // buildRestUrl.
        val urlApi = WellebexUrlManager.buildHsytMedRestUrl(
            WellebexServerManager.getHosIdString(), "50010",
            DictCodes.CODE_352
        )
        // deptId is the only key that differs from queryDepartment, which sends sectId in its
        // place.
        val paramMap = ParamMap()
        paramMap.putLong("deptId", deptId)
        paramMap.put("accessDeptDocIds", accessDeptDocIds)
        CloudUtil.postSecure(
            urlApi, paramMap, buildHeaders(true),
            context, CommonCallBack(listener), SubjectRes::class.java, createSecurityConfig()
        )
    }

}
