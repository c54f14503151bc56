/*
 * Defines the integer request codes and string keys used to label a request and its result. Most
 * codes are a private block base plus a small offset. Apart from REQUEST_BASE_ZWB, each base is a
 * multiple of 256, so the high bits pick a module such as user, hospital or media, and the low
 * byte picks the call. A few codes sit outside that scheme: the small values 0 to 2, the values
 * 253 to 255, and the two search codes written as literals above 4095. Every member is a
 * compile-time constant, so its value is copied into each class that reads it.
 */
package com.wellebex.medclientengine.constants;

/**
 * Final, so it cannot be subclassed. Every member is static, so no state lives in instances.
 */
public final class RequestConstants {

	/**
	 * First of three string keys. Each is a constant expression, so the literal is inlined at
	 * compile time, and changing it means recompiling every class that uses it.
	 */
	public static final String KEY_REQUEST_TYPE = "request_type";

	/**
	 * Its literal differs from the other two keys, so the three never share an entry in any one
	 * key-value store.
	 */
	public static final String KEY_REQUEST_ENTITY = "request_entity";

	/**
	 * The literal is "result", without the "request_" prefix the other two keys carry, so
	 * searching for that prefix will not find it.
	 */
	public static final String KEY_REQUEST_RESULT = "result";

	/**
	 * Values 0, 1 and 2 form a small code set below every block base. The push codes below reuse 0
	 * and 1.
	 */
	public static final int REQUEST_NONE = 0;// 无意义的操作

	public static final int REQUEST_PAY_ORDER = 1;// 创建订单

	public static final int REQUEST_PAY_RESULT = 2;// 查询结果

	/**
	 * Equal to REQUEST_NONE (0), just as REQUEST_POST_PUSH_DATA equals REQUEST_PAY_ORDER (1). Java
	 * rejects two case labels with the same constant value in one switch, so a single switch
	 * cannot list a push code next to its pay-code twin.
	 */
	public static final int REQUEST_GET_PUSH_DATA = 0;// 获取推动消息

	public static final int REQUEST_POST_PUSH_DATA = 1;// 发送位置

	/**
	 * The three operation kinds, 253, 254 and 255, fill the top of the 0 to 255 range just below
	 * the first block base of 256. No base-plus-offset code can reach them.
	 */
	public static final int REQUEST_TYPE_DEL = 253;// 删除操作

	public static final int REQUEST_TYPE_POST = 254;// 提交数据操作

	public static final int REQUEST_TYPE_GET = 255;// 获取数据的操作

	/**
	 * Every offset in every block stays below 256, so blocks built on a multiple of 256 never
	 * overlap. For example, GENERAL spans at most 256 to 511 and USER starts at 512. An offset of
	 * 256 or more would spill into the next block.
	 */
	private static final int REQUEST_BASE_GENERAL = 256;// 通用的操作Base 256

	/**
	 * Offset 0, so the base value 256 is itself a live code.
	 */
	public static final int REQUEST_ANONYM_SIGNIN = REQUEST_BASE_GENERAL;// 匿名登录

	/**
	 * 256 + 4 = 260. Offsets 1 to 3 belong to the sign-in and sign-out codes declared further down
	 * among the user codes, and 5 to 7 follow here, so GENERAL uses offsets 0 to 7 with 8 the next
	 * free one.
	 */
	public static final int REQUEST_CHECK_UPGRADE = REQUEST_BASE_GENERAL + 4;// 检查

	public static final int REQUEST_FRIENDS_INVITATION = REQUEST_BASE_GENERAL + 5;// 好友邀请

	public static final int REQUEST_FRIENDS_INVITATION_NEW = REQUEST_BASE_GENERAL + 6;// 好友邀请2

	public static final int REQUEST_FRIENDS_INVITATION_NEW_TWO = REQUEST_BASE_GENERAL + 7;// 好友邀请3
	/**
	 * Hospital block: 768 up to 768 + 153 = 921, well under the next base of 1024.
	 */
	private static final int REQUEST_BASE_HOSPITAL = 768;

	/**
	 * Offset 0, so this code equals the base value 768.
	 */
	public static final int REQUEST_MODULES_LIST = REQUEST_BASE_HOSPITAL;

	public static final int REQUEST_HOSPITAL = REQUEST_BASE_HOSPITAL + 1;

	public static final int REQUEST_DEP_LIST = REQUEST_BASE_HOSPITAL + 2;

	/**
	 * Offsets 136 and 153 lie far past the other hospital codes, which use 0 to 32 with 13 and 26
	 * to 31 free. The results are 768 + 136 = 904 and 768 + 153 = 921.
	 */
	public static final int REQUEST_BIG_DEP_LIST = REQUEST_BASE_HOSPITAL + 136;// 各个医院的大科室列表

	public static final int REQUEST_SMALL_DEP_LIST = REQUEST_BASE_HOSPITAL + 153;// 各个医院的小科室列表

	public static final int REQUEST_DEP_DETAIL = REQUEST_BASE_HOSPITAL + 3;

