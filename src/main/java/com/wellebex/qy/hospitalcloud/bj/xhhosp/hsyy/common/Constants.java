package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.common;

/** Extras and list keys of the special-clinic screens. */
public class Constants {
	/** special_type of a list page: the specials, the family doctors, my specials, a child page. */
	public static final int SPECIL_TYPE = 1, FAMILY_TYPE = 2, MYSPECIL_TYPE = 3, INTENT_SPECIL_TYPE = 4;
	/** Keys of the stored subject lists (MedClient.getSpecialDatas). */
	public static final String DETAIL_SPECIAL = "detail_special", DETAIL_FAMILY = "detail_family", DETAIL_SPECIAL_LIST = "detail_special_list";
	public static final String SPECIL_TYPE_BUNDLE = "special_type_bundle", SPECIL_NAME = "special_name", SECT_ID = "sect_id", DOC_LEVEL_CODE = "doc_level_code";
	/** Extras of the booking page. */
	public static final String INTENT_BUSSINESS_TYPE = "bussiness_type", INTENT_DEPT_NAME = "dept_name", INTENT_DEPT_CODE = "dept_code",
			INTENT_EXPERT_CODE = "expert_code", INTENT_CLINIC_SOURCE = "clinic_source", INTENT_SCHEDULE_ID = "schedule_id",
			INTENT_SPECIAL_BOOL = "special_bool", INTENT_PAGE_URL = "page_url", INTENT_PAGE_TITLE = "page_title";
}
