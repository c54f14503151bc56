/*
 * Keys for intent extras and bundles passed between screens, plus integer request codes for
 * screens launched for a result. Several names map to one string: HOS_DIST_ID, HOS_DIST_ID_2 and
 * HOS_DIST_ID_3 are all "hosDistId", so any of them reads or writes the same extra. A few values
 * also appear in PayArticleKeys. Keys match by exact string, so changing a value here separates it
 * from every duplicate name or class that still carries the old string.
 */
package com.wellebex.bridge.constants;

/**
 * <p>
 * IntentKeys
 *
 */
public class IntentKeys {

	/**
	 * 医院分际ID
	 */
	public static final String HOS_DIST_ID = "hosDistId";
	/**
	 * 是否从患者App跳入
	 */
	public static final String FROM_PAT_APP = "fromPatApp";
	/**
	 * 是否特殊科室 0-非特殊科室,1-特殊科室
	 */
	public static final String IS_SPECIAL_SECT = "isSpecialSect";
	/**
	 *  access_token 用户token标识
	 */
	public static final String TOKEN = "token";
	/**
	 * 医生姓名
	 */
	public static final String DOC_NAME = "docName";
	/**
	 * 手机号
	 */
	public static final String PHONE_NO = "phoneNo";
	/**
	 * 医院分际ID
	 */
	public static final String HOS_DIST_ID_2 = "hosDistId";
	/**
	 * 文章Id
	 */
	public static final String ARTICLE_ID = "articlelId";
	/**
	 * 文章 标题
	 */
	public static final String TITLE_NAME = "titleName";

	/**
	 * 文章url
	 */
	public static final String ARTICLE_URL = "articlelUrl";

	/**
	 * 是否从住院床头屏跳转
	 */
	public static final String FROM_OLT = "fromOlt";
	/**
	 * 文章详情 -- 文章内容
	 */
	public static final String ARTICLE_CONTENT_KEY = "articleContent";
	/**
	 * 接诊科室 -- 从订单的详情里面，从订单列表带过来
	 */
	public static final String ACCESS_DEPT = "accessDept";

	/**
	 * Same string as PayArticleKeys.ARTICLE_TITLE, so an extra written with one class's constant
	 * can be read with the other's.
	 */
	public static final String ARTICLE_TITLE = "articleTitle";
	/**
	 * 是否在医保页显示选中 -- 用于预约支付，区分是否选中 在线支付 还是 到院支付
	 */
	public static final String IS_YIBAO = "isYiBao";
	/**
	 * Same string as PayArticleKeys.ARTICLE_FRAGMENT, so both classes address one extra.
	 */
	public static final String ARTICLE_FRAGMENT = "articleFragment";
	/**
	 * 是否数据住院预约 0-是 1-否
	 */
	public static final String IS_INPATIENT = "isInpatientXH";
	/**
	 * This key and the ARTICLE_WEB_VIEW_CLIENT and ARTICLE_JS_INTERFACE keys below are spread
	 * among unrelated keys. Declaration order says nothing about grouping.
	 */
	public static final String ARTICLE_WEB_CHROME_CLIENT = "articleWebChromeClient";