	public static final int REQUEST_DR_LIST = REQUEST_BASE_HOSPITAL + 4;

	public static final int REQUEST_DR_DETAIL = REQUEST_BASE_HOSPITAL + 5;

	public static final int REQUEST_DEP_DR_LIST = REQUEST_BASE_HOSPITAL + 6;

	/**
	 * Offset 12 sits among lower offsets. Declaration order here does not follow numeric order, so
	 * every entry of the block has to be checked before picking a new offset.
	 */
	public static final int REQUEST_DEP_DR_ZJ_LIST = REQUEST_BASE_HOSPITAL + 12;// 获取某个科室挂的专家号

	public static final int REQUEST_DEP_SHCEDULE = REQUEST_BASE_HOSPITAL + 7;

	public static final int REQUEST_DR_SHCEDULE = REQUEST_BASE_HOSPITAL + 8;

	public static final int REQUEST_DR_SEARCH = REQUEST_BASE_HOSPITAL + 9;

	public static final int REQUEST_REG_TYPE = REQUEST_BASE_HOSPITAL + 10;

	public static final int REQUEST_DEP_DR_SCHEDULE_INDEX = REQUEST_BASE_HOSPITAL + 14;// 获取某医院的科室的医生列表的日期

	public static final int REQUEST_DEP_SCHEDULE_INDEX = REQUEST_BASE_HOSPITAL + 17;// 获取某个科室的号源的日期

	public static final int REQUEST_FEEDBACK = REQUEST_BASE_HOSPITAL + 11;

	public static final int REQUEST_CITY_LIST = REQUEST_BASE_HOSPITAL + 15;

	public static final int REQUEST_CITY_HOSPITAL = REQUEST_BASE_HOSPITAL + 16;

	public static final int REQUEST_HOSPITAL_DISTRICT = REQUEST_BASE_HOSPITAL + 18;

	public static final int REQUEST_HOSPITAL_SECTION_LIST = REQUEST_BASE_HOSPITAL + 19;

	public static final int REQUEST_HOSPITAL_DEPT_LIST = REQUEST_BASE_HOSPITAL + 20;

	public static final int REQUEST_HOSPITAL_EXPERT_LIST = REQUEST_BASE_HOSPITAL + 21;

	public static final int REQUEST_HOSPITAL_EXPERT_SCHEDULE = REQUEST_BASE_HOSPITAL + 22;

	public static final int REQUEST_HOSPITAL_SCHEDULE_INTERVALS = REQUEST_BASE_HOSPITAL + 23;

	public static final int REQUEST_HOSPITAL_EXPERT_DETAIL = REQUEST_BASE_HOSPITAL + 24;

	public static final int REQUEST_HOSPITAL_NO_SOURCE = REQUEST_BASE_HOSPITAL + 25;

	/**
	 * 768 + 32 = 800, the highest hospital code apart from the two far offsets above.
	 */
	public static final int REQUEST_HOSPITAL_DEPT_DETAIL = REQUEST_BASE_HOSPITAL + 32;

	/**
	 * Queue codes start at offset 1, so 3584 itself is not a code and the block runs 3585 to 3587.
	 * Numerically it sits between HOSPITALS (3328) and FEER (3840), though it is declared well
	 * before both.
	 */
	private static final int REQUEST_BASE_QUEUE = 3584;

	public static final int REQUEST_QUEUE_LIST = REQUEST_BASE_QUEUE + 1;

	public static final int REQUEST_ADD_ALERT = REQUEST_BASE_QUEUE + 2;

	public static final int REQUEST_DELETE_ALERT = REQUEST_BASE_QUEUE + 3;

	/**
	 * Avatar codes run 2049 to 2052. The base itself is not a code.
	 */
	private static final int REQUEST_BASE_AVATAR = 2048;

	public static final int REQUEST_PATIENT_AVATAR_UPLOAD = REQUEST_BASE_AVATAR + 1;// 上传患者头像

	public static final int REQUEST_PATIENT_AVATAR_DOWNLOAD = REQUEST_BASE_AVATAR + 2;// 下载患者头像

	public static final int REQUEST_DOCTOR_AVATAR_UPLOAD = REQUEST_BASE_AVATAR + 3;// 上传医生头像

	public static final int REQUEST_DOCTOR_AVATAR_DOWNLOAD = REQUEST_BASE_AVATAR + 4;// 下载医生头像

	/**
	 * A single code, 2816 + 1 = 2817.
	 */
	private static final int REQUEST_BASE_DOCTOR = 2816;

	public static final int REQUEST_DOCTOR_FIND_PASSWORD_VERIFYPHONE = REQUEST_BASE_DOCTOR + 1;

	/**
	 * Consultation codes run 2561 to 2565. The base 2560 is lower than the doctor base 2816,
	 * though it is declared after it.
	 */
	private static final int REQUEST_BASE_CONSULTATION = 2560;

	public static final int REQUEST_CONSULTATION_LIST = REQUEST_BASE_CONSULTATION + 1;

