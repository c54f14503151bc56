package com.wellebex.bridge.constants;

/**
 * 所有路由常量类
 */
public class RouteConstants {

    /**
     * [推荐项目][后不再诊][头颈肩 完成结果页]
     */
    public static final String ROUTE_HOU_BU_RESULT = "/register/HouBuResultActivity";
    /**
     * [普通预约][挂号取号-主页]
     */
    public static final String ROUTE_TAKE_NUMBER_MAIN = "/inquiry/TakeNumberMainActivity";
    /**
     * [普通预约][挂号取号][缴费须知]
     */
    public static final String ROUTE_TAKE_NUMBER_NOTICE = "/inquiry/TakeNumberNoticeActivity";
    /**
     * [普通预约][挂号取号][患者选择]
     */
    public static final String ROUTE_TAKE_NUMBER_PAT_SELECT = "/inquiry/TakeNumberPatSelectActivity";
    /**
     * [普通预约][挂号取号][列表]
     */
    public static final String ROUTE_TAKE_NUMBER_RECORD = "/inquiry/TakeNumberRecordActivity";
    /**
     * [普通预约][挂号取号][列表详情]
     */
    public static final String ROUTE_TAKE_NUMBER_RECORD_DETAIL = "/inquiry/TakeNumberRecordDetailActivity";
    /**
     * [普通预约][挂号取号][线上门诊]
     */
    public static final String ROUTE_ONLINE_DOCTOR_ENTRY = "/inquiry/OnlineDoctorEntryActivity";
    /**
     * [个人缴费][缴费须知]
     */
    public static final String ROUTE_SELFPAY_NOTICE = "/selfpay/SelfpayNoticeActivity";
    /**
     * [用户地址 列表]
     */
    public static final String ROUTE_USER_RECV_ADDR_MANAGE = "/user/UserRecvAddrManageActivity";
    /**
     * [用户地址 列表 编辑]
     */
    public static final String ROUTE_USER_RECV_ADDR_MODIFY = "/user/UserRecvAddrModifyActivity";
    /**
     * [充值][个人/管理员 跳转]
     */
    public static final String ROUTE_SELFPAY_AUTH = "/selfpay/SelfpayAuthActivity";
    /**
     * [充值][待缴费-列表详情]
     */
    public static final String ROUTE_SELFPAY_PENDING_DETAIL = "/selfpay/SelfpayPendingDetailActivity";

    /**
     * [就诊人管理 列表]
     */
    public static final String ROUTE_PATIENT_MANAGER = "/patient/PatientManagerActivity";
    /**
     * [就诊人管理][ 添加就诊人]
     */
    public static final String ROUTE_PATIENT_ADD = "/patient/PatientAddActivity";
    /**
     * [就诊人管理][人脸认证失败-代办列表]
     */
    public static final String ROUTE_FACE_AUTH_FAIL_LIST = "/patient/FaceAuthFailListActivity";
    /**
     * [就诊人管理][ 列表查看就诊人信息]
     */
    public static final String ROUTE_PATIENT_INFO = "/patient/PatientInfoActivity";

    /**
     * [医生详情][新医生详情]
     */
    public static final String ROUTE_DOCTOR_NEW_DETAIL = "/doctor/DoctorNewDetailActivity";

    /**
     * [启动页][获取-协议政策]
     */
    public static final String ROUTE_SPLASH_AGREEMENT_POLICY = "/splash/AgreementPolicyProvider";

    /**
     * [日历][更多 选择日历时间]
     */
    public static final String ROUTE_MORE_SELECT_CALENDAR = "/bridge/MoreSelectCalendarActivity";

    /**
     * [充值][患者选择]
     */
    public static final String ROUTE_RECHARGE_PAT_SELECT = "/recharge/RechargePatSelectActivity";
    /** [充值][缴费须知] */
    public static final String ROUTE_RECHARGE_NOTICE = "/recharge/RechargeNoticeActivity";
    /**
     * [充值][充值列表-详情 ]
     */
    public static final String ROUTE_RECHARGE_MAIN = "/recharge/RechargeMainActivity";

