/*
 * Catalogues dynamically configured client settings as enum constants. Each constant holds three
 * strings: a module code from ModuleCodes, a channel code from ChannelCodes ("2" URL, "3" text,
 * "4" numeric, per that interface's own comments) and a configuration key. Implementing both
 * interfaces lets the constant list use bare names such as OTHER and CHANNEL_3 without qualifying
 * them. The constructor copies the three arguments into private fields, and the three getters
 * return them unchanged. Nothing in the enum joins them into the modCode + "_" + channel form its
 * Javadoc describes, so callers must build any such combined key.
 */
package com.wellebex.bridge.configuration.enums;

/**
 * <pre>
 * 动态配置信息的code枚举
 *
 * modCode + "_" + :
 *   	2表示URL地址
 *   	3表示提示文案，客户端key为other有特殊要求
 *   	4表示数值
 * </pre>
 */
public enum DynamicConfigEnum implements ChannelCodes, ModuleCodes {

    /** 1.用户中心－首页－健康之家 ===============================start */

	/** 1.1电子围栏开关-语音验证电话 */
	USER_VOICE_PHONE_HINT(OTHER, CHANNEL_3, "voiceVerificationPhone"),
	/** 1.2电子围栏开关-手势密码提示 */
	USER_SERCURITY_GESTURE_MAIN_HINT(PATIENT, CHANNEL_3, "reminderHandPowerPassword"),
	/** 1.3能力管控-账户信息-绑定账号提示 */
	USER_MODIFYACCOUNT_REMINDERUSERBIND_HINT(OTHER, CHANNEL_3, "reminderUserBind"),
	/** 1.4能力管控-账户信息-登录账号提示 */
	USER_MODIFYACCOUNT_REMINDERLOGIN_HINT(OTHER, CHANNEL_3, "reminderLogin"),
	/** 1.5能力管控-账户信息-登录账号提示 */
	USER_MODIFYACCOUNT_REMINDERSIGN_HINT(OTHER, CHANNEL_3, "reminderSign"),

	/** 1.6电子围栏开关-健康指南地址 */
	QUERY_SPECIAL_SERVICE_ADDR(QUERY, CHANNEL_2, "specialServiceWebAddr"),
	/** 1.7电子围栏开关-西院健康指南地址 */
	QUERY_WESTSPECIAL_SERVICE_ADDR(QUERY, CHANNEL_2, "westSpecialServiceWebAddr"),
	/** 1.8电子围栏开关-健康自查地址 */
	QUERY_HEALTHY_CHECK_ADDR(QUERY, CHANNEL_2, "healthyCheckWebAddr"),
	/** 1.9电子围栏开关-西院健康自查地址 */
	QUERY_WESTHEALTHY_CHECK_ADDR(QUERY, CHANNEL_2, "westHealthyCheckWebAddr"),
	/** 1.10电子围栏开关-咨询反馈地址 */
	QUERY_ONLINE_SERVICE_ADDR(QUERY, CHANNEL_2, "customerSupportWebAddr"),

	/** 2.1电子围栏－检查报告－选择就诊人提示 */
	QUERY_REPORT_SELECT_PATIENT_HINT(QUERY, CHANNEL_3, "reminderQueryReport"),
	/** 2.2电子围栏－体检报告－选择就诊人提示 */
	OLT_SELECT_PATIENT_HINT(PATIENT, CHANNEL_3, "reminderOltPatSelect"),
	/** 2.3电子围栏－体检报告－选择挂别的预约科室就诊人提示 */
	OLT_OTHER_REGISTER_PAT_SELECT_HINT(OLT, CHANNEL_3, "reminderOltOtherRegisterPatSelect"),

	/** 2.4-电子围栏_修改医保-选择就诊人提示 */
	REMINDER_MEDICARE_CHANGE_PAT_SELECT(PATIENT, CHANNEL_3, "reminderMedicareChangePatSelect"),
	/** 2.5-体检制度引导图url */
	OLT_GUIDE_PIC_URL(OLT, CHANNEL_3, "oltGuidePicUrl"),
	/** 2.6.1体检预约排队等待接口的调用频率 */
	OLT_QUERY_QUEUE_RATE(OLT, CHANNEL_2, "oltQueryQueueRate"),

	/** 2.6-电子围栏－住院预缴金－选择就诊人提示 */
	HOSPITALIZATION_SELECT_PATIENT_HINT(PATIENT, CHANNEL_3, "reminderHosizationPatSelect"),

	/** 3.1电子围栏－检查单－提示信息 */
	QUERY_REPORT_SELECT_TYPE_HINT(QUERY, CHANNEL_3, "reminderQueryReportType"),
	/** 3.2电子围栏-查看报告电子版时：患者授权列表的顶部提示信息 */
	QUERY_REPORT_PATIENT_AUTH_TOP_HINT(QUERY, CHANNEL_3, "reminderReportPatientAuthSend"),
	/** 3.3电子围栏-查看就诊人授权页面的底部提示语 */
	QUERY_REPORT_PATIENT_AUTH_BOTTOM_HINT(QUERY, CHANNEL_3, "reminderReportPatientAuth"),