	public static final int REQUEST_CONSULTATION_DETAIL = REQUEST_BASE_CONSULTATION + 2;

	public static final int REQUEST_CONSULTATION_POST = REQUEST_BASE_CONSULTATION + 3;

	public static final int REQUEST_CONSULTATION_QUERY_MY_ROOM = REQUEST_BASE_CONSULTATION + 4;

	public static final int REQUEST_CONSULTATION_MYLIST = REQUEST_BASE_CONSULTATION + 5;

	/**
	 * Diagnosis block at 1536. Its offsets split into 0 to 7 and 17 to 24, and the second run is
	 * declared after the report block, so the highest code is 1536 + 24 = 1560.
	 */
	private static final int REQUEST_BASE_DIAG = 1536;

	// 左手症状模块---start
	public static final int REQUEST_DIAG_SYMPTOM_LIST = (REQUEST_BASE_DIAG + 0);

	public static final int REQUEST_DIAG_SYMPTOM_QUESTION = (REQUEST_BASE_DIAG + 1);

	public static final int REQUEST_DIAG_SYMPTOM_ANSWER = (REQUEST_BASE_DIAG + 2);

	public static final int REQUEST_DIAG_SYMPTOM_SELECTED = (REQUEST_BASE_DIAG + 3);

	public static final int REQUEST_DIAG_SYMPTOM_DELETE = (REQUEST_BASE_DIAG + 4);

	/**
	 * Offset 7 is declared before 5 and 6. Line order and numeric order differ here too.
	 */
	public static final int REQUEST_DIAG_SYMPTOM_ALL_DELETE = (REQUEST_BASE_DIAG + 7);

	public static final int REQUEST_DIAG_SICKNESS_LIST = (REQUEST_BASE_DIAG + 5);

	/**
	 * 1536 + 6 = 1542. Together with 1543 above, the first diagnosis run covers 1536 to 1543.
	 */
	public static final int REQUEST_DIAG_SICKNESS_DETAIL = (REQUEST_BASE_DIAG + 6);

	// 左手症状模块---end

	private static final int REQUEST_BASE_KB = 1280;

	/**
	 * KB codes use offsets 0 to 5, giving 1280 to 1285.
	 */
	public static final int REQUEST_KB_LIST = REQUEST_BASE_KB + 0;

	public static final int REQUEST_KB_BOARD_LIST = REQUEST_BASE_KB + 1;

	public static final int REQUEST_KB_ARTICLE_LIST = REQUEST_BASE_KB + 2;

	public static final int REQUEST_KB_ARTICLE_PAGE_LIST = REQUEST_BASE_KB + 3;

	public static final int REQUEST_KB_ARTICLE_PAGE_SORT_LIST = REQUEST_BASE_KB + 4;

	public static final int REQUEST_KB_ARTICLE_DETAIL = REQUEST_BASE_KB + 5;

	/**
	 * Report block at 1792. The base is declared after KB and DIAG but before the later DIAG run
	 * that continues below it.
	 */
	private static final int REQUEST_BASE_REPORT = 1792;

	public static final int REQUEST_ASSAYSHEET = REQUEST_BASE_REPORT + 0;

	public static final int REQUEST_IMAGEREPORT = REQUEST_BASE_REPORT + 1;

	public static final int REQUEST_HISTTORY_REPORT_LIST = REQUEST_BASE_REPORT + 2;

	public static final int REQUEST_HISTTORY_REPORT = REQUEST_BASE_REPORT + 3;

	public static final int REQUEST_REPORT_SH_LIST = REQUEST_BASE_REPORT + 4;

	/**
	 * 1792 + 5 = 1797, the top of the report block.
	 */
	public static final int REQUEST_REPORT_SH_LIST_LAIZHOU = REQUEST_BASE_REPORT + 5;

	// 诊前症状解释的四个接口 start
	// 部位一级层级
	public static final int REQUEST_BODYPART_LEVEL1 = REQUEST_BASE_DIAG + 17;
	// 部位二级层级
	public static final int REQUEST_BODYPART_LEVEL2 = REQUEST_BASE_DIAG + 18;
	// 症状一级层级
	public static final int REQUEST_SYMPTOM_LEVEL1 = REQUEST_BASE_DIAG + 19;
	// 症状二级层级
	public static final int REQUEST_SYMPTOM_LEVEL2 = REQUEST_BASE_DIAG + 20;
	// 所有部位清单
	public static final int REQUEST_BODYPART_BACKUP = REQUEST_BASE_DIAG + 21;
	// end

	// 保存症状描述信息
	public static final int REQUEST_PATIENT_DESC = REQUEST_BASE_DIAG + 22;

	/**
	 * Offsets 22, 23 and 24 give 1558, 1559 and 1560, just after the saved-description code at
	 * 1558.
	 */
	public static final int REQUEST_PATIENT_DESC_UPDATE = REQUEST_BASE_DIAG + 23;

	public static final int REQUEST_PATIENT_DESC_QUERY = REQUEST_BASE_DIAG + 24;

