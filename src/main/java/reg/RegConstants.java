/*
 * Collects string names and preset values for the registration, queue, insurance and schedule
 * flows, along with small int constants. Every member is a public static final literal, so the
 * compiler copies each value into the classes that use it. Changing one therefore means
 * recompiling those callers, or they keep the old value. Several names share one string, so either
 * name reaches the same entry.
 */
package reg;

/**
 * 类描述：挂号中的所有常量
 */

public class RegConstants {
    public static final String TODAY_SCH = "todaySch"; // 当日号源
    /**
     * The value paired with TODAY_SCH is kept as the string "1" rather than an int, so compare it
     * as text.
     */
    public static final String TODAY_SCH_VALUE = "1";
    public static final String SCH_TYPE = "schType"; // 是查当日号（0）还是明日号(1)
    /**
     * By the schType comment above, "0" selects the same day's schedule; it is the same text as
     * ZERO_STRING and ORDER_CODE_VALUE.
     */
    public static final String SCH_TYPE_VALUE = "0";
    public static final String HOS_DIST_NAME = "hosDistName"; // 院区名称(所有院区)
    public static final String HOS_DIST_NAME_VALUE = "1";
    public static final String WEEK_TYPE = "weekType"; // 是查当日号（0），本周（1）还是下周(2)
    /**
     * By the weekType comment above, "2" selects next week.
     */
    public static final String WEEK_TYPE_VALUE = "2";
    public static final String WEEK_DAY = "weekDay"; // 用于记录当日是周几（下周三）
    public static final String WEEK_DAY_VALUE = "3";
    public static final String DAY_TYPE = "dayType"; // 上午或者下午(1 表示上午 0表示下午)
    /**
     * By the dayType comment above, "1" picks the morning session.
     */
    public static final String DAY_TYPE_VALUE = "1";
    public static final String ORDER_CODE = "orderCode"; // 用于特需医生预约挂号时：0 先付费，1 先预约
    /**
     * By the orderCode comment above, "0" means paying before booking.
     */
    public static final String ORDER_CODE_VALUE = "0";

    public static final String ACCESS_DEPT_DOC_IDS = "accessDeptDocIds"; // 二级科室id
    public static final String CHANNEL_SOURCE = "channelSource";
    public static final String ACCESS_DEPT_ID = "accessDeptId";
    public static final String ACCESS_SUBJECT_ID = "accessSubjectId";
    public static final String DEVELOPING_MODULE_TITLE = "developingModuleTitle";
    // 跳转登录界面的过程中，判断是否注册的标识 true:表示注册；false:表示登录
    public static final String IS_REGLISTENTER = "isReglistenter";
    // 医生详情跳转到挂号requestMode返回类型
    public static final String IS_DOC_DETAIL_TO_REG = "isDocDetailToReg";
    // 点击重试挂号按钮，跳转到挂号界面
    public static final String IS_RETRY_REG = "isRetryReg";

    /**
     * 排队有关常量
     */
    public static final String QUEUE_ID = "queueId";
    public static final String IS_QUEUE = "isQueue";
    public static final String IS_ERROR_VIEW = "isErrorView";
    public static final String IS_BACK_NO = "isBackNo";

    public static final String IS_MEDICAL_INSURANCE = "isMedicalInsurance";
    public static final String CAN_INSURANCE = "canInsurance";
    public static final String IS_OTHER_PLAT = "isOtherPlat"; // 医保前置中用到，用于记录不是我们健康卡的支付
    public static final String IS_SPECIAL_SECT = "isSpecialSect";
    public static final String IS_PROFESSIONAL = "isProfessional";
    // 是否从缴费界面跳转到查看挂号列表的fragment
    public static final String IS_SHOW_MYREG = "isShowMyreg";

    /**
     * 挂号类型："type"
     */
    public static final String TYPE = "type";
    /**
     * 科室简介："sectSummary"
     */
    public static final String SECT_SUMMARY = "sectSummary";
    /**
     * 选择院区："hosDistId"
     */
    public static final String HOS_DIST_ID = "hosDistId";

    public static final String REG_TAB_POSITION = "regTabPosition";

    public static final String REG_ID = "regId";

    public static final String IS_FIRST_LOAD = "isFirstLoad";

    //医保
    public static final String WX_PAY_KEY = "wxpaykey";
    public static final int VALUE_MINUS_ONE = -1;
    public static final String START_REG_LIST_TIME = "startRegListTime";
    //是否查看退号记录
    public static final String IS_REG_LIST = "isreglist";
    public static final String END_REG_LIST_TIME = "endRegListTime";

    /**
     * 文字、数字
     */
    public static final int VALUE_ZERO = 0;
    /**
     * Each VALUE_ name spells its own number, so use one only where exactly that number is meant;
     * a different number needs a new constant rather than an edit here.
     */
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;
    public static final int VALUE_FOUR = 4;
    public static final int VALUE_FIVE = 5;
    public static final int VALUE_SIX = 6;
    public static final int VALUE_SEVEN = 7;
    public static final int VALUE_EIGHT = 8;
    public static final int VALUE_TEN = 10;
    public static final int VALUE_17 = 17;

    public static final String TYPE_VAL = "typeVal";
    public static final String TITLE_NAME = "titleName";
    /**
     * This is the same string as ArticleKeys.SECT_ID, so a value put under either constant is read
     * by the other.
     */
    public static final String SECT_ID_KEY = "sectId";
    public static final String INTEL_DEVELOP_FLAG = "intelDevelopFlag";
    public static final String DEPT_ID = "deptId";
    public static final String BANNER_NAME = "bannerName";
    public static final String SUBJECT_ID = "subjectId";
    public static final String SOURCE_TYPE = "sourceType";
    /**
     * This shares "hosDistId" with HOS_DIST_ID, so the two are interchangeable and must change
     * together.
     */
    public static final String HOS_DIST_ID_EXTRA = "hosDistId";
    public static final String BIZ_TYPE = "bizType";
    public static final String DOC_ID = "docId";
    public static final String SUB_DOC_INFO_LIST = "subDocInfoList";
    public static final String SCH_ID = "schId";
    public static final String REG_TYPE = "regType";

    public static final String INTE_MEDICAL_TYPE = "inteMedicalType";
    /**
     * This shares "subjectId" with SUBJECT_ID, so either name reads the same entry.
     */
    public static final String SUBJECT_ID_PARAM = "subjectId";
    public static final String ZERO_STRING = "0";
    public static final String TAKE_INDEX = "takeIndex";


    /**
     * sectTypeXh and sectType are separate keys, told apart only by the suffix.
     */
    public static final String SECT_TYPE_XH = "sectTypeXh";
    public static final String SECT_TYPE = "sectType";
    /**
     * This matches ArticleKeys.SECT_NAME, so a section name set under one constant is found by the
     * other.
     */
    public static final String SECT_NAME = "sectName";
    public static final String COST = "cost";
    public static final String CLINIC_ADDR = "clinicAddr";
    public static final String START_TIME = "startTime";
    public static final String SCH_DATE = "schDate";
    public static final String DOC_NAME = "docName";
    public static final String DEPT_ADDR = "deptAddr";
    /**
     * These are three consecutive ints that are given no meaning here; the classes that use them
     * decide what each one stands for.
     */
    public static final int VALUE_1002 = 1002;
    public static final int VALUE_1003 = 1003;
    public static final int VALUE_1004 = 1004;
    public static final String SUBJECT_NAME = "subjectName";
    public static final String DEPT_NAME = "deptName";
}