	/** 4.0电子围栏－就诊人管理列表－温馨提示 */
	PATIENT_MANAGER_LIST_HINT(PATIENT, CHANNEL_3, "reminderManagerPatient"),
	/** 4.0.1就诊人管理列表－最大添加就诊人数 */
	PATIENT_NUMBER_MAX(PATIENT, CHANNEL_4, "patient_number"),
	/** 4.1电子围栏－就诊人管理－添加就诊人提示 */
	PATIENT_MANAGER_ADD_HINT(PATIENT, CHANNEL_3, "reminderAddPatient"),
	/** 4.2电子围栏－就诊人管理－绑定就诊卡提示 */
	PATIENT_MANAGER_CARD_ADD_HINT(PATIENT, CHANNEL_3, "reminderBindPatientCard"),
	/** 4.3电子围栏－就诊人管理－添加就诊人未身份认证用户提示 */
	PATIENT_MANAGER_DETAIL_AUTH_HINT(PATIENT, CHANNEL_3, "remiderPatientUnAuthentication"),
	/** 4.4.1电子围栏－添加就诊人－身份认证－提交时顶部提示语 */
	PATIENT_IDENTITY_AUTH_TOP_HINT(PATIENT, CHANNEL_3, "reminderPatientCardIdentifySend"),
	/** 4.4.2电子围栏－添加就诊人－身份认证－底部提示语 */
	PATIENT_IDENTITY_AUTH_BOTTOM_HINT(PATIENT, CHANNEL_3, "reminderPatientCardIdentify"),
	/** 4.5.1.1电子围栏－添加就诊人－确认信息-T03门诊成功 */
	PATIENT_MANAGER_CONFIRM_HINT(PATIENT, CHANNEL_3, "reminderPatientConfirm"),
	/** 4.5.1.3电子围栏－添加就诊人－建档成功提示语 */
	PATIENT_TRANSACT_SUC_HINT(PATIENT, CHANNEL_3, "reminderCreatePatientCardSuccess"),
	/** 4.5.2.1电子围栏－添加就诊人－外部平台绑定提示语 */
	PATIENT_OTHERPLAT_PATCHOOSE_HINT(PATIENT, CHANNEL_3, "reminderOtherRegister"),
	/** 4.5.2.2.1.1电子围栏－后补挂号－订单号确认 */
	HOUBU_REG_ORDER_CONFIRM_HINT(REGISTER, CHANNEL_3, "houbuRegOrderConfirm"),
	/** 4.5.2.2.1.2电子围栏－后补挂号－查询结果展示 */
	HOUBU_REG_ORDER_RESULT_HINT(REGISTER, CHANNEL_3, "houbuRegOrderResult"),
	/** 4.5.2.2.3电子围栏－添加就诊人－补挂号选择提示语 */
	PATIENT_RETRY_PATCHOOSE_HINT(PATIENT, CHANNEL_3, "reminderRegRetry"),
	/** 4.5.2.2.4电子围栏－添加就诊人－选择在线建档成功提示语 */
	PATIENT_RETRY_ONLINEARCHIVE_HINT(PATIENT, CHANNEL_3, "alertOlineArchive"),
	/** 4.5.2.2.5电子围栏－添加就诊人－提交档案 */
	PATIENT_RETRY_SUBMITARCHIVE_HINT(PATIENT, CHANNEL_3, "submitConfirmArchive"),
	/** 4.5.2.3电子围栏－添加就诊人－手动建档成功提示语 */
	PATIENT_TRANSACT_BUILDSUC_HINT(PATIENT, CHANNEL_3, "patBuildingSuccess"),
	/** 4.5.2.4电子围栏－添加就诊人－就诊人二维码提示语 */
	PATIENT_TRANSACT_QRCODE_HINT(PATIENT, CHANNEL_3, "reminderPatQRcode"),

	/** 5.1电子围栏－挂号缴费－挂号预约－挂号支付前用户信息温馨提示 */
	REGISTER_ORDER_BEFORE_PAY_HINT(REGISTER, CHANNEL_3, "reminderBeforePay"),
	/** 5.2电子围栏－挂号缴费－急需就诊－挂号支付前用户信息温馨提示 */
	REGISTER_NOW_BEFORE_PAY_HINT(REGISTER, CHANNEL_3, "reminderRegNowBeforePay"),
	/** 5.3电子围栏－挂号缴费－其他平台挂号－挂号支付前用户信息温馨提示 */
	REGISTER_OTHERPLAT_BEFORE_PAY_HINT(REGISTER, CHANNEL_3, "reminderOtherBeforePay"),
	/** 5.3.1电子围栏－挂号缴费－后补挂号－挂号支付前用户信息温馨提示 */
	REGISTER_RETRY_BEFORE_PAY_HINT(REGISTER, CHANNEL_3, "reminderRetryBeforePay"),

