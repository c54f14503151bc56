/*
 * Implements the patient-information provider by delegating each call. The detail query goes to a
 * private request object that posts to a secure REST endpoint, image preview goes to
 * GarsaRioHelper, and recipe and sheet details open screens by route or by action. The
 * group-prescription query fails at once.
 */
package com.wellebex.inquiry.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.bridge.constants.DictCodes
import com.wellebex.bridge.constants.ReportActionConstants
import com.wellebex.garsario.common.GarsaRioHelper
import com.wellebex.multimedia.entity.GroupPrescriptionVo
import com.wellebex.multimedia.entity.PatDetailRes
import com.wellebex.multimedia.entity.RecipeDtoRes
import com.wellebex.multimedia.entity.SheetDtoRes
import com.wellebex.multimedia.provider.IPatientInfoProvider
import com.wellebex.net.callback.CommonCallBack
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.net.util.CloudUtil
import com.wellebex.router.RouterFacade
import com.wellebex.udb.manager.WellebexServerManager
import com.wellebex.udb.manager.WellebexUrlManager
import com.wellebex.udb.request.base.BaseRequest

/** The consultation's patient for the patient-information screens: its detail, images, reports and prescriptions. */
@Route(path = "/onlinetreat/patinfo/provider")
class OnlinePatientInfoProvider : IPatientInfoProvider() {

    /**
     * The consultation is sent as orderId and consType, which the request posts as bizId and
     * bizType.
     */
    override fun queryPatDetail(context: WellebexBaseActivity?, consType: String?, patId: Long?, hosId: Long?, orderId: Long?,
                                docId: Long?, subBizType: String?, listener: IHttpRequestListener<PatDetailRes>?) =
        PatInfoRequest.query(context, consType, patId, orderId, docId, subBizType, listener)

    override fun previewImages(context: WellebexBaseActivity?, imgUrls: List<String>?, currentPosition: Int) =
        GarsaRioHelper.previewImages(context, imgUrls?.let { ArrayList(it) }, currentPosition)

    // A recipe is listed with the prescriptions of its visit.
    override fun openRecipeDetail(context: WellebexBaseActivity?, orderId: Long?, consType: String?, item: RecipeDtoRes) {
        // The route gets the recipe's accessSheetId under the key "accessVisitId".
        RouterFacade.build("/multimedia/activity/prescription").withString("accessVisitId", item.accessSheetId).navigate()
    }

    override fun openSheetDetail(context: WellebexBaseActivity?, orderId: Long?, consType: String?, item: SheetDtoRes) {
        val params = ParamMap()
        params.put("sheetId", item.sheetId)
        params.put("patId", item.patId?.toString())
        // A null sheetType is sent as report type 1.
        params.putInteger("reportType", item.sheetType ?: 1)
        // With a null context no screen opens.
        context?.startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_DETAIL.`val`(), params)
    }

    // The patient app has no service for a doctor's diagnosis groups: the listener is told so.
    override fun queryGroupPrescription(activity: WellebexBaseActivity?, groupIds: ArrayList<Long>?, listener: IHttpRequestListener<GroupPrescriptionVo>?) {
        // Fails at once with code "-1" and sends no request.
        listener?.onFail("-1", "no group prescriptions in the patient app")
    }

    /**
     * A singleton object, so every query shares it. It extends BaseRequest to get buildHeaders and
     * createSecurityConfig.
     */
    private object PatInfoRequest : BaseRequest() {
        // The consultation's patient, as OnlineInquiryRequest.queryPatientInfo asks it (bizId, bizType).
        fun query(context: Context?, consType: String?, patId: Long?, orderId: Long?, docId: Long?, subBizType: String?,
                  listener: IHttpRequestListener<PatDetailRes>?) {
            // The hospital id is read from WellebexServerManager when the call is made.
            val url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), "50010", DictCodes.CODE_PAT_INFO)
            val params = ParamMap()
            params.putLong("bizId", orderId)
            params.put("bizType", consType)
            params.putLong("patId", patId)
            params.putLong("docId", docId)
            params.put("subBizType", subBizType)
            // CommonCallBack passes the response to the listener as a PatDetailRes.
            CloudUtil.postSecure(url, params, buildHeaders(true), context, CommonCallBack(listener), PatDetailRes::class.java, createSecurityConfig())
        }
    }
}
