/*
 * Shared constants for patient handling: timeout and retry limits, string keys, request codes and
 * yes/no flag values. All the key strings are distinct and case-sensitive, so each value gets its
 * own slot. KEY_NEED_PSV_FLAG and KEY_PATIENT_PSV_FLAG are separate keys despite their similar
 * names, as are KEY_PATIENT_ACC_ID and KEY_PATIENT_ACC_ID_LONG.
 */
package app.patient.keys;

/**
 * ============================================
 * 
 * 就诊人相关常量定义
 * 
 * ============================================
 */
public class PatientConstants {
    
    /**
     * 60000 ms is the same 60 s as TIMEOUT_SECONDS. The two are separate literals, so changing one
     * leaves the other as it was.
     */
    public static final long TIMEOUT_MILLIS = 60000;
    
    /**
     * Currently equal to TIMEOUT_MILLIS / 1000, that is 60000 / 1000 = 60.
     */
    public static final int TIMEOUT_SECONDS = 60;
    
    /**
     * Retry limit held as a plain count. It has no link to the timeout values above.
     */
    public static final int MAX_RETRY_COUNT = 4;
    
    // ============================================
    // Key 定义
    // ============================================
    
    /**
     * 是否需要PSV验证标识
     */
    public static final String KEY_NEED_PSV_FLAG = "needPSVFlag";

    /**
     * 患者是否被选中
     */
    public static final String KEY_PATIENT_CHOSEN = "PatientisChoose";

    /**
     * 就诊人ID
     */
    public static final String KEY_PAT_ID = "patId";

    /**
     * 就诊人姓名
     */
    public static final String KEY_PATIENT_NAME = "patientName";

    /**
     * 就诊人身份证号
     */
    public static final String KEY_PATIENT_ID_CARD = "patientIDCard";

    /**
     * 就诊人身份证类型
     */
    public static final String KEY_PATIENT_ID_CARD_TYPE = "patientIDCardType";

    /**
     * 就诊人手机号
     */
    public static final String KEY_PATIENT_PHONE = "patientPhone";

    /**
     * 就诊人关系
     */
    public static final String KEY_PATIENT_RELATION = "patientRelation";

    /**
     * 就诊人性别
     */
    public static final String KEY_PATIENT_SEX = "patientSex";

    /**
     * 就诊人账号ID
     */
    public static final String KEY_PATIENT_ACC_ID = "patientAccId";

    /**
     * 就诊人状态
     */
    public static final String KEY_PAT_STATUS = "patStatus";

    /**
     * 就诊人账号ID（Long类型）
     */
    public static final String KEY_PATIENT_ACC_ID_LONG = "patientAccIdLong";

    /**
     * Key string documentId. Unlike most neighbouring keys, it carries no patient prefix.
     */
    public static final String KEY_DOCUMENT_ID = "documentId";

    /**
     * PSV标识
     */
    public static final String KEY_PATIENT_PSV_FLAG = "patientPsvFlag";

    /**
     * 就诊人保险标识
     */
    public static final String KEY_PATIENT_INSURANCE = "patientInsurance";

    /**
     * 就诊卡姓名
     */
    public static final String KEY_PATIENT_CARD_NAME = "patientCardName";

    /**
     * 就诊人卡号
     */
    public static final String KEY_PATIENT_CARD_NUM = "patientCardNum";

    /**
     * 就诊人卡类型
     */
    public static final String KEY_PATIENT_CARD_TYPE = "patientCardType";

    /**
     * 就诊人年龄
     */
    public static final String KEY_PATIENT_AGE = "patientAge";

    /**
     * 就诊人出生日期
     */
    public static final String KEY_PATIENT_BIRTH = "patientBirth";

    /**
     * 证件类型
     */
    public static final String KEY_CRT_TYPE = "crtType";

    /**
     * 就诊卡类型名称
     */
    public static final String KEY_PAT_CARD_TYPE_STRING = "patCardTypeString";

    /**
     * 余额
     */
    public static final String KEY_BALANCE_STRING = "balanceString";

    /**
     * 新增就诊人入口标识
     */
    public static final String KEY_ADD_PATIENT_ENTER = "addPatientEnter";

    /**
     * 医疗类型key
     */
    public static final String KEY_MEDICAL_TYPE = "inteMedicalType";
    
    // ============================================
    // RequestCode 定义
    // ============================================
    
    public static final int REQUEST_CODE_1002 = 1002;
    
    /**
     * Request codes 1002 to 1005 are consecutive and distinct, so code that compares a returned
     * request code can tell the four apart.
     */
    public static final int REQUEST_CODE_1003 = 1003;
    
    public static final int REQUEST_CODE_1004 = 1004;
    
    public static final int REQUEST_CODE_1005 = 1005;
    
    /**
     * 标识位：0为否
     */
    public static final String FLAG_NO = "0";
    
    /**
     * 标识位：1为是
     */
    public static final String FLAG_YES = "1";
}