	/** 6.1电子围栏－挂号缴费－挂号预约－挂号成功单详情温馨提示 */
	REGISTER_ORDER_DETAIL_HINT(REGISTER, CHANNEL_3, "reminderRegDetail"),
	/** 6.2电子围栏－挂号缴费－急需就诊－挂号成功单详情温馨提示 */
	REGISTER_NOW_DETAIL_HINT(REGISTER, CHANNEL_3, "reminderRegNowDetail"),
	/** 6.3电子围栏－挂号缴费－后补挂号－挂号成功单详情温馨提示 */
	REGISTER_RETRY_DETAIL_HINT(REGISTER, CHANNEL_3, "reminderRegRetryDetail"),
	/** 6.3.1电子围栏－挂号缴费－当日挂号－有正号无次号提示 */
	REGISTER_NO_RETURN_REG_TIP(REGISTER, CHANNEL_3, "noRtnRegTip"),
	/** 6.4电子围栏－挂号缴费－其他平台挂号预约－挂号成功单详情温馨提示 */
	REGISTER_OTHER_DETAIL_HINT(REGISTER, CHANNEL_3, "reminderOtherRegisterDetail"),
	/** 6.5电子围栏－挂号缴费－挂号预约－本地号源挂号成功单详情导诊图片显示 */
	REGISTER_COMMON_DETAIL_IMPORT_HINT(REGISTER, CHANNEL_3, "reminderRegDetailImport"),
	/** 6.6电子围栏－挂号缴费－急需就诊－本地号源挂号成功单详情导诊图片显示 */
	REGISTER_NOW_DETAIL_IMPORT_HINT(REGISTER, CHANNEL_3, "reminderNowRegDetailImport"),
	/** 6.7电子围栏－挂号缴费－后补挂号－本地号源挂号成功单详情导诊图片显示 */
	REGISTER_RETRY_DETAIL_IMPORT_HINT(REGISTER, CHANNEL_3, "reminderRegRetryDetailImport"),
	/** 6.8电子围栏－挂号缴费－其他平台挂号－本地号源挂号成功单详情导诊图片显示 */
	REGISTER_OTHER_DETAIL_IMPORT_HINT(REGISTER, CHANNEL_3, "reminderOtherRegisterDetailImport"),
	/** 6.9电子围栏－挂号缴费－内科挂号－挂号成功温馨提示 */
	REGISTER_INTER_DETAIL_HINT(REGISTER, CHANNEL_3, "reminderRegDetailInterMedical"),
	/** 6.10电子围栏－挂号缴费－内科挂号－本地号源挂号成功单详情导诊图片显示 */
	REGISTER_INTER_DETAIL_IMPORT_HINT(REGISTER, CHANNEL_3, "reminderRegDetailInterImport"),

	/** 6.11电子围栏－挂号缴费－内科挂号-当天挂号成功温馨提示 */
	REGISTER_INTER_DETAIL_TODAY_HINT(REGISTER, CHANNEL_3, "reminderTodayRegDetailInterMedical"),
	/** 6.12电子围栏－挂号缴费－内科挂号-当天挂号成功-本地号源，导诊图片信息 */
	REGISTER_INTER_DETAIL_TODAY_IMPORT_HINT(REGISTER, CHANNEL_3, "reminderTodayRegDetailInterImport"),
	/** 6.13电子围栏－挂号缴费－西院区内科挂号-挂号成功温馨提示 */
	REGISTER_WESTINTER_DETAIL_HINT(REGISTER, CHANNEL_3, "reminderRegDetailWestInterMedical"),
	/** 6.14电子围栏－挂号缴费－西院区内科挂号－挂号成功导诊图片显示 */
	REGISTER_WESTINTER_DETAIL_IMPORT_HINT(REGISTER, CHANNEL_3, "reminderRegDetailWestInterImport"),
	/** 6.15电子围栏－挂号缴费－西院区内科挂号-当天挂号成功温馨提示 */
	REGISTER_WESTINTER_DETAIL_TODAY_HINT(REGISTER, CHANNEL_3, "reminderTodayRegDetailWestInterMedical"),
	/** 6.16电子围栏－挂号缴费－西院区内科挂号-当天挂号成功-本地号源，导诊图片信息 */
	REGISTER_WESTINTER_DETAIL_TODAY_IMPORT_HINT(REGISTER, CHANNEL_3, "reminderTodayRegDetailWestInterImport"),
	/** 6.17电子围栏－挂号缴费－挂号协议 */
	REGISTER_REGRULE_HINT(REGISTER, CHANNEL_3, "registerRule"),

	/** 7.1电子围栏-挂号列表-待挂号-温馨提示 */
	REGISTER_LIST_REGINGNEEDSURE_HINT(REGISTER, CHANNEL_3, "regAppointment"),
	/** 7.2电子围栏-挂号列表-挂号失败-温馨提示 */
	REGISTER_LIST_REGFAIL_HINT(REGISTER, CHANNEL_3, "regFailure"),
	/** 7.3电子围栏-挂号列表-排队取号等待页面温馨提示 */
	REGISTER_QUEUING_WAIT_PAGE_NOTE_HINT(REGISTER, CHANNEL_3, "queuingWaitPageNote"),
	/** 7.4电子围栏-智能挂号-语音搜索输入框Hint */
	REGISTER_VOICE_SEARCHINPUT_HINT(OTHER, CHANNEL_2, "voiceSearch"),

	/** 8.1电子围栏-叫号查询-待叫号/正在叫号-温馨提示 */
	QUEUE_PATIENT_SELECT_HINT(PATIENT, CHANNEL_3, "reminderQueryQueue"),
	/** 8.2电子围栏-叫号查询-待叫号/正在叫号-温馨提示 */
	QUEUE_QUEUE_LIST_HINT(PATIENT, CHANNEL_3, "reminderQueryQueueCall"),
	/** 9电子围栏-我的报告单-我的温馨提示 */
	CLIREPORT_MAIN_LIST_HINT(OTHER, CHANNEL_3, "reminderClinicreportList"),
	/** 9.1电子围栏-我的报告单-地图导航-温馨提示 */
	CLIREPORT_MAIN_MINDISTANCE_HINT(OTHER, CHANNEL_3, "reportRange"),
	/** 10电子围栏-智能导诊-温馨提示 */
	IGUIDE_SUBJECT_LIST_HINT(OTHER, CHANNEL_3, "reminderDiagDeptList"),
	/** 11电子围栏-我要体检-体检咨询电话 */
	REMINDER_PHYSICAL_EXAM_HINT(OTHER, CHANNEL_3, "reminderPhysicalExam"),
	/**
	 * Same module and channel as REMINDER_PHYSICAL_EXAM_HINT above, differing only in the key:
	 * "west" followed by the sibling's key with a capitalised R, stored exactly as written.
	 */
	REMINDER_PHYSICAL_WESTEXAM_HINT(OTHER, CHANNEL_3, "westReminderPhysicalExam"),
	/**
	 * A third variant in the same OTHER/text group. Its key "IntReminderPhysicalExam" starts with
	 * an uppercase letter, unlike most keys around it, and is kept verbatim because the enum never
	 * normalises case.
	 */
	REMINDER_PHYSICAL_INTEXAM_HINT(OTHER, CHANNEL_3, "IntReminderPhysicalExam"),

