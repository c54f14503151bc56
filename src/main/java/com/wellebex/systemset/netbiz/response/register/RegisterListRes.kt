package com.wellebex.systemset.netbiz.response.register

import android.os.Parcelable
import com.wellebex.bridge.netbiz.response.JointClinic
import kotlinx.android.parcel.Parcelize

/**
 * 挂号订单列表
 */
@Parcelize
data class RegisterListRes(
        var regId: String? = null, //订单Id
        var accessRegId: String? = null,
        var deptName: String? = null, //科室名称
        var docId: String? = null, // 医生id
        var docName: String? = null, //医生名字
        var hosDistName: String? = null, // 医院分院区名字
        var hosDistId: Int? = null, //医院分院区ID
        var patId: Long? = null, // 病人Id
        var patName: String? = null, // 病人名字
        var phoneNo: String? = null, // 病人电话号码
        var cardNo: String? = null, // 就诊人证件号/卡号
        var cardNoType: String? = null, // 卡类型
        var cardNoTypeName: String? = null, // 卡类型名称
        var medInsType: String? = null, // 医保类型
        var canInsurance: String? = null, // 是否允许医保报销
        var cost: Double? = null, // 总金额
        var insReimbursement: Double? = null, //医保支付金额
        var serviceFee: Double? = null,// 服务费
        var regFee: Double? = null, // 挂号费
        var takeIndex: String? = null, // 取号位
        var expectTimeInterval: String? = null, // 预计就诊时间段
        var takePassword: String? = null, // 取号码（就诊凭证）
        var expectDate: String? = null, // 就诊日期
        var expectTime: String? = null, // 就诊开始时间
        var expectTimeIntervar: String? = null, // 就诊时间段
        var expectAddr: String? = null, // 就诊地点
        var accessDeptCode: String? = null, // 订单来源编号
        var createTime: String? = null, // 订单创建时间
        var schId: String? = null, // 排班id
        var dayType: String? = null, // 排班日期类型
        var cancleTime: String? = null, // 挂号订单取消时间
        var orderStatus: Int? = null, // 订单状态
        var patStatus: Int? = null, // 就诊状态
        var subjectName: String? = null, // 科目名称
        var nowTime: String? = null, // 当前时间
        var accessPatId: String? = null, // 请求入参，会员卡号
        var unicode: String? = null, // 预约类型
        var usId: String? = null, // 就诊卡编码
        var todayHtml: String? = null,
        var regType: String? = null, // 边界号类型
        var internaType: String? = null, //类别
        var resNo: Int? = null, // 过号重选次数
        var orderCode: String? = null, // 订单编号
        var docTitle: String? = null, // 医生职称
        var admitRange: String? = null, // 就诊区域
        var orderApptDate: String? = null, //预约失败退款预约时间
        var orderContent: String? = null, // 订单提醒内容
        var otherType: Int? = null, // 用户就需要显示的状态描述
        var availableFlag: String? = null, // 是否可取消退款
        var notAvailableMsg: String? = null, // 不可操作原因
        var isDeletable: Int? = null, // 是否可删除
        var reportState: String? = null,//报告状态
        var smsFlag: Boolean? = null, //预约失败消息是否提醒
        var isAgainReg: Int? = null, // 是否可重新预约
        var deptId: String? = null, // 科室id
        var documentId: String? = null, // 科室编码
        var remind: String? = null, // 负压排班名额提示
        var schDate: String? = null, // 排班日期
        var startTime: String? = null, // 开始时间
        var weekDay: String? = null, // 排班星期时间段
        var weekType: String? = null, // 排班周类型
        var collectButtonState: String? = null, // 预约领取页签展示状态
        var collectFrameState: String? = null, // 是否展示常驻化窗口
        var collectFrameContent: String? = null, // 常驻化窗口内容
        var collectUrl: String? = null, // 预约领取地址
        var noRtnRegState: String? = null, // 是否允许退号
        var orderStatusStr: String? = null, // 非待缴款状态的订单状态
        var language: String? = null, // 预约公告
        var channelSource: String? = null, // 渠道来源
        var reserveFailReason: String? = null, //预约失败原因
        var buttons: ArrayList<ButtonRes>? = null,
        var queueId: String? = null, //医生队列ID
        var hasQueueProcess: String? = null, //是否有入队后结束的单据
        var queueStatus: String? = null, // 排队状态
        var sourceType: Int? = null, // 订单来源
        var jointClinic: JointClinic? = null,
        var paymentCountdown: Int? = null, // 平台倒计时
        var regRemark: String? = null, //备注
        var isYiBao: String? = null, //是否医保
        var payCountDown: Int? = null,
        var finishReason: String? = null,//挂号订单完成原因
        var isNewOrder: Int? = null
) : Parcelable