	/**
	 * The MY block uses offsets 0 to 19, giving 1024 to 1043, each once. They are declared out of
	 * order: 9 to 16 appear before 5 to 8.
	 */
	private static final int REQUEST_BASE_MY = 1024;

	/**
	 * Offset 0, so the base value 1024 is itself a code.
	 */
	public static final int REQUEST_MY_REG = REQUEST_BASE_MY + 0;

	// 我的预约挂号列表
	public static final int REQUEST_MY_REG_LIST = REQUEST_BASE_MY + 1;

	// 我的预约挂号详情
	public static final int REQUEST_MY_REG_DETAIL = REQUEST_BASE_MY + 2;

	// 取消预约挂号码
	public static final int REQUEST_MY_REG_CODE = REQUEST_BASE_MY + 3;

	// 取消预约挂号码
	public static final int REQUEST_MY_REG_DEL = REQUEST_BASE_MY + 4;

	// 获取我的医生列表
	public static final int REQUEST_MY_DR_STORES_LIST = REQUEST_BASE_MY + 9;

	// 获取我的医生状态
	public static final int REQUEST_MY_DR_STORES_STATUS = REQUEST_BASE_MY + 10;

	// 添加我的医生
	public static final int REQUEST_MY_DR_STORES_ADD = REQUEST_BASE_MY + 11;

	// 移除我的医生
	public static final int REQUEST_MY_DR_STORES_DEL = REQUEST_BASE_MY + 12;

	// 获取我的庄研列表
	public static final int REQUEST_MY_KB_STORES_LIST = REQUEST_BASE_MY + 13;

	// 获取我的庄研状态
	public static final int REQUEST_MY_KB_STORES_STATUS = REQUEST_BASE_MY + 14;

	// 添加我的庄研
	public static final int REQUEST_MY_KB_STORES_ADD = REQUEST_BASE_MY + 15;

	// 移除我的庄研
	public static final int REQUEST_MY_KB_STORES_DEL = REQUEST_BASE_MY + 16;

	// 患者信息列表
	public static final int REQUEST_MY_PATIENT_LIST = REQUEST_BASE_MY + 5;

	// 获取患者信息
	public static final int REQUEST_MY_PATIENT_DETAIL = REQUEST_BASE_MY + 6;

	// 获取患者信息孕期信息
	public static final int REQUEST_MY_PREGNANCY_GET = REQUEST_BASE_MY + 7;

	// 修改患者信息孕期信息
	public static final int REQUEST_MY_PREGNANCY_POST = REQUEST_BASE_MY + 8;

	// 添加患者信息
	public static final int REQUEST_MY_PATIENT_ADD = REQUEST_BASE_MY + 17;

	// 修改患者信息
	public static final int REQUEST_MY_PATIENT_UPDATE = REQUEST_BASE_MY + 18;

	// 预约挂号支付
	public static final int REQUEST_MY_REG_PAY = REQUEST_BASE_MY + 19;

	/**
	 * User block at 512. Each offset in it, up to 130, is used once. The offsets skip 10 to 15, 26
	 * to 31, 42 to 47 and so on, so each one written in hexadecimal has only the digits 0 to 9.
	 * For example, 25 is 0x19 and the next used offset, 32, is 0x20.
	 */
	private static final int REQUEST_BASE_USER = 512;

	/**
	 * Offset 0, so the code is 512 itself.
	 */
	public static final int REQUEST_USER_PATIENT_VERIFY_SUPPORT = REQUEST_BASE_USER + 0;// 登录时候查询是否支持校验

	public static final int REQUEST_USER_PATIENT_VERIFY_GET_CODE = REQUEST_BASE_USER + 1;// 登录时候获取校验码

	public static final int REQUEST_USER_PATIENT_VERIFY_CHECK_CODE = REQUEST_BASE_USER + 2;// 登录时候检验校验码

	public static final int REQUEST_USER_SIGNUP = REQUEST_BASE_USER + 3;// 注册

	public static final int REQUEST_USER_PATIENT_DETAIL = REQUEST_BASE_USER + 4;// 用户详情

	public static final int REQUEST_USER_PATIENT_MODIFY = REQUEST_BASE_USER + 5;// 用户修改

	public static final int REQUEST_USER_PATIENT_PASSWORD = REQUEST_BASE_USER + 6;// 更改用户密码

	public static final int REQUEST_USER_VERIFY_GET_PASSWORD = REQUEST_BASE_USER + 7;// 重置密码获取密码

	public static final int REQUEST_USER_PATIENT_VERIFY_CHANGE_PASSWORD = REQUEST_BASE_USER + 8;// 通过忘记密码修改密码

	public static final int REQUEST_USER_DOCTOR_DETAIL = REQUEST_BASE_USER + 9;// 医生详情

	/**
	 * After offset 9 the numbering jumps to 16, leaving 10 to 15 empty. This code is 512 + 16 =
	 * 528.
	 */
	public static final int REQUEST_USER_DOCTOR_MODIFY = REQUEST_BASE_USER + 16;// 医生修改

