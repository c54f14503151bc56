package com.wellebex.bridge.configuration.enums;

/**
 * <pre>
 *     定义模块类型码的接口
 * </pre>
 */
public interface ModuleCodes {
	/**
	 * 就诊人管理
	 */
	public String PATIENT = "patient";
	/**
	 * 其他
	 */
	public String OTHER = "other";
	/**
	 * 检查单
	 */
	public String QUERY = "query";
	/**
	 * 挂号缴费
	 */
	public String REGISTER = "register";
	/**
	 * 报告单
	 */
	public String REPORT = "report";
	/**
	 * 自费缴费
	 */
	public String PAY_FEE = "payFee";
	/**
	 * 互联网诊疗
	 */
	public String INTERNET_TREATMENT = "internetTreatment";
	/**
	 * 体检预约
	 */
	public String OLT = "olt";

	/**
	 * There is no "public" modifier, but interface fields are implicitly public static final, so
	 * this is as visible as the others.
	 */
	String UDB = "udb";
}