	/** 12.1电子围栏-缴费记录-客服电话 */
	KEY_PHONE_IS_MEDICAL_RECORD_SELFPAY(PAY_FEE, CHANNEL_2, "isMedicalRecordSelfPay"),
	/** 12.1.1电子围栏－医保支付－选择就诊人提示 */
	SELFPAY_PATIENT_SELECT_HINT(PATIENT, CHANNEL_3, "sefPayInfo"),
	/** 12.1.2电子围栏－自费就诊人缴费－缴费项目-底部温馨提示信息 */
	SELFPAY_SELF_PAY_HINT(PAY_FEE, CHANNEL_3, "reminderSelfPay"),
	/** 12.1.3电子围栏－自费就诊人缴费保险－支付方式选择-底部温馨提示信息 */
	SELFPAY_PAY_FEE_WAY_HINT(PAY_FEE, CHANNEL_3, "reminderPayFeeWay"),
	/** 12.1.4电子围栏－自费就诊人缴费项目－成功-底部温馨提示信息 */
	SELFPAY_SUC_HINT(PAY_FEE, CHANNEL_3, "reminderSelfPaySuccess"),
	/** 12.2电子围栏－待支付医保录入－已受理-底部温馨提示信息 */
	SELFPAY_ACCEPTED_HINT(PAY_FEE, CHANNEL_3, "reminderSelfPayAccepted"),
	/** 12.2.1微信支付中 */
	SELFPAY_PAYING_HINT(PAY_FEE, CHANNEL_3, "selfPayOnPayingReminder"),
	/** 12.2.1支付成功 */
	SELFPAY_PAY_SUC_HINT(PAY_FEE, CHANNEL_3, "selfPayOnPaySuccessReminder"),
	/** 12.2.1微信支付失败温馨提示 */
	SELFPAY_PAY_FAIL_HINT(PAY_FEE, CHANNEL_3, "selfPayOnPayFailReminder"),
	/** 12.3语音就诊人查询是否显示登记列表 */
	SELFPAY_VOICE_SHOWSTATUS_HINT(OTHER, CHANNEL_2, "voiceShowStatus"),
	/** 12.4待支付医保录入－已受理-底部温馨提示信息Key(对应自助缴费tabName) */
	SELFPAY_REGISTER_LIST_HINT(OTHER, CHANNEL_2, "registerListTabFrame"),
	/**
	 * 13.1电子围栏－检查报告单详情－单击检查详情-温馨提示信息
	 */
	MESSAGE_EXAMPROJECT_URL_HINT(QUERY, CHANNEL_2, "queryPhysicalExamDetailWebAddr"),
	/**
	 * 13.2电子围栏－检查报告单详情－底部温馨提示信息
	 */
	MESSAGE_QUERYGUIDESHEET_URL_HINT(QUERY, CHANNEL_2, "queryGuideSheetWebAddr"),
	/**
	 * 14电子围栏－首页－扫描(二维码加医院配置实现超市）
	 */
	KEY_MSG_HOME_SCANNING_HINT(OTHER, CHANNEL_3, "reminderHomeScanningCode"),
	/**
	 * 14.1电子围栏－首页住院信息－健康档案码详情
	 */
	MAIN_QRCODE_PATINET_HINT(OTHER, CHANNEL_2, "isPatQRcodeShow"),
	/**
	 * 15电子围栏－就诊卡充值－充值结果－温馨提示信息(现金充值)
	 */
	MEALRECHARGE_PAY_RESULT_HINT(OTHER, CHANNEL_3, "reminderCharge"),
	/**
	 * 15.1就诊卡充值－就诊人不存在或异常提示
	 */
	MEALRECHARGE_PATIENT_CHOOSE_HINT(PATIENT, CHANNEL_3, "reminderChargePatSelect"),
	/**
	 * 15.1-1 就诊卡充值-余额查询-温馨提示信息(现金充值)
	 */
	MEALRECHARGE_BALANCE_QUERY_HINT(OTHER, CHANNEL_3, "reminderChargeBalanceQuery"),
	/**
	 * 15.1-1 就诊卡充值-充值渠道选择-温馨提示信息(现金充值)
	 */
	MEALRECHARGE_BALANCE_PAYCHANNEL_HINT(PAY_FEE, CHANNEL_3, "reminderChargePayChannelChoose"),
	/**
	 * 15.1-1 住院押金充值-就诊人不存在或异常提示
	 */
	HOSPITALIZED_RECHARGE_PATIENT_CHOOSE_HINT(PATIENT, CHANNEL_3, "reminderHospitalizedChargePatSelect"),
	/**
	 * 15.1-1 住院押金充值-充值渠道选择-温馨提示信息(现金充值)
	 */
	HOSPITALIZED_RECHARGE_BALANCE_PAYCHANNEL_HINT(PAY_FEE, CHANNEL_3, "reminderHospitalizedChargePayChannelChoose"),
	/**
	 * 15.1-1 住院押金充值-充值结果-温馨提示信息(现金充值)
	 */
	HOSPITALIZED_RECHARGE_PAY_RESULT_HINT(OTHER, CHANNEL_3, "reminderHospitalizedChargeResult"),

