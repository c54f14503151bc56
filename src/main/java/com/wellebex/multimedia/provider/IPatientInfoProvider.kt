/*
 * Defines patient and consultation abilities exposed as an ARouter IProvider. These cover loading
 * patient details, previewing images, and opening recipe, check-sheet, prescription, consult and
 * link pages. They also cover querying diagnosis groups, system parameters, drug direction and
 * purchase records. Every subclass must implement the abstract members. The open members do
 * nothing by default, so a subclass overrides only what it supports and callers get no response
 * from the rest. Consultation order actions are reached through consultOrderOperator.
 */
package com.wellebex.multimedia.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.multimedia.entity.DrugDirectionVO
import com.wellebex.multimedia.entity.DrugPurchaseApplicationRecordDTO
import com.wellebex.multimedia.entity.GroupPrescriptionVo
import com.wellebex.multimedia.entity.PatDetailRes
import com.wellebex.multimedia.entity.RecipeDtoRes
import com.wellebex.multimedia.entity.SheetDtoRes
import com.wellebex.multimedia.entity.SysParamResByProvider
import com.wellebex.multimedia.manager.ConsultOrderOperator
import com.wellebex.net.listener.IHttpRequestListener

/**
 * 患者信息相关能力提供接口
 */
abstract class IPatientInfoProvider : IProvider {

    /**
     * The body is left empty, so getting the provider through ARouter needs no setup unless a
     * subclass overrides init.
     */
    override fun init(context: Context?) {
    }

    /**
     * 获取患者详情
     */
    abstract fun queryPatDetail(
        context: WellebexBaseActivity?,
        consType: String?,
        patId: Long?,
        hosId: Long?,
        orderId: Long?,
        docId: Long?,
        subBizType: String?,
        listener: IHttpRequestListener<PatDetailRes>?
    )

    /**
     * 预览图片
     */
    abstract fun previewImages(context: WellebexBaseActivity?, imgUrls: List<String>?, currentPosition: Int)


    /**
     * The default body ignores all arguments, so requestCode only matters to an override.
     */
    open fun openPatientPage(
        context: WellebexBaseActivity?,
        patId: Long?,
        hosId: Long?,
        consType: String?,
        orderId: Long?,
        requestCode: Int
    ) {
    }

    /**
     * 获取会诊订单操作
     */
    open fun consultOrderOperator(): ConsultOrderOperator? {
        // A null result means no consultation operations are available, so callers must null-check
        // before calling launchConsult or any other ConsultOrderOperator method.
        return null
    }

    /**
     * 会诊开方
     */
    abstract fun openRecipeDetail(
        context: WellebexBaseActivity?,
        orderId: Long?,
        consType: String?,
        item: RecipeDtoRes
    )

    /**
     * 会诊开检验检查单
     */
    abstract fun openSheetDetail(
        context: WellebexBaseActivity?,
        orderId: Long?,
        consType: String?,
        item: SheetDtoRes
    )

    /**
     * 获取诊断组信息
     */
    abstract fun queryGroupPrescription(
        activity: WellebexBaseActivity?,
        groupIds: ArrayList<Long>?,
        listener: IHttpRequestListener<GroupPrescriptionVo>?
    )

    /**
     * 获取系统参数
     *
     */
    open fun querySysParam(
        activity: WellebexBaseActivity?,
        code: String?,
        listener: IHttpRequestListener<SysParamResByProvider>?
    ) {

    }

    /**
     * 获取处方去向
     *
     */
    open fun queryDrugDirection(
        activity: WellebexBaseActivity?,
        prescriptionId: String?,
        listener: IHttpRequestListener<DrugDirectionVO>?
    ) {

    }

    /**
     * 获取处方购药记录
     *
     */
    open fun queryDrugPurchaseRecord(
        context: WellebexBaseActivity?,
        dparId: Long?,
        listener: IHttpRequestListener<DrugPurchaseApplicationRecordDTO>?
    ) {

    }

    /**
     * 打开地址
     *
     */
    open fun openLink(activity: WellebexBaseActivity?, title: String?, linkPath: String?) {

        // openLink delegates to openLinkWithArchive with a null archiveId, so overriding only
        // openLinkWithArchive covers both. Its default is empty, so neither method opens anything
        // unless a subclass overrides one.
        openLinkWithArchive(activity,title,linkPath,null)
    }
    /**
     * 打开地址
     *
     */
    open fun openLinkWithArchive(context: WellebexBaseActivity?, title: String?, linkUrl: String?,archiveId:Long?) {

    }

    /**
     * 打开处方详情
     */
    open fun openPrescription(context: WellebexBaseActivity?, pscriptId: Long?) {

    }

    /**
     * 打开会诊详情
     */
    open fun onConsultDetail(context: WellebexBaseActivity?, consType: String?, orderId: Long?, patDetailRes: PatDetailRes?) {

    }

    /**
     * 患者详情加载后调用
     */
    open fun onPatDetailLoaded(activity: WellebexBaseActivity?, res: PatDetailRes?) {
    }

    /**
     * 打开会诊患者
     */
    open fun openConsultPatient(
        context: WellebexBaseActivity?,
        ctId: Long?,
        consType: String?,
        consId: Long?,
        patDetailRes: PatDetailRes?
    ) {
    }
}