    /**
     * [充值][充值记录]
     */
    public static final String ROUTE_RECHARGE_RECORD = "/recharge/RechargeRecordActivity";
    /**
     * [充值][充值列表-详情-支付]
     */
    public static final String ROUTE_RECHARGE_PAY = "/recharge/RechargePayActivity";
    /**
     * [充值][充值列表-详情-支付结果]
     */
    public static final String ROUTE_RECHARGE_PAY_RESULT = "/recharge/RechargePayResultActivity";
    /**
     * [充值][充值列表-详情-查询余额]
     */
    public static final String ROUTE_RECHARGE_BALANCE = "/recharge/RechargeBalanceActivity";

    /**
     * [专病预约][首页]
     */
    public static final String ROUTE_SPECIAL_MAIN = "/special/SpecialMainActivity";

    /**
     * [专病预约][患者选择]
     */
    public static final String ROUTE_SPECIAL_PAT_SELECT = "/special/SpecialPatSelectActivity";
    /**
     * [专病预约][列表-详情]
     */
    public static final String ROUTE_SPECIAL_RECORD = "/special/SpecialRecordActivity";
    /**
     * [专病预约][列表-详情][预约]
     */
    public static final String ROUTE_SPECIAL_RESERVE = "/special/SpecialReserveActivity";
    /**
     * [专病预约][列表-详情][预约结果]
     */
    public static final String ROUTE_SPECIAL_RESULT = "/special/SpecialResultActivity";

    /**
     * [健康档案][缴费须知]
     */
    public static final String ROUTE_HEALTH_RECORD_NOTICE = "/healthRecord/HealthRecordNoticeActivity";
    /**
     * [健康档案][档案列表]
     */
    public static final String ROUTE_HEALTH_RECORD_MAIN = "/healthRecord/HealthRecordMainActivity";
    /**
     * [健康档案][患者列表选择]
     */
    public static final String ROUTE_HEALTH_RECORD_PAT_SELECT = "/healthRecord/HealthRecordPatSelectActivity";
    /**
     * [健康档案][选择地区档案 列表]
     */
    public static final String ROUTE_HEALTH_RECORD_CREATE = "/healthRecord/HealthRecordCreateActivity";
    /**
     * [健康档案][人脸识别 选择]
     */
    public static final String ROUTE_HEALTH_RECORD_AUTH = "/healthRecord/HealthRecordAuthActivity";
    /**
     * [健康档案][就诊人管理, 审核失败 代办列表]
     */
    public static final String ROUTE_PATIENT_INFO_ADD = "/healthRecord/PatientInfoAddActivity";
    /**
     * [健康档案][线下数据列表]
     */
    public static final String ROUTE_MEDICAL_RECORD = "/healthRecord/MedicalRecordActivity";
    /**
     * [健康档案][手机验证或人脸认证选择]
     */
    public static final String ROUTE_SEL_FACE_OR_PHONE_AUTH = "/healthRecord/SelFaceOrPhoneAuthActivity";
    /**
     * [健康档案][手机号未填写 预留手机号]
     */
    public static final String ROUTE_PERFECT_PHONE_NUM = "/healthRecord/PerfectPhoneNumActivity";

    // ==================================== [普通预约 提前预约] ====================================
    /**
     * [普通预约][提前预约 须知]
     */
    public static final String ROUTE_REGISTER_NOTICE = "/register/RegisterNoticeActivity";
    // ==================================== [普通预约 挂号取号] ====================================
    /**
     * [普通预约][医保取号]
     */
    public static final String ROUTE_MEDICAL_INSURANCE_TAKE_NO = "/register/MedicalInsuranceTakeNoActivity";
    /**
     * [普通预约][医保取号 须知]
     */
    public static final String ROUTE_MEDICAL_INSURANCE_TAKE_NO_NOTICE = "/register/MedicalInsuranceTakeNoNoticeActivity";
    /**
     * [普通预约][医保取号 患者选择]
     */
    public static final String ROUTE_MEDICAL_INSURANCE_PAT_SELECT = "/register/MedicalInsurancePatSelectActivity";
    // ==================================== [推荐项目 后不再诊] ====================================
    /**
     * [推荐项目][后不再诊/专家预约][选择医保类型]
     */
    public static final String ROUTE_HOU_BU_CONFIRM = "/register/HouBuConfirmActivity";
}