	/**
	 * Text-channel entry ("3") under OTHER, while the related ocrParams entry further down uses
	 * the URL channel ("2"). The channel is therefore set for each entry, not for each feature
	 * area, and must be chosen per constant when adding one.
	 */
	OCR_TIP_HINT(OTHER, CHANNEL_3, "OCRTip"),

	/**
	 * 15.XX电子围栏－专家门诊BY寻医问诊－专家门诊提交订单-提示
	 */
	VIP_CLINIC_SUBMIT_SUCCESS(OTHER, CHANNEL_3, "VipClinicSubmitSuccess"),
	/**
	 * 15.YY电子围栏-前台科-医院前台-预留的就诊人不存在
	 */
	REMINDER_VIP_CLINIC_PAT_SELECT(PATIENT, CHANNEL_3, "reminderVipClinicPatSelect"),

	/**
	 * 系统设置-信息补充,补录入虚拟的就诊人,同微医保
	 */
	SYSTEMSET_INFOSUPPLE_HINT(PATIENT, CHANNEL_3, "buRuPopup"),
	/**
	 * 系统设置-信息补充,引导用户填写真实注册信息提示
	 */
	SYSTEMSET_INFOSUPPLE_REGISTER_HINT(OTHER, CHANNEL_3, "perfectInfoRegister"),
	/**
	 * 系统设置-信息补充,引导用户添加就诊人信息提示
	 */
	SYSTEMSET_INFOSUPPLE_PATIENT_HINT(OTHER, CHANNEL_3, "perfectInfo"),
	/**
	 * 系统设置-信息补充,首页完善信息提示
	 */
	SYSTEMSET_INFOSUPPLE_LOGIN_HINT(OTHER, CHANNEL_3, "perfectInfoLogin"),
	/**
	 * 系统设置-圈子详情,圈子好友引导完善信息提示
	 */
	SYSTEMSET_INFOSUPPLE_FRIENDTIP_HINT(OTHER, CHANNEL_3, "perfectInfoRemind"),
	/** 系统设置-隐私政策 **/
	SYSTEMSET_PRIVACY_POLICY_HINT(OTHER, CHANNEL_3, "privacyPolicy"),
	/** OCR参数信息 **/
	SYSTEMSET_OCRPARAMS_HINT(OTHER, CHANNEL_2, "ocrParams"),
	/** 系统设置-滑动验证码认证地址 **/
	SYSTEMSET_SLIDER_CERTIFICATION_HINT(OTHER, CHANNEL_2, "SLIDER_CERTIFICATION_WEB_ADDR"),
	/** 系统设置-滑动验证码参数 **/
	SYSTEMSET_SLIDER_PATAMS_HINT(OTHER, CHANNEL_2, "sliderParams"),
	/**
	 * 系统设置-滑动验证码完成提示
	 */
	SYSTEMSET_SLIDER_COMPLETETIP_HINT(OTHER, CHANNEL_3, "completeTips"),
	/**
	 * 我的健康档案参数配置
	 */
	MEDIAL_HEALTH_TBFRAME_HINT(OTHER, CHANNEL_2, "healthEncyclopediaTabFrame"),
	/** 全局升级-立即强制下线 **/
	USER_RIGHTUPDATE_CONFIG_HINT(OTHER, CHANNEL_3, "forcedOffWhileUpdate"),

	/**
	 * 互联网诊疗订单分配超时未审核时，弹框提示的时间
	 */
	EXPIRE_TIME_INTERNET_TREATMENT(INTERNET_TREATMENT, CHANNEL_3, "EXPIRE_TIME_INTERNET_TREATMENT"),

	/** 体检预约成功弹框配置 **/
	ORDER_DETAIL_OLT_REMINDER(OLT, CHANNEL_3, "reminderOltReg"),

	/** 互联网诊疗预约成功弹框配置 **/
	ORDER_DETAIL_CONS_REMINDER(INTERNET_TREATMENT, CHANNEL_3, "reminderConsReg"),

