/*
 * Sends secure POST requests for prescription data: the medicines of one prescription, and a paged
 * prescription list for a visit. Each method picks a URL by isFromDocApp, fills a ParamMap and
 * passes it to CloudUtil.postSecure. Headers and security settings come from the inherited
 * BaseRequest helpers. The response is parsed into the given class and delivered through a
 * CommonCallBack that wraps the listener.
 */
package com.wellebex.multimedia.manager

import android.content.Context
import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.PharmacyPrescriptionListRes
import com.wellebex.multimedia.entity.PrescriptionMedDetailRes
import com.wellebex.net.callback.CommonCallBack
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.net.util.CloudUtil
import com.wellebex.udb.manager.WellebexServerManager
import com.wellebex.udb.manager.WellebexUrlManager
import com.wellebex.udb.request.base.BaseRequest

object PrescriptionApi : BaseRequest() {

    //  根据处方id查询处方药品信息
    fun queryPrescriptionMedDetail(
        context: Context?,
        isFromDocApp: Boolean,
        pscriptId: Long?,
        listener: IHttpRequestListener<PrescriptionMedDetailRes>?
    ) {
        // Doctor-app calls use the shared endpoint. Other calls use a hospital-scoped URL built
        // from whatever hospital id WellebexServerManager holds at call time.
        val url = if (isFromDocApp) {
            // Both branches use the same trailing code "1008"; only the service code and the
            // hospital scoping differ.
            WellebexUrlManager.buildUrl("90120", "1008")
        } else {
            WellebexUrlManager.buildHosUrl(WellebexServerManager.getHosIdString(), "80200", "1008")
        }
        val paramMap = ParamMap()
        paramMap.putLong("pscriptId", pscriptId)

        // The listener may be null because it is wrapped in CommonCallBack rather than called
        // directly here.
        CloudUtil.postSecure(
            url,
            paramMap,
            buildHeaders(true),
            context,
            CommonCallBack(listener),
            PrescriptionMedDetailRes::class.java,
            createSecurityConfig()
        )
    }

    // 查询处方列表
    fun queryPharmacyPrescriptionList(
        context: Context?,
        isFromDocApp: Boolean,
        visitId: String?,
        pageNum: Int,
        pageSize: Int,
        listener: IHttpRequestListener<PharmacyPrescriptionListRes>?
    ) {
        // The URL is chosen the same way as in queryPrescriptionMedDetail, with "1007" in place of
        // "1008", so both methods switch services together.
        val url = if (isFromDocApp) {
            WellebexUrlManager.buildUrl("90120", "1007")
        } else {
            WellebexUrlManager.buildHosUrl(WellebexServerManager.getHosIdString(), "80200", "1007")
        }
        val paramMap = ParamMap()
        // The visit id is sent under the key accessVisitId, and pageNum and pageSize are sent
        // unchecked.
        paramMap.put("accessVisitId", visitId)
        paramMap.put("pageNum", pageNum)
        paramMap.put("pageSize", pageSize)
        // isInterceptMsg is always sent as true on this list request, while the detail request
        // does not send it.
        paramMap.put("isInterceptMsg", true)

        CloudUtil.postSecure(
            url,
            paramMap,
            buildHeaders(true),
            context,
            CommonCallBack(listener),
            PharmacyPrescriptionListRes::class.java,
            createSecurityConfig()
        )
    }

}
