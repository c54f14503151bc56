package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Maps each constant to "<package>.register.<activity name>". Constant names and activity strings
 * differ in places, so the string decides the action. E.g. ACTION_REGISTER_INTERNETMAIN gives
 * <package>.register.RegisterInternalMainActivity.
 */
public enum RegisterActionConstants {

	/**
	 * 预约调整补充信息确认（新）
	 */
	ACTION_HOU_BU_CONFIRM("HouBuConfirmActivity"),
	
	/**
	 * 预约调整补充须知（新）
	 */
	ACTION_HOU_BU_NOTICE("HouBuNoticeActivity"),
	
	/**
	 * 预约须知（新）
	 */
	ACTION_REGISTER_NOTICE("RegisterNoticeActivity"),
	
	/**
	 * 专项门诊预约须知
	 */
	ACTION_JOINT_CLINIC_NOTICE("JointClinicNoticeActivity"),

	/**
	 * 预约科室分类
	 */
	ACTION_REGISTER_HOSDISTRICT("RegisterHosDistrictActivity"),

	/**
	 * 预约科室分类(含综合科室)(新)
	 */
	ACTION_REGISTER_HOSDISTRICT_V2("RegisterHosDistrictV2Activity"),

	/**
	 * 预约科室子分类(新)
	 */
	ACTION_REGISTER_DEPT_CATE("RegisterDeptCateListActivity"),

	/**
	 * 预约确认必填信息
	 */
	ACTION_REGISTER_CONFIRM("RegisterConfirmActivity"),

	/**
	 * 预约确认必填信息 (加入子分类科室)
	 */
	ACTION_REGISTER_CONFIRM_V2("RegisterConfirmV2Activity"),

	/**
	 * 预约详情
	 */
	ACTION_REGISTER_DETAIL("RegisterDetailActivity"),

	/**
	 * 预约支付
	 */
	ACTION_REGISTER_PAY("RegisterPayActivity"),
	/**
	 * 预约支付中心
	 */
	ACTION_REGISTER_PAY_CENTER("RegisterPayCenterActivity"),

	/**
	 * 预约记录
	 */
	ACTION_REGISTER_RECORDLIST("RegisterRecordListActivity"),

	/**
	 * 预约记录 (跳转改变)
	 */
	ACTION_REGISTER_RECORDLIST_V2("RegisterRecordListV2Activity"),

	/**
	 * 网络预约主场景
	 */
	ACTION_REGISTER_INTERNETMAIN("RegisterInternalMainActivity"),

	/**
	 * 网络预约-- >跳转到科室分类
	 */
	ACTION_SECTION_GRIDVIEW("RegisterGridSectionActivity"),

	/**
	 * 网络预约-- >跳转到科室分类 (V2)
	 */
	ACTION_SECTION_GRIDVIEW_V2("RegisterGridSectionV2Activity"),

	/**
	 * 网络预约-- >跳转到综合科室列表
	 */
	ACTION_DEPTMENT_GRIDVIEW("RegisterGridDeptmentActivity"),
	/**
	 * 预约-- >跳转到综合科室列表 (V2)
	 */
	ACTION_DEPTMENT_GRIDVIEW_V2("RegisterGridDeptmentV2Activity"),

	/**
	 * 预约-- >跳转到专科列表
	 */
	ACTION_SUBJECT_GRIDVIEW("RegisterGridSubjectActivity"),

	/**
	 * 预约-- >跳转到专科列表 (V2)
	 */
	ACTION_SUBJECT_GRIDVIEW_V2("RegisterGridSubjectV2Activity"),

	/**
	 * 预约-- >跳转到科室排班
	 */
	ACTION_SCHED_GRIDVIEW("RegisterGridSchesActivity"),

	/**
	 * 预约-- >跳转到科室排班 (V2)
	 */
	ACTION_SCHED_GRIDVIEW_V2("RegisterGridSchesV2Activity"),

	/**
	 * 预约-- >跳转到科室排班 -- 日历列表
	 */
	ACTION_DOC_SCHED_LIST("RegisterDocSchListActivity"),

	/**
	 * 网络预约-- >跳转到专科排班
	 */
	ACTION_SUBJECTSCHED_GRIDVIEW("RegisterSubjectSchesActivity"),

	/**
	 * 网络预约-- >跳转到医生排班
	 */
	ACTION_DOCTORSCHED_GRIDVIEW("RegisterDoctorSchesActivity"),

	/**
	 * 网络预约-- >跳转到医生排班 （新）
	 */
	ACTION_DOCTORSCHED_GRIDVIEW_V2("RegisterDoctorSchesV2Activity"),

	/**
	 * 网络预约-- >跳转到选择就诊人
	 */
	ACTION_REGISTER_OTHERPLATPATCHOOSE("RegisterOplatPselectActivity"),

	/**
	 * 预约结果页
	 */
	ACTION_REGISTER_RESULTVIEW("RegisterResultActivity"),

	/**
	 * 即将开放
	 */
	ACTION_DOCTORSCHED_DEVELOPING("RegisterDevelopingActivity"),

	/**
	 * Distinct from ACTION_DOCTORSCHED_DEVELOPING: this one resolves to
	 * <package>.register.RegisterDevelopingViewActivity.
	 */
	ACTION_REGISTER_DEVELOPING("RegisterDevelopingViewActivity"),

	/**
	 * 选择分院
	 */
	ACTION_REGISTER_DISCTRICT_CHOOSE("RegisterDistrictChooseActivity"),

	/**
	 * 取消预约选择就诊人
	 */
	ACTION_REGISTER_NOSHOW_PATCHOOSE("RegisterNoShowPatSelectActivity"),

	/**
	 * 预约取消列表
	 */
	ACTION_REGISTER_NOSHOW_LIST("RegisterNoShowListActivity");

	/**
	 * Bridge layer path
	 */
	private final static String registerPathSegment = "register";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private RegisterActionConstants(String activityName) {
		// Runs for every constant when the enum class first initializes, so all 34 are built
		// together the first time any one is used. AppManager must already return the application
		// by then.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(registerPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		// Returns the string fixed at construction; it never reads the package name again.
		return this.actionName;
	}
}