	/**
	 * 患者医保状态
	 */
	public static final String PAT_SOCIAL_STATUS = "patSocialStatus";
	public static final String ARTICLE_WEB_VIEW_CLIENT = "articleWebViewClient";
	/**
	 * 科室id
	 */
	public static final String SECT_ID = "sectId";
	public static final String ARTICLE_JS_INTERFACE = "articleJavascriptInterface";
	/**
	 * 科室名称
	 */
	public static final String SECT_NAME = "sectName";
	/**
	 * 是否开通互联网诊疗
	 */
	public static final String INTERNET_TREAT_FLAG = "internetTreatFlag";
	/**
	 * 选中科室ID
	 */
	public static final String DEPT_ID = "deptId";
	/**
	 * Tab页key值
	 */
	public static final String TAB_KEY = "tabKey";
	/**
	 * 特病释义id(设置文章id)
	 */
	public static final String SUBJECT_ID = "subjectId";
	/**
	 * 手术 开始时间
	 */
	public static final String SURGERY_START_DATE = "surgeryStartDate";
	/**
	 * 诊间就诊的特病名称
	 */
	public static final String SUBJECT_NAME = "subjectName";
	/**
	 * 手术 结束时间
	 */
	public static final String SURGERY_END_DATE = "surgeryEndDate";
	/**
	 * 告知书未签署提示的信息
	 */
	public static final String UNVERIFY_MSG = "unVerifyMsg";
	/**
	 * 位置
	 */
	public static final String POSITION = "position";
	/**
	 * 选中的时段
	 */
	public static final String DP_ID = "dpId";
	/**
	 * 用于日历选择
	 * 单选日历 CLICK_TYPE 1-表示点击查看号源 2-其他点击
	 * 星期 表示
	 */
	public static final String CALENDAR_SINGLE = "calendarSingle";
	/**
	 * 取药方式
	 */
	public static final String TAKE_MODE = "takeMode";
	/**
	 * 配送区域限制
	 */
	public static final String LIMITED_AREA = "limitedArea";
	/**
	 * 配货地址
 	 */
	public static final String RECV_ADDR_PARCEL = "recvAddrParcel";

	/**
	 * 是否从js跳到的
	 */
	public static final String FROM_JS = "fromJs";

	/**
	 * "selectAddress" is a different key from IS_SELECT_ADDRESS's "isSelectAddress". The two do
	 * not read each other's extras.
	 */
	public static final String SELECT_ADDRESS = "selectAddress";
	/**
	 * 是否跳到选择地址
	 */
	public static final String IS_SELECT_ADDRESS = "isSelectAddress";
	/**
	 * COST_TOTAL and COST_YIBAO are two separate amount keys. COST_YIBAO is also distinct from
	 * IS_YIBAO ("isYiBao").
	 */
	public static final String COST_TOTAL = "costTotal";
	public static final String COST_YIBAO = "costYiBao";
	/**
	 * 缴费金额(元)
	 */
	public static final String PAY_FEE = "payFee";
	/**
	 * 支付跳转 待缴费 tab请求码
	 */
	public static final int ACTIVITY_REQUEST_3002 = 3002;

	/**
	 * 费用类型(1-预约挂号 2-就诊预约 5-缴费的停车缴费)
	 */
	public static final String FEE_TYPE = "feeType";
	/**
	 * 支付之后跳转列表页的请求码
	 */
	public static final int ACTIVITY_REQUEST_3003 = 3003;
	/**
	 * 预约停车倒计时
	 */
	public static final String COUNT_DOWN = "countDown";
	/**
	 * Each request code in 3002 to 3008 has its own value, so a result handler can tell which
	 * launch returned. A new code should not reuse any of them.
	 */
	public static final int ACTIVITY_REQUEST_3004 = 3004;
	public static final String BALANCE_QUERY = "balanceQuery";


	/**
	 * 充值类型 1实时到账 2延时到账
	 */
	public static final String RECHARGE_TYPE = "rechargeType";
	/**
	 * The request codes 3005 to 3008 are interleaved with string keys. The int constants are
	 * request codes and the String constants are extra keys.
	 */
	public static final int ACTIVITY_REQUEST_3005 = 3005;
	public static final String RECHARGE_MAX = "rechargeMax";
	public static final int ACTIVITY_REQUEST_3006 = 3006;
	public static final String RECHARGE_MIN = "rechargeMin";
	public static final int ACTIVITY_REQUEST_3007 = 3007;
	/**
	 * Same string as PayArticleKeys.CHARGE_ID, so both classes address one extra.
	 */
	public static final String CHARGE_ID = "chargeId";
	public static final int ACTIVITY_REQUEST_3008 = 3008;