	/**
	 * Registered under the QUERY module with the URL channel "2". The channel code only records
	 * which ChannelCodes category the entry belongs to; the enum itself never checks that the
	 * configured value is a URL.
	 */
	INQUIRY_QUERY_REPORT_TYPES(QUERY, CHANNEL_2, "queryReportTypes"),
	/**
	 * 体检视频问诊最大时长配置
	 */
	INQUIRY_OLT_VIDEO_LIMIT_TIME(OLT, CHANNEL_4, "OLT_VIDEO_TIME_LIMIT"),
	/**
	 * 体检音频问诊最大时长配置
	 */
	INQUIRY_OLT_AUDIO_LIMIT_TIME(OLT, CHANNEL_4, "OLT_AUDIO_TIME_LIMIT"),
	/**
	 * 互联网视频问诊最大时长配置
	 */
	INQUIRY_INTERNET_VIDEO_LIMIT_TIME(OLT, CHANNEL_4, "INTERNET_VIDEO_TIME_LIMIT"),
	/**
	 * 互联网音频问诊最大时长配置
	 */
	INQUIRY_INTERNET_AUDIO_LIMIT_TIME(OLT, CHANNEL_4, "INTERNET_AUDIO_TIME_LIMIT"),
	/**
	 * 住院预缴金温馨提示
	 */
	HOSPITALIZATION_TIPS(OTHER, CHANNEL_3, "hosizationTips"),
	/**
	 * 体检预约缴费选择支付渠道界面提示语
	 */
	INQUIRY_PAY_CHANNEL_CHOOSE_REMINDER(OLT, CHANNEL_3, "reminderOltPayChannelChoose"),
	/**
	 * 首页挂号功能
	 */
	POPUPS_REGISTER_ENTERANCE(REGISTER,CHANNEL_3,"popupsRegisterEnterance"),
	/**
	 * 体检预约预约成功弹框文案
	 */
	REMINDER_OLT_REG_SUBMIT(OLT,CHANNEL_3,"reminderOltRegSubmit"),
	/**
	 * 自费签收弹框文案
	 */
	REMINDER_SELF_PAY_TAKE_DRUG_ADDR(PAY_FEE,CHANNEL_3,"reminderSelfPayTakeDrugAddr"),
	/** 专家门诊预约挂号弹窗提示语*/
	REMINDER_VIP_CLINIC_REGISTER_SUBMIT(OTHER,CHANNEL_3,"reminderVipClinicRegisterSubmit"),
	/**
	 * 销户注意事项内容
	 */
	PRECAUTIONS_DESTROY_ACCOUNT(UDB,CHANNEL_3,"PRECAUTIONS_DESTROY_ACCOUNT"),
	/**
	 * 轻触销户按钮弹框提示文案
	 */
	REMINDER_DESTROY_ACCOUNT(UDB,CHANNEL_3,"REMINDER_DESTROY_ACCOUNT"),
	/**
	 * 销户成功弹框提示文案
	 */
	POP_UPS_DESTROY_ACCOUNT(UDB,CHANNEL_3,"POP_UPS_DESTROY_ACCOUNT"),
	/**
	 * 销户失败弹框提示文案
	 */
	POP_UPS_DESTROY_ACCOUNT_FAIL(UDB,CHANNEL_3,"POP_UPS_DESTROY_ACCOUNT_FAIL"),
	/** 就诊人类型描述 **/
	HEALTH_RECORD_REMINDER_PATTYPE_DESC(PATIENT, CHANNEL_3, "reminderPatTypeDesc"),
	/** 建档短信验证码 **/
	HEALTH_RECORD_REMINDERPATSMSSUBMIT(PATIENT, CHANNEL_3, "reminderPatSMSSubmit"),
	/**
	 * 修改就诊人-选择验证方式提示文案-微医保已建档就诊人
	 */
	HEALTH_RECORD_REMINDER_PAT_VERIFY_CHOOSE_BIND(PATIENT, CHANNEL_3, "reminderPatVerifyChooseBind"),
	/**
	 * 修改就诊人-选择验证方式提示文案-微医保未建档就诊人
	 */
	HEALTH_RECORD_REMINDER_PAT_VERIFY_CHOOSE_BUILD_DOCUMENT(PATIENT, CHANNEL_3, "reminderPatVerifyChooseBuildDocument"),
	/**
	 * 修改就诊人-选择验证方式提示文案-就诊卡已建档就诊人
	 */
	HEALTH_RECORD_REMINDER_PAT_VERIFY_CHOOSE_UPDATE(PATIENT, CHANNEL_3, "reminderPatVerifyChooseUpdate"),

	/**
	 * 修改就诊人-修改时的手机号-提示
	 */
	HEALTH_RECORD_REMINDER_PAT_CHANGE_PHONE_NO(PATIENT, CHANNEL_3, "reminderPatChangePhoneNo"),

	/**
	 * Patient-module text entry following the camelCase "reminder..." pattern used by most text
	 * keys; getCode returns "reminderPatSubmitSuccessPop" with exactly this casing.
	 */
	HEALTH_RECORD_REMINDER_PAT_SUBMIT_SUCCESS_POP(PATIENT, CHANNEL_3, "reminderPatSubmitSuccessPop"),

	/**
	 * Second patient-module text entry of this pair. Keys are distinct only by convention: the
	 * compiler checks constant names but not the code strings passed to the constructor.
	 */
	HEALTH_RECORD_REMINDER_PAT_CHANGE_SUBMIT_POP(PATIENT, CHANNEL_3, "reminderPatChangeSubmitPop"),

	/**
	 * Uses the URL channel "2" under OTHER. Module and channel are independent, so OTHER entries
	 * appear with all three channels across the enum, for example "2" here, "3" for hints and "4"
	 * for caringSwitch.
	 */
	MEDICARE_BUS_INIT_BASE_URL(OTHER, CHANNEL_2, "medicareBusInitBaseUrl"),

	/**
	 * 微医保停止运营
	 */
	REMINDERMEDICARECLOSE(OTHER, CHANNEL_3, "reminderMedicareClose"),

	/** 兼容XX医院医保证件类型 **/
	MEDICAL_INSURANCE_DOCUMENT_TYPE(OTHER, CHANNEL_2, "MEDICAL_INSURANCE_DOCUMENT_TYPE"),
	/**
	 * 医保证件不兼容类型提示文案
	 */
	REMINDER_MEDICARE_DOCUMENT_TYPE_POP(OTHER, CHANNEL_3, "reminderMedicareDocumentTypePop"),

	/**
	 * First of three PAY_FEE text entries whose keys differ only in the middle word (Insurance,
	 * Logistics, Hospital). The trio is mirrored by the reminderSelfPayDetail... entries below, so
	 * a new variant keeps the pattern only if a constant is added to each group.
	 */
	REMINDER_UNPAID_INSURANCE_MEDICINE(PAY_FEE, CHANNEL_3, "reminderUnpaidInsuranceMedicine"),