	public static final int REQUEST_USER_DOCTOR_PASSWORD = REQUEST_BASE_USER + 17;// 更改医生密码

	public static final int REQUEST_USER_DOCTOR_VERIFY_SUPPORT = REQUEST_BASE_USER + 18;// 医生通过忘记密码修改密码-查询是否支持

	public static final int REQUEST_USER_DOCTOR_VERIFY_GET_CODE = REQUEST_BASE_USER + 19;// 医生通过忘记密码修改密码-获取验证码

	public static final int REQUEST_USER_DOCTOR_VERIFY_CHECK_CODE = REQUEST_BASE_USER + 20;// 医生通过忘记密码修改密码-检验验证码

	public static final int REQUEST_USER_DOCTOR_VERIFY_CHANGE_PASSWORD = REQUEST_BASE_USER + 21;// 医生通过忘记密码修改密码-修改密码

	/**
	 * Offsets 22 to 25 give 534 to 537. The next user code after them is 544.
	 */
	public static final int REQUEST_PATIENT_ADD_NEW = REQUEST_BASE_USER + 22;

	public static final int REQUEST_PATIENT_MODIFY_NEW = REQUEST_BASE_USER + 23;

	public static final int REQUEST_PATIENT_LIST_NEW = REQUEST_BASE_USER + 24;

	public static final int REQUEST_PATIENT_DETAIL_NEW = REQUEST_BASE_USER + 25;

	/**
	 * The jump from 25 to 32 repeats the gap pattern, and 512 + 32 = 544.
	 */
	public static final int REQUEST_PATIENT_DEFAULT = REQUEST_BASE_USER + 32;

	public static final int REQUEST_PATIENT_SET_DEFAULT_CARD = REQUEST_BASE_USER + 33;

	public static final int REQUEST_PATIENT_GET_CARDS = REQUEST_BASE_USER + 34;

	public static final int REQUEST_PATIENT_ADD_CARD = REQUEST_BASE_USER + 35;

	public static final int REQUEST_PATIENT_GET_CODE = REQUEST_BASE_USER + 36;

	public static final int REQUEST_PATIENT_AUTHENTICATE = REQUEST_BASE_USER + 37;

	public static final int REQUEST_PATIENT_GET_PATIENT_CARDS = REQUEST_BASE_USER + 38;

	public static final int REQUEST_PATIENT_PATIENT_CARD_DELETE = REQUEST_BASE_USER + 39;

	public static final int REQUEST_PATIENT_DELETE_NEW = REQUEST_BASE_USER + 40;

	/**
	 * 512 + 130 = 642, the highest code in the user block.
	 */
	public static final int REQUEST_PATIENT_GET_HOS_CARDS = REQUEST_BASE_USER + 130;

	/**
	 * These three use the GENERAL base rather than USER, giving 257, 258 and 259, although they
	 * sit among the user codes.
	 */
	public static final int REQUEST_USER_SIGNIN = REQUEST_BASE_GENERAL + 1;// 通过用户名登录

	public static final int REQUEST_USER_QQ_SIGNIN = REQUEST_BASE_GENERAL + 2;// 通过QQ登录

	public static final int REQUEST_USER_SIGNOUT = REQUEST_BASE_GENERAL + 3;// 登出

	/**
	 * Offset 66 is declared before 64 and 65. Offsets 64 to 73 give 576 to 585.
	 */
	public static final int REQUEST_USER_MODIFYPWD = REQUEST_BASE_USER + 66;// 修改密码

	public static final int REQUEST_USER_GETUSERINFO = REQUEST_BASE_USER + 64;// 获取用户信息

	public static final int REQUEST_USER_UPDATEUSERINFO = REQUEST_BASE_USER + 65;// 修改用户信息

	public static final int REQUEST_USER_LISTPATINT = REQUEST_BASE_USER + 67;// 查询患者所有就诊人

	public static final int REQUEST_USER_ADDPATINT = REQUEST_BASE_USER + 68;// 添加就诊人

	public static final int REQUEST_USER_GETPATINT = REQUEST_BASE_USER + 69;// 获取就诊人信息

	public static final int REQUEST_USER_DELETEPATINT = REQUEST_BASE_USER + 70;// 删除就诊人信息

	public static final int REQUEST_USER_LISTPATINTCARDS = REQUEST_BASE_USER + 71;// 获取就诊人就诊卡列表

	public static final int REQUEST_USER_SENDCARDVCODE = REQUEST_BASE_USER + 72;// 获取就诊卡认证验证码

	public static final int REQUEST_USER_CHECKCARDVCODE = REQUEST_BASE_USER + 73;// 检查就诊卡认证验证码

	public static final int REQUEST_USER_ADDPATINTCARD = REQUEST_BASE_USER + 80;// 添加就诊卡

	public static final int REQUEST_USER_MYMESSAGELIST = REQUEST_BASE_USER + 112;// 我的消息列表

	public static final int REQUEST_USER_PUSHSUCCESS = REQUEST_BASE_USER + 113;// 推送消息回编

