/*
 * Holds string keys for intent extras about doctors, sections and schedules, along with a few
 * shared int and string constants. Some keys use the same strings as SymptomSearchKeys, such as
 * "hosDistId" and "regType". An extra written under one class's constant can therefore be read
 * with the other's.
 */
package app.doctor.keys;

/**
 * intent中的key值
 */
public class DoctorIntentKeys {
	/**
	 * 医生id
	 */
    public final static String DOC_ID="docId";
	/**
	 * 科室id
	 */
    public final static String SECT_ID="sectId";
	/**
	 * 医生姓名
	 */
    public final static String DOC_NAME="docName";
	/**
	 * 医生排班类型
	 */
    public final static String REG_TYPE ="regType";
	public final static String SCH_TYPE ="schType";
	/**
	 * 擅长
	 */
    public final static String GOOD_AT ="goodAt";//擅长
	/**
	 * 简介
	 */
    public final static String RESUME = "resume";//简介
	/**
	 * 排班列表
	 */
    public final static String SCH_LIST ="schList";
	/**
	 * 头像
	 */
    public final static String HEAD_IMAGE ="headImage";
	/**
	 * 排班信息
	 */
    public final static String SCH_MESSAGE ="schMessage";

	public final static String HOS_DIST_ID="hosDistId";

	public final static String IS_DOC_DETAIL_TO_REG="isDocDetailToReg";

	public final static String IS_INTERVAL_INFO="isIntervalInfo";

	public final static String IS_SPECIAL_SECT="isSpecialSect";
	/**
	 * 是否显示我的预约列表
	 */
	public final static String IS_SHOW_MYREG ="isShowMyreg";
	public final static String TYPE ="type";
	public final static String ONLINE_SCH_LIST ="onlineschList";
	/**
	 * the constant 0.
	 */
    public final static int TYPE_ZERO=0;
	/**
	 * the constant 1
	 */
    public final static int TYPE_ONE=1;
	/**
	 * the constant 10.
	 */
	public final static int PAGE_SIZE=10;

	/**
	 * Flags travel as the strings "0" and "1", not as booleans, so readers must compare strings.
	 */
	public final static String FLAG_FALSE="0";

	public final static String FLAG_TRUE="1";
}