	/**
	 * Logistics member of the trio; it shares module "payFee" and channel "3" with its neighbours,
	 * so only getCode tells the three apart.
	 */
	REMINDER_UNPAID_LOGISTICS_MEDICINE(PAY_FEE, CHANNEL_3, "reminderUnpaidLogisticsMedicine"),

	/**
	 * Hospital member of the trio, closing the reminderUnpaid... group.
	 */
	REMINDER_UNPAID_HOSPITAL_MEDICINE(PAY_FEE, CHANNEL_3, "reminderUnpaidHospitalMedicine"),
	/**
	 * 物流送药支付弹框温馨提示
	 */
	LOGISTICS_MEDICINE_MODE_TIPS(PAY_FEE, CHANNEL_3, "LOGISTICS_MEDICINE_MODE_TIPS"),
	/**
	 * 医保送药支付弹框温馨提示
	 */
	INSURANCE_MEDICINE_MODE_TIPS(PAY_FEE, CHANNEL_3, "INSURANCE_MEDICINE_MODE_TIPS"),

	/**
	 * Opens the reminderSelfPayDetail... trio, which repeats the Insurance/Logistics/Hospital
	 * split of the reminderUnpaid... trio under the same PAY_FEE module and text channel.
	 */
	REMINDER_SELFPAY_DETAIL_INSURANCE_MEDICINE(PAY_FEE, CHANNEL_3, "reminderSelfPayDetailInsuranceMedicine"),

	/**
	 * Logistics member of the detail trio, again with module "payFee" and channel "3".
	 */
	REMINDER_SELFPAY_DETAIL_LOGISTICS_MEDICINE(PAY_FEE, CHANNEL_3, "reminderSelfPayDetailLogisticsMedicine"),

	/**
	 * Hospital member of the detail trio; its key differs from that of
	 * REMINDER_UNPAID_HOSPITAL_MEDICINE only in the prefix after "reminder".
	 */
	REMINDER_SELFPAY_DETAIL_HOSPITAL_MEDICINE(PAY_FEE, CHANNEL_3, "reminderSelfPayDetailHospitalMedicine"),
	/**
	 * 挂号详情没有填身份信息时提示
	 */
	NO_AUTH_PAT_BY_REGISTER_TIP(OTHER, CHANNEL_3, "noAuthPatByRegisterTip"),
	/**
	 * 未实名认证的就诊人提示文案
	 */
	NO_AUTH_PAT_BY_COMMON_TIP(OTHER, CHANNEL_3, "noAuthPatByCommonTip"),
	/**
	 * 关注公众号专业咨询提示
	 */
	PREFESSIONAL_CONSULTATION(OTHER, CHANNEL_3, "professionalConsultingTip"),
	/**
	 * 校验是否显示专家门诊预约缴费提示
	 */
	VIP_CLINIC_NOTICE_TIP(OTHER, CHANNEL_3, "vipclinicNoticeTip"),
	/**
	 * 专家门诊挂号前提示
	 */
	VIP_CLINIC_REG_BEFORE_TIP(OTHER, CHANNEL_3, "vipclinicRegBeforeTip"),
	/**
	 * 专家门诊挂号后提示
	 */
	VIP_CLINIC_REG_AFTER_TIP(OTHER, CHANNEL_3, "vipclinicRegAfterTip"),

	/**
	 *IS_INVOICE_SHOW 发票开关
	 */
	IS_INVOICE_SHOW(OTHER, CHANNEL_2, "userCenterInvoice"),

	/**
	 *HOSPITALIZATION_REGISTRATION 住院预约信息
	 */
	HOSPITALIZATION_REGISTRATION_TIP(OTHER, CHANNEL_3, "hospitalizationRegistrationTip"),

	/**
	 * 电子健康档案是否显示
	 */
	IS_HEALTH_RECORD_SHOW(OTHER, CHANNEL_2, "userCenterHealthRecords"),

	/**
	 * 院区号段
	 */
	HOS_HOT_PHONE(OTHER, CHANNEL_3, "hosHotPhone"),

	/**
	 * 统一挂号层开关
	 */
	UNIFIED_REG_INT_SWITCH(REGISTER, CHANNEL_2, "unifiedRegIntSwitch"),
	/**
	 * 黑色浮层遮罩提示
	 */
	SHOW_BLACK_MASK(OTHER, CHANNEL_2, "SHOW_BLACK_MASK"),
	/**
	 * 内科智能导诊开关
	 */
	XH_REGISTER_RECOMMEND_SECTS(REGISTER,CHANNEL_2,"XH_REGISTER_RECOMMEND_SECTS"),
	/**
	 * 后补挂号开关
	 */
	HOUBU_ORDER_LIST(REGISTER,CHANNEL_2,"houbuOrderList"),
	/**
	 * 预约挂号跳转内科导诊界面 职称名称
	 */
	XH_REGISTER_RECOMMEND_SECTLIST(REGISTER,CHANNEL_2,"XH_REGISTER_RECOMMEND_SECTLIST"),
	/**
	 * 是否跳转到新健康中心
	 */
	SKIP_TO_NEW_HEALTHCENTER(OTHER, CHANNEL_2,"SKIP_TO_NEW_HEALTHCENTER"),
	/**
	 * Carries the same module ("payFee"), channel ("3") and code ("reminderPayFeeWay") as
	 * SELFPAY_PAY_FEE_WAY_HINT. The two stay separate constants, so == and equals between them are
	 * false even though every getter returns identical strings, and any search from a code string
	 * back to a constant would match both.
	 */
	KEY_MSG_SELFPAY_REE_WAY(PAY_FEE, CHANNEL_3, "reminderPayFeeWay"),
	/**
	 * 体检和自费缴费页圆心弹窗
	 */
	OLT_PAY_YIBAO_DIAOLOG(OLT, CHANNEL_3, "OLT_PAY_YIBAO_DIAOLOG"),
	/**
	 * 体检和自费缴费页圆心弹窗
	 */
	OLT_PAY_SELFFEE_DIAOLOG(OLT, CHANNEL_3, "OLT_PAY_SELFFEE_DIAOLOG"),
	/**
	 * 自费缴费页圆心弹窗
	 */
	REGISTER_PAY_YIBAO_DIAOLOG(REGISTER, CHANNEL_3, "REGISTER_PAY_YIBAO_DIAOLOG"),
	/**
	 * 挂号缴费页圆心弹窗
	 */
	REGISTER_PAY_SELEFEE_DIAOLOG(REGISTER, CHANNEL_3, "REGISTER_PAY_SELEFEE_DIAOLOG"),
	/**
	 *自费缴费页圆心弹窗
	 */
	SELEPAY_PAY_YIBAO_DIAOLOG(PAY_FEE, CHANNEL_3, "SELEPAY_PAY_YIBAO_DIAOLOG"),

