package com.wellebex.bridge.constants;

/**
 * Fields are public static but not final, so any code can reassign them. They are not compile-time
 * constants, so they cannot serve as switch case labels.
 */
public class DictCodes {

    /**
     * Codes are matched as text, so leading zeros count: "001" and "1" are different codes.
     */
    public static String CODE_120 = "120"; // 广播cmd
    public static String CODE_121 = "121"; // 消息类型
    public static String CODE_122 = "122"; // 消息主题
    public static String CODE_130 = "130"; // 预约类型
    public static String CODE_131 = "131"; // 轮询回调接口名
    public static String CODE_132 = "132"; // 预约来源
    public static String CODE_133 = "133"; // 信息来源
    public static String CODE_134 = "134"; // 注册来源
    public static String CODE_135 = "135"; // 选择病房经停
    public static String CODE_136 = "136"; // 选择病房开始
    public static String CODE_141 = "141"; // 推送类型
    public static String CODE_150 = "150"; // 免费就医
    //基础信息
    public static String CODE_160 = "160"; // 性别
    //门诊新排班信息配置
    public static String CODE_201 = "201"; // 中西药标识
    public static String CODE_202 = "202"; // 号源流类型
    //住院预约中上次选择的预约科室型
    public static String CODE_210 = "210"; // 预约科室类型
    //预约方式
    public static String CODE_220 = "220"; // 预约方式
    //预约时间
    public static String CODE_230 = "230"; // 预约时间
    //此类型用于手术预约，术前检查类型配置
    public static String CODE_240 = "240"; // 术前预约类型配置
    //婚姻情况
    public static String CODE_250 = "250"; // 婚姻情况
    //卡类型状态
    public static String CODE_300 = "300"; // 卡类型状态
    //证件类型
    public static String CODE_301 = "301"; // 证件类型
    //医保状态
    public static String CODE_310 = "310"; // 医保状态
    //换证原因
    public static String CODE_320 = "320"; // 换证原因
    //医保等级
    public static String CODE_330 = "330"; // 医保等级
    //医保类型
    public static String CODE_340 = "340"; // 医保类型
    //设备号类型 000
    public static String CODE_000 = "000"; // 设备号类型
    //订单服务名称
    public static String CODE_350 = "350"; // 订单服务名称