	/**
	 * The two variants are separate codes: 512 + 98 = 610 and 512 + 101 = 613.
	 */
	public static final int REQUEST_HOS_DISTDEPTINFO = REQUEST_BASE_USER + 98;// 得到某医院某区域的号源

	public static final int REQUEST_HOS_DISTDEPTINFO2 = REQUEST_BASE_USER + 101;// 得到某医院某区域的号源2

	public static final int REQUEST_HOS_FLOORHOTAREAS = REQUEST_BASE_USER + 99;// 楼层热门科室

	public static final int REQUEST_HOS_GETKEY = REQUEST_BASE_USER + 117;// 联系客服接口

	public static final int REQUEST_HOS_LISTHOSDISTS = REQUEST_BASE_USER + 97;// 得到某医院区域

	public static final int REQUEST_REG_LISTSEARCH = REQUEST_BASE_USER + 100;// 搜索

	public static final int REQUEST_REG_DOCTORGRIDVIEW = REQUEST_BASE_USER + 102;// 得到所有号源

	public static final int REQUEST_REG_LISTSCHS = REQUEST_BASE_USER + 103;// 得到某医院医生的排班

	public static final int REQUEST_REG_GETORDER = REQUEST_BASE_USER + 104;// 预定

	public static final int REQUEST_REG_SIGN = REQUEST_BASE_USER + 105;// 签到

	public static final int REQUEST_REG_LISTREG = REQUEST_BASE_USER + 81;// 获得已预定

	public static final int REQUEST_REG_CANCELLISTREG = REQUEST_BASE_USER + 82;// 获得已取消

	public static final int REQUEST_REG_REGDETAIL = REQUEST_BASE_USER + 83;

	/**
	 * 512 + 114 = 626, between the message codes at 624 and 625 and the cancel code at 627.
	 */
	public static final int REQUEST_REG_LISTSECT = REQUEST_BASE_USER + 114;// URL_REG_LISTSECT

	public static final int REQUEST_REG_CANCELREG = REQUEST_BASE_USER + 115;// 取消预订

	public static final int REQUEST_REG_SUREREG = REQUEST_BASE_USER + 116;// 确认预定

	public static final int REQUEST_REG_UPDATE = REQUEST_BASE_USER + 118;// 修改

	public static final int REQUEST_COMMONQUESTION_SERVICE = REQUEST_BASE_USER + 120;// 常用问答

	public static final int REQUEST_REG_WEIXINSIGN = REQUEST_BASE_USER + 121;

	public static final int REQUEST_USER_LISTSECTS = REQUEST_BASE_USER + 87;// 获取科室

	public static final int REQUEST_USER_STOREDOCTOR = REQUEST_BASE_USER + 86;// 收藏和取消收藏

	public static final int REQUEST_USER_DOCTORDETAIL = REQUEST_BASE_USER + 85;// 医生预约注册

	public static final int REQUEST_USER_LISTDOCTORS = REQUEST_BASE_USER + 84;// 医生预约挂号列表

	public static final int REQUEST_USER_GETHOS = REQUEST_BASE_USER + 88;// 普通搜索，没有列表就显示获取医院列表信息，或者有列表加载列表信息

	public static final int REQUEST_USER_LISTSECTSDOCTORS = REQUEST_BASE_USER + 89;// 搜索

	public static final int REQUEST_USER_UPDATEPHONE = REQUEST_BASE_USER + 128;// 更改手机号码

	public static final int REQUEST_USER_GETIDENCODE = REQUEST_BASE_USER + 129;// 得到身份证验证码

	/**
	 * 57 is declared before 56. The forgot-password and question codes 54 to 57 give 566 to 569.
	 */
	public static final int REQUEST_USER_CHECKRANDOMPWDQUE = REQUEST_BASE_USER + 57;// 密码问题验证

	public static final int REQUEST_USER_GETRANDOMPWDQUE = REQUEST_BASE_USER + 56;// 获取密码问题

	public static final int REQUEST_USER_FORGETPWDSENDCODE = REQUEST_BASE_USER + 54;// 发送重置密码短信

	public static final int REQUEST_USER_FORGETPWDCHECKCODE = REQUEST_BASE_USER + 55;// 验证重置密码

	public static final int REQUEST_USER_SECTDETAIL = REQUEST_BASE_USER + 96;// 该医院科室详情

	public static final int REQUEST_USER_GETRECOMMENDDATA = REQUEST_BASE_USER + 119;// 推荐医院获取(填鸭)

	/**
	 * The LOGING codes take offsets 41 and 48 to 53 (553 and 560 to 565), right before the
	 * forgot-password codes at 54 to 57.
	 */
	public static final int REQUEST_LOGING_GETVCODE = REQUEST_BASE_USER + 48;// 获取验证码

	public static final int REQUEST_LOGING_SIGNUP = REQUEST_BASE_USER + 49;// 注册

	public static final int REQUEST_LOGING_MODIFYPWD = REQUEST_BASE_USER + 50;// 修改密码

