/*
 * Server response codes stored as strings, each naming a case such as an expired token, missing
 * patient or card data, or failed face recognition. They must be compared as text with equals; an
 * integer 10007 never equals "10007".
 */
package com.wellebex.bridge.constants;

/**
 * <p>
 * ResponseCodes
 *
 */
public class ResponseCodes {

	/**
	 * 快到就诊日期（间隔天数不到）
	 */
    public static final String RESPONSE_CODE_10007 = "10007";
    /**
     * Codes are not in numeric order. The 10000, 20000, 50000 and 80000 ranges are mixed
     * throughout the class.
     */
    public static final String RESPONSE_CODE_10014 = "10014";

	public static final String RESPONSE_CODE_10002 = "10002";
	// 用户token过期
	public static final String RESPONSE_CODE_20001 = "20001";
	// 无有效判断医保
	public static final String RESPONSE_CODE_20002 = "20002";
	// 无有效就诊人信息 - 患者可以直接到第三个页面
	public static final String RESPONSE_CODE_20004 = "20004";
	// 医保无就诊卡信息，信息补充放开没有往前推进
	public static final String RESPONSE_CODE_20026 = "20026";
	/**
	 * 用户无法订单的医生信息
	 */
	public static final String RESPONSE_CODE_20038 = "20038";
	/**
	 * 用户患者信息补充
	 */
	public static final String RESPONSE_CODE_20039 = "20039";
	/**
	 * 患者预约的选择日期快到就诊日期
	 */
	public static final String RESPONSE_CODE_20031 = "20031";
	/**
	 * 用户在注册页面，该用户就诊人下面没有关联
	 */
	public static final String RESPONSE_CODE_20036 = "20036";
	/**
	 * 已就诊人信息里面无电话
	 */
	public static final String RESPONSE_CODE_20037 = "20037";
	/**
	 * 用户非慢病签约用户
	 */
	public static final String RESPONSE_CODE_20041 = "20041";
	/**
	 * 人脸识别失败
	 */
	public static final String RESPONSE_CODE_50001 = "50001";
	/**
	 * 用户人脸被占用
	 */
	public static final String RESPONSE_CODE_50005 = "50005";
	// 无住院号
	public static final String RESPONSE_CODE_50010 = "50010";
	// 无待缴款医嘱
	public static final String RESPONSE_CODE_50011 = "50011";
	// 定金可用余额不足
	public static final String RESPONSE_CODE_50012 = "50012";
	/**
	 * 住院登记库中无此患者
	 */
	public static final String RESPONSE_CODE_80200 = "80200";
}