    //广播消息类型，参数消息类型存储消息ID其他类型存消息内容
    public static String CODE_001 = "001"; // 广播消息类型
    //广播消息有响应类型
    public static String CODE_351 = "351"; // 消息类型
    //用户信息状态
    public static String CODE_002 = "002"; // 用户信息状态
    //操作状态
    public static String CODE_352 = "352"; // 操作状态
    //消息类型
    public static String CODE_003 = "003"; // 消息类型
    //操作类型
    public static String CODE_353 = "353"; // 操作类型
    //业务类型
    public static String CODE_004 = "004"; // 业务类型
    //业务子类型
    public static String CODE_354 = "354"; // 业务子类型
    //失败理由
    public static String CODE_005 = "005"; // 失败理由
    //分配重点挂号费支持
    public static String CODE_355 = "355"; // 分配重点挂号费支持
    //工具配置
    public static String CODE_008 = "008"; // 工具配置
    //排队菜单标识
    public static String CODE_380 = "380"; // 排队菜单标识
    //消息通知操作类型
    public static String CODE_064 = "064"; // 消息通知操作类型
    // 激活标示FOR认证
    public static String CODE_381 = "381"; // 激活标示FOR认证
    //激活就医卡 重新绑卡 标示 FOR认证
    public static String CODE_082 = "082"; // 激活就医卡 重新绑卡 标示 FOR认证
    //文件类型
    public static String CODE_382 = "382"; // 文件类型
    public static String CODE_083 = "083";
    //手术类型
    public static String CODE_410 = "410"; // 手术类型
    //手术性质
    public static String CODE_100 = "100"; // 手术性质
    //术者要求
    public static String CODE_420 = "420"; // 术者要求
    //是否手术
    public static String CODE_101 = "101"; // 是否手术
    //手术方式
    public static String CODE_102 = "102"; // 手术方式
    //是否冰冻
    public static String CODE_103 = "103"; // 是否冰冻
    // 契约科室 激活类型和激活标志
    public static String CODE_430 = "430"; // 契约科室 激活类型和激活标志
    // 门诊问诊问卷  1：既往史  2.过敏史
    public static String CODE_440 = "440"; // 门诊问诊问卷 1：既往史 2.过敏史
    // 账户状态 0-正常 1-止付 2-未激活 3-注销
    public static String CODE_450 = "450"; // 账户状态 0-正常 1-止付 2-未激活 3-注销
    public static String CODE_104 = "104";
    // 密码状态 0-已设置，1-未设置
    public static String CODE_460 = "460"; // 密码状态 0-已设置，1-未设置
    public static String CODE_105 = "105";
    // 用户账户交易类型
    public static String CODE_470 = "470"; // 用户账户交易类型
    public static String CODE_106 = "106";
    // 账户类型 1-人 2-对公
    public static String CODE_480 = "480"; // 账户类型 1-人 2-对公
    public static String CODE_107 = "107";
    // 启用状态
    public static String CODE_490 = "490"; // 启用状态
    public static String CODE_108 = "108";
    // 卫生资源子类型 1-普通预约 2-住院 3-手术 4-检查 5-转诊
    public static String CODE_500 = "500"; // 卫生资源子类型 1-普通预约 2-住院 3-手术 4-检查 5-转诊
    /**
     * CODE_109 is "109" and CODE_0109 is "0109". They are different codes despite sharing digits.
     */
    public static String CODE_109 = "109";
    // 1-机构专用微信公众号 2-个人专用微信公众号
    public static String CODE_520 = "520"; // 1-机构专用微信公众号 2-个人专用微信公众号
    public static String CODE_110 = "110";
    // 问题类型
    public static String CODE_530 = "530"; // 问题类型
    /** 标准地址 */
    public static String CODE_901 = "901"; // 标准地址
    /** 地址类型 */
    public static String CODE_902 = "902"; // 地址类型
    // 缴费项目
    public static String CODE_0109 = "0109"; // 缴费项目
    /** 订单类型 */
    public static String CODE_114 = "114"; // 订单类型
    /** 包裹流转状态 */
    public static String CODE_115 = "115"; // 包裹流转状态
	/**
	 * 活动公告系统类型
 	 */
	public static String CODE_111 = "111"; // 活动公告系统类型
	/**
	 * 活动公告状态
	 */
	public static String CODE_112 = "112"; // 活动公告状态
	/**
	 * 城市
	 */
	public static String CODE_113 = "113"; // 城市

	// 接口方法编码 (the method part of a request url)
	public static String CODE_011 = "011";
	public static String CODE_018 = "018";
	public static String CODE_021 = "021";
	public static String CODE_031 = "031";
	public static String CODE_032 = "032";
	public static String CODE_033 = "033";
	public static String CODE_034 = "034";
	public static String CODE_035 = "035";
	public static String CODE_036 = "036";
	public static String CODE_040 = "040";
	public static String CODE_315 = "315";
	public static String CODE_RECV_ADDR_DELETE = "037"; // 删除收货地址
	public static String CODE_REG = "200"; // 在线挂号校验
	public static String CODE_DOC_SCH_LIST = "356"; // 医生排班列表
	public static String CODE_PAT_INFO = "354"; // 就诊人信息
	public static String CODE_ONLINE_CONFIG = "390"; // 在线问诊配置
	public static String CODE_CONS_DEPT_LIST = "140"; // 问诊科室列表
	public static String CODE_MY_DOC = "121"; // 我的医生
}