	public static final int REQUEST_LOGING_CHECKVCODE = REQUEST_BASE_USER + 41;// 验证验证码

	public static final int REQUEST_LOGING_SUBMITLISTPWDQUES = REQUEST_BASE_USER + 52;// 提交修改

	public static final int REQUEST_LOGING_LISTPWDQUES = REQUEST_BASE_USER + 51;// 密码问题列表

	public static final int REQUEST_LOGING_MYLISTPWDQUES = REQUEST_BASE_USER + 53;// 我的密码

	/**
	 * Contact codes start at offset 1, giving 2305 to 2309.
	 */
	private static final int REQUEST_BASE_HOSPITALCONTACT = 2304;

	public static final int REQUEST_HCONTACT_DIVISION_LIST = REQUEST_BASE_HOSPITALCONTACT + 1;

	public static final int REQUEST_HCONTACT_STAFF_LIST = REQUEST_BASE_HOSPITALCONTACT + 2;

	public static final int REQUEST_HCONTACT_STAFF_DETAIL = REQUEST_BASE_HOSPITALCONTACT + 3;

	public static final int REQUEST_HCONTACT_SEARCH_IN_HOSPITAL = REQUEST_BASE_HOSPITALCONTACT + 4;

	public static final int REQUEST_HCONTACT_SEARCH_IN_DIVISION = REQUEST_BASE_HOSPITALCONTACT + 5;

	/**
	 * Media block at 3072, with offsets from 1 to 57, giving 3073 to 3129. Like the user block it
	 * skips 10 to 15, 26 to 31 and 42 to 47, and it also leaves 18 and 20 free.
	 */
	private static final int REQUEST_BASE_MEDIA = 3072;

	public static final int REQUEST_MEDIA_ARTICLE_DETAIL = REQUEST_BASE_MEDIA + 1;

	public static final int REQUEST_MEDIA_HOSPITALNEWS_LIST = REQUEST_BASE_MEDIA + 2;

	public static final int REQUEST_MEDIA_POSTPARTUM_RECOVERY_LIST = REQUEST_BASE_MEDIA + 3;

	public static final int REQUEST_MEDIA_MILK_REPLACER_LIST = REQUEST_BASE_MEDIA + 4;

	public static final int REQUEST_MEDIA_NUTRITIOUS_RECIPE_LIST = REQUEST_BASE_MEDIA + 5;

	public static final int REQUEST_MEDIA_CANCER_SCREENING_LIST = REQUEST_BASE_MEDIA + 6;

	public static final int REQUEST_MEDIA_SPECIAL_DOCTOR_LIST = REQUEST_BASE_MEDIA + 7;

	public static final int REQUEST_MEDIA_OBSTETRICS_EDUCATION_LIST = REQUEST_BASE_MEDIA + 8;

	public static final int REQUEST_MEDIA_BANNER_LIST = REQUEST_BASE_MEDIA + 9;

	/**
	 * The jump from 9 to 16 gives 3072 + 16 = 3088.
	 */
	public static final int REQUEST_MEDIA_TJ_LIST = REQUEST_BASE_MEDIA + 16;

	public static final int REQUEST_MEDIA_DIABETES_LIST = REQUEST_BASE_MEDIA + 17;

	/**
	 * Offset 19 leaves 18 free, and the next code takes 21, leaving 20 free.
	 */
	public static final int REQUEST_MEDIA_PROJECT = REQUEST_BASE_MEDIA + 19;
	public static final int REQUEST_MEDIA_SERVICE = REQUEST_BASE_MEDIA + 21;
	public static final int REQUEST_MEDIA_GUIDE = REQUEST_BASE_MEDIA + 22;
	/**
	 * The numbered KNOW codes rise with declaration order from offset 23 to 57, skipping 26 to 31
	 * and 42 to 47. For example, KNOW_three is 3097 and KNOW_four is 3104.
	 */
	public static final int REQUEST_MEDIA_KNOW_one = REQUEST_BASE_MEDIA + 23;
	public static final int REQUEST_MEDIA_KNOW_two = REQUEST_BASE_MEDIA + 24;
	public static final int REQUEST_MEDIA_KNOW_three = REQUEST_BASE_MEDIA + 25;
	public static final int REQUEST_MEDIA_KNOW_four = REQUEST_BASE_MEDIA + 32;
	public static final int REQUEST_MEDIA_KNOW_five = REQUEST_BASE_MEDIA + 33;
	public static final int REQUEST_MEDIA_KNOW_six = REQUEST_BASE_MEDIA + 34;
	public static final int REQUEST_MEDIA_KNOW_seven = REQUEST_BASE_MEDIA + 35;
	public static final int REQUEST_MEDIA_KNOW_eight = REQUEST_BASE_MEDIA + 36;
	public static final int REQUEST_MEDIA_KNOW_nine = REQUEST_BASE_MEDIA + 37;
	public static final int REQUEST_MEDIA_KNOW_ten = REQUEST_BASE_MEDIA + 38;
	public static final int REQUEST_MEDIA_KNOW_eleven = REQUEST_BASE_MEDIA + 39;
	public static final int REQUEST_MEDIA_KNOW_twelve = REQUEST_BASE_MEDIA + 40;
	public static final int REQUEST_MEDIA_KNOW_thirteen = REQUEST_BASE_MEDIA + 41;
	/**
	 * The jump from 41 to 48 gives 3120.
	 */
	public static final int REQUEST_MEDIA_KNOW_fourteen = REQUEST_BASE_MEDIA + 48;
	public static final int REQUEST_MEDIA_KNOW_fifteen = REQUEST_BASE_MEDIA + 49;
	public static final int REQUEST_MEDIA_KNOW_sixteen = REQUEST_BASE_MEDIA + 50;
	public static final int REQUEST_MEDIA_KNOW_seventeen = REQUEST_BASE_MEDIA + 51;
	public static final int REQUEST_MEDIA_KNOW_eighteen = REQUEST_BASE_MEDIA + 52;
	public static final int REQUEST_MEDIA_KNOW_nineteen = REQUEST_BASE_MEDIA + 53;
	public static final int REQUEST_MEDIA_KNOW_twenty = REQUEST_BASE_MEDIA + 54;
	public static final int REQUEST_MEDIA_KNOW_twenty_one = REQUEST_BASE_MEDIA + 55;
	public static final int REQUEST_MEDIA_KNOW_twenty_two = REQUEST_BASE_MEDIA + 56;
	/**
	 * 3072 + 57 = 3129, the highest media code.
	 */
	public static final int REQUEST_MEDIA_KNOW_twenty_three = REQUEST_BASE_MEDIA + 57;