	/**
	 * Several entries from here to HOS_DIST_ID_3 repeat values declared earlier: SECT_ID_2,
	 * DEPT_ID_2, SUBJECT_ID_2 and HOS_DIST_ID_3 equal SECT_ID, DEPT_ID, SUBJECT_ID and
	 * HOS_DIST_ID.
	 */
	public static final String BIZ_TYPE = "bizType";
	/**
	 * Holds "sectId", the same as SECT_ID, so either name reaches the same extra.
	 */
	public static final String SECT_ID_2 = "sectId";
	public static final String CLASS_TYPE = "classType";
	public static final String DEPT_ID_2 = "deptId";
	public static final String PAT_NAME = "patName";
	public static final String SUBJECT_ID_2 = "subjectId";
	/**
	 * Same string as PayArticleKeys.PAT_ID.
	 */
	public static final String PAT_ID = "patId";
	/**
	 * This is the third name for "hosDistId", after HOS_DIST_ID and HOS_DIST_ID_2.
	 */
	public static final String HOS_DIST_ID_3 = "hosDistId";

	/**
	 * 就诊人ID
	 */
	public static final String PATIENT_ACC_ID = "patientAccId";
	/**
	 * 1-普通预约 2-住院预约 3-手术预约
	 */
	public static final String REG_TYPE = "regType";
	public static final String ID_CARD_NO = "idCardNo";
	/**
	 * 预约的科室名称
	 */
	public static final String SUBJECT_NAME_2 = "subjectName";
	public static final String PAT_PHONE = "patPhone";
	/**
	 * 组合号类型   1-专科， 2-专病， 4-推荐项目
	 */
	public static final String INTE_MEDICAL_TYPE = "inteMedicalType";
	public static final String HEAD_PHOTO = "headPhoto";
	/**
	 *
	 * 是否间隔信息，false:其他IM聊天来的信息，再跳回消息首页不会跳小助手 true:跳回列表
	 */
	public static final String IS_INTERVAL_INFO = "isIntervalInfo";
	/**
	 * 用于 传递 ImUserInfo
	 */
	public static final String IM_USER_INFO = "imUserInfo";
	/**
	 *0-非特殊科室,1-特殊科室
	 */
	public static final String IS_SPECIAL_SECT_2 = "isSpecialSect";

	/**
	 * Holds "classType", the same as CLASS_TYPE declared above.
	 */
	public static final String CLASS_TYPE_2 = "classType";
	public static final String SECT_TYPE_XH = "sectTypeXh";
	public static final String REG_DATA = "regData";
	public static final String ACC_UNPAID_FEE_ID = "accUnpaidFeeId";
	public static final String PAT_INFO = "patInfo";
	/**
	 * 诊间列表 预约
	 */
	public static final String DOC_NAME_2 = "docName";
	public static final String PATIENT_DETAIL = "patientDetail";
	public static final String DEPT_NAME = "deptName";
	/**
	 * 显示弹出框的类型
	 */
	public static final String PAGE_TYPE = "pageType";
	/**
	 * 检验ID
	 */
	public static final String EXAM_ITEM_ID = "examItemId";
	/**
	 * 消息列表数据
	 */
	public static final String MSG_BUNDLE_DATA = "msgBundleData";
	/**
	 * 创建时间
	 */
	public static final String CREAT_DATE = "creatDate";
	/**
	 * 中文：病情摘要选择项 英文：case summary options
	 */
	public static final String OPTIONS = "options";
	/**
	 * 显示出来的时间
	 */
	public static final String DATE_SHOW = "dateShow";
	/**
	 * 患者资料补充
	 */
	public static final String PATIENT_INFO_ADD = "patientInfoAdd";
	/**
	 * 显示的另外一个时间
	 */
	public static final String DATE_SHOW_ANOTHER = "dateShowAnother";
	/**
	 * 检验 检查单Id
	 */
	public static final String DOCUMENT_ID = "documentId";
	/**
	 * 是否在修改地址 0-否 1-是
	 */
	public static final String IS_MODIFY_ADDRESS = "isModifyAddress";
	/**
	 * 订单详情 - 跳转到评价页面
	 */
	public static final String DOC_ID = "docId";

	/**
	 * Before adding a key after this one, check the existing values. A repeated string aliases an
	 * existing extra instead of creating a new one.
	 */
	public static final String SMS_CODE = "smsCode";
}
