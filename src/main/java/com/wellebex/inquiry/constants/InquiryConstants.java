/*
 * Shared int and String constants for the inquiry module: request codes, String values named as
 * keys, fixed type values and two limits. The class holds no state or logic.
 */
package com.wellebex.inquiry.constants;

public class InquiryConstants {
    /**
     * All fourteen request codes A to N hold distinct values (9, 23, 50, 200 and 1001 to 1010), so
     * a handler can tell them apart by value alone.
     */
    public static final int REQUEST_CODE_A = 200;
    public static final int REQUEST_CODE_B = 23;
    public static final int REQUEST_CODE_C = 50;
    public static final int REQUEST_CODE_D = 1001;
    public static final int REQUEST_CODE_E = 1002;
    public static final int REQUEST_CODE_F = 1003;
    public static final int REQUEST_CODE_G = 1004;
    public static final int REQUEST_CODE_H = 1005;
    public static final int REQUEST_CODE_I = 1006;
    public static final int REQUEST_CODE_J = 1007;
    public static final int REQUEST_CODE_K = 1008;
    public static final int REQUEST_CODE_L = 1009;
    public static final int REQUEST_CODE_M = 1010;
    public static final int REQUEST_CODE_N = 9;

    public static final String INQUIRY_TYPE_BUNDLE_KEY = "bundle_data_inquiry_type";
    /**
     * These type values are String digits rather than ints, so comparisons must be on text, e.g.
     * "2".equals(value).
     */
    public static final String INQUIRY_TYPE_TWO = "2";
    public static final String  INQUIRY_TYPE_ONE = "1";

    public static final String IS_CLOSE_INQUIRY_BUNDLE_KEY = "bundle_data_is_close_inquiry";

    public static final String ORDER_ID_KEY = "order_id";
    /**
     * Kept as a String. Its digits exceed the int range, so parsing it with Integer.parseInt would
     * throw.
     */
    public static final String SERVICE_CODE = "601050010353002";
    /**
     * This is a resource name as text, not a generated R id. It must be resolved by name before it
     * can be used as a resource.
     */
    public static final String COMMON_WORDS_XML_RES = "XML_ONLINETREAT_COMMON_WORDS";
    public static final String  FIRST_ENTER_FLAG_KEY = "onlinechatfirstenter";
    public static final String  XIEHE_WRITE_KEY = "xiehe_write";
    public static final String  PAY_STATUS_KEY = "payStatus";
    public static final String  CONS_STATUS_KEY = "consStatus";
    public static final String  OLT_STATUS_KEY = "oltStatus";
    public static final String  SCH_STATE_KEY = "schState";
    public static final String  IS_READ_LOCAL_INFO_KEY = "isReadLocalInfo";
    public static final String   TERMINAL_TYPE_KEY= "terminalType";
    public static final String  IMG_URL_KEY = "img_url";
    public static final String   IMG_MAP_KEY = "img_map";
    public static final String   TAB_INDEX_KEY = "tabIndex";
    public static final String   SHOW_DELETE_BTN_KEY = "showDeleteBtn";
    public static final String DOC_ID_KEY = "docId";
    public static final String DOC_NAME_KEY = "docName";
    public static final String DEP_ID_KEY = "depId";
    public static final String DEP_NAME_KEY = "depName";
    public static final String PAR_DEPT_NAME_KEY = "parDeptName";
    public static final String HOS_ID_KEY = "hosId";
    public static final String SCH_ID_KEY = "schId";
    public static final String REG_FEE_KEY = "regFee";
    public static final String ONLINE_REG_DATE_KEY = "onlineRegDate";
    public static final String ONLINE_PROTOCOL_KEY = "onlineProtocol";

    public static final String REG_ID_KEY = "regId";

    public static final int REQUEST_LIMIT_Y = 10;
    public static final int REQUEST_LIMIT_Z = 500;
}
