package com.wellebex.multimedia.manager

import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.multimedia.entity.ConsultApplyDetailRes
import com.wellebex.multimedia.entity.PatDetailRes

/**
 * 在线会诊订单操作
 */
interface ConsultOrderOperator {

    /**
     * 开始会诊
     */
    fun launchConsult(
        context: WellebexBaseActivity?,
        consType: String?,
        orderId: Long?,
        patDetailRes: PatDetailRes?
    )

    /**
     * 查看会诊审查意见
     */
    fun launchConsultReview(
        context: WellebexBaseActivity?,
        consType: String?,
        orderId: Long?,
        patDetailRes: PatDetailRes?
    )

    /**
     * 会诊校验,结果通过callback返回
     */
    fun checkConsultAvailable(context: WellebexBaseActivity?, consType: String?, hosId: Long?,callback:(Boolean) -> Unit)

    /**
     * 获取会诊申请单,默认返回null
     */
    fun fetchConsultApplyDetail(context: WellebexBaseActivity?, regId: Long?, callback: (ConsultApplyDetailRes?) -> Unit) {
        // The default reports no apply detail by calling back at once with null, before the method
        // returns. Callers must handle null. The other defaulted actions (appointConsult,
        // submitConsultApply, submitConsultOpinion) do nothing and never invoke their success
        // callbacks, so a caller waiting on them only proceeds if an implementation overrides
        // them.
        callback(null)
    }

    /**
     * 预约会诊
     * @param context
     * @param consType 咨询类型
     * @param orderId 咨询单id,
     * @param hosId   医院id
     * @param patDetailRes 患者信息
     * @param onAppointSuccess 预约成功后回调
     * @param consultDetail 会诊申请单
     */
    fun appointConsult(
        context: WellebexBaseActivity?,
        consType: String?,
        orderId: Long?,
        hosId: Long?,
        patDetailRes: PatDetailRes?,
        consultDetail: ConsultApplyDetailRes?,
        onAppointSuccess: () -> Unit
    ) {}

    /**
     * 提交会诊申请单
     * @param context
     * @param orderId 咨询单id,
     * @param hosId   医院id
     * @param onSuccess 回调
     * @param consultDetail 申请单详情
     */
    fun submitConsultApply(
        context: WellebexBaseActivity?,
        orderId: Long?,
        hosId: Long?,
        consultDetail: ConsultApplyDetailRes?,
        onSuccess: () -> Unit
    ) {}

    /**
     * 提交会诊意见
     * @param context
     * @param orderId 咨询单id,
     * @param opinion 意见
     * @param onSuccess 回调
     */
    fun submitConsultOpinion(
        context: WellebexBaseActivity?,
        orderId: Long?,
        opinion: String?,
        onSuccess: (String) -> Unit
    ) {
    }


    /**
     * 刷新会诊
     */
    fun refreshConsult(context: WellebexBaseActivity?,consType:String?, orderId: Long?, patDetailRes: PatDetailRes?)

}