	// -------------医院的接口---------------
	private static final int REQUEST_BASE_PUSH = 0;
	/**
	 * Hospitals codes use offsets 0 to 2, giving 3328 to 3330.
	 */
	private static final int REQUEST_BASE_HOSPITALS = 3328;
	/**
	 * Not a multiple of 256: 3845 = 3840 + 5, so this base lies inside the FEER block. The ZWB
	 * codes, 3846 to 3849, start right after FEER's highest code, so a FEER offset of 6 to 9 would
	 * land on one of them.
	 */
	private static final int REQUEST_BASE_ZWB = 3845;

	/**
	 * Offset 0, so the base value 3328 is itself this code.
	 */
	public static final int REQUEST_HOSPITALS_LIST = REQUEST_BASE_HOSPITALS + 0;
	public static final int REQUEST_HOSPITALS_DETAIL = REQUEST_BASE_HOSPITALS + 1;
	public static final int REQUEST_HOSPITALS_FLOOR = REQUEST_BASE_HOSPITALS + 2;

	/**
	 * These are plain literals with no base. 4865 and 4866 lie above 4095, the top of the highest
	 * block (3840 to 4095), so they cannot meet any base-plus-offset code.
	 */
	public static final int REQUEST_ALL_SEARCH = 4865;
	public static final int REQUEST_ALL_SEARCH_NEW = 4866;

	// 平台过来的------------------------------------------------------------------------
	private static final int REQUEST_BASE_FEER = 3840;
	/**
	 * FEER offsets are declared in the order 1, 3, 2, 4, 5 and yield 3841 to 3845.
	 */
	public static final int REQUEST_BASE_DOOR_RELA_FEER = REQUEST_BASE_FEER + 1;// 加解密
	public static final int REQUEST_BASE_DOOR_FEER = REQUEST_BASE_FEER + 3;// 门诊预缴金
	public static final int REQUEST_BASE_HOSPITAL_RELA_FEER = REQUEST_BASE_FEER + 2;// 解密
	public static final int REQUEST_BASE_HOSPITAL_FEER = REQUEST_BASE_FEER + 4;// 住院预交金
	/**
	 * 3840 + 5 = 3845, the same value as REQUEST_BASE_ZWB. That name is a private base, not a
	 * public code, so no two public codes share a value here.
	 */
	public static final int REQUEST_BASE_DOOR_FEE_LIST = REQUEST_BASE_FEER + 5; // 功能菜单接口
	// -----------------------------------------------------------------------------------

	// ------------------------------------是否是健康管家------------------------------------
	/*
	 * 健康管家已患者列表
	 */
	public static final int REQUEST_HEALTHDOCTOR_PATIENTLIST = REQUEST_BASE_ZWB + 1;
	/*
	 * 添加患者
	 */
	public static final int REQUEST_HEALTHDOCTOR_ADDPATIENT = REQUEST_BASE_ZWB + 2;
	/*
	 * 已分配批量获取个人信息
	 */
	public static final int REQUEST_HEALTHDOCTOR_PATIENTLIST_p = REQUEST_BASE_ZWB + 3;
	/*
	 * 已分配获取个人信息
	 */
	public static final int REQUEST_HEALTHDOCTOR_PATIENTDETAILSHOW = REQUEST_BASE_ZWB + 4;

	// ---------------------------------------------------------------------------------
}