	/**
	 * 暖心模块开关
	 */
	MAIN_CARING_SWITCH(OTHER, CHANNEL_4, "caringSwitch"),
	/**
	 * 账号服务－个人认证开关
	 */
	INDIVIDUAL_ACCOUNT_AUTH_SWITCH(OTHER, CHANNEL_4, "individualAccountAuthSwitch"),

	/** 预约挂号与北京医保平台间开关 */
	PRE_REGISTER_WITH_BJYB_SWITCH(OTHER,CHANNEL_4,"PreRegisterWithBjybSwitch"),
	/**
	 * 专家号排班 114号源
	 */
	REGISTER_DOC_RESNO_114(REGISTER,CHANNEL_3,"registerResNo114"),
	/**
	 * 运营系统中有关于 跳转到挂号列表的 跳转类型
	 */
	REGISTER_GOTO_RESNO_114(REGISTER,CHANNEL_3,"registerGotoResNo114"),

	/**
	 * 新冠疫情专项工作配置，添加就诊人是否需要人脸识别
	 */
	ADD_PAT_NEED_FACEVERIFY(PATIENT,CHANNEL_2,"addPatNeedFaceVerify"),

	/**
	 * Numeric channel "4" under OTHER. Like several entries here, its key repeats the constant's
	 * own name, but the two are independent: renaming the constant leaves getCode unchanged.
	 */
	WAIT_REG_TIAOZHUAN_TYPE(OTHER, CHANNEL_4,"WAIT_REG_TIAOZHUAN_TYPE"),

	/**
	 * 体检列表提示信息-疫情防控和体检防疫小贴士
	 */
	OLT_REG_LIST_TIP(OTHER,CHANNEL_3,"oltRegListTip"),

	/**
	 * 体检-体检防疫小贴士
	 */
	OLT_REG_LIST_ALERT(OTHER,CHANNEL_3,"oltRegListAlert"),

	/**
	 * The semicolon ends the constant list; what follows is per-constant state. Constants are
	 * created in declaration order, which also fixes ordinal() and the order of values(), so
	 * inserting an entry mid-list shifts the ordinals of every later constant.
	 */
	SELEPAY_PAY_SELEFEE_DIAOLOG(PAY_FEE, CHANNEL_3, "SELEPAY_PAY_SELEFEE_DIAOLOG");

	/**
	 * Channel code taken from ChannelCodes, "2", "3" or "4" for each constant shown. It is stored
	 * as a String rather than a number, so comparisons against it need string equality.
	 */
	private String channel;

	/**
	 * Argument order is module, channel, code, matching each constant's argument list. For
	 * example, USER_VOICE_PHONE_HINT(OTHER, CHANNEL_3, "voiceVerificationPhone") yields module
	 * "other", channel "3" and code "voiceVerificationPhone". As an enum constructor it is
	 * implicitly private and runs once per constant during class initialisation.
	 */
	DynamicConfigEnum(String module, String channel, String code) {
		// Values are stored without checks. Every constant above passes interface constants or
		// non-empty string literals, so no stored value is null in the shown list.
		this.module = module;
		this.channel = channel;
		this.code = code;
	}

	/**
	 * Declared after the constructor, which Java allows. With no initializer, nothing resets the
	 * value the constructor assigned, and instance initializers run before the constructor body
	 * whatever their textual position. Holds the configuration key exactly as written, mixing
	 * styles such as "reminderLogin", "patient_number" and "PRECAUTIONS_DESTROY_ACCOUNT".
	 */
	private String code;

	/**
	 * Module code from ModuleCodes, such as "patient", "other", "register", "payFee" or "udb".
	 * Like code and channel, it is assigned only in the constructor.
	 */
	private String module;

	/**
	 * Returns the channel code set at construction; with no setter, it is the same on every call
	 * for a given constant.
	 */
	public String getChannel() {
		return channel;
	}

	/**
	 * Returns the configuration key verbatim. Because "reminderPayFeeWay" appears on two
	 * constants, this value alone does not always identify a single constant.
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Returns the module code; together with getChannel and getCode it gives back the full triple
	 * the constant was declared with.
	 */
	public String getModule() {
		return module;
	}

}
