/*
 * Holds only constant Intent extra names and two request codes. Extras are looked up by exact,
 * case-sensitive string, so the sending and receiving pages must use the same constant. Some
 * strings appear under two field names, and such pairs address one and the same extra.
 */
package app.keys;

/**
 * 页面跳转用的 Intent 参数键与请求码。
 */
public class IntentKeys {

    public static final String DETAIL_KEY = "detail";

    /**
     * The two request codes differ, 1008 and 1009, so a result callback can tell which launch it
     * is answering. Reusing either value for another launch from the same page would make those
     * results indistinguishable.
     */
    public static final int REQUEST_CODE_FIRST = 1008;
    public static final int REQUEST_CODE_SECOND = 1009;

    public static final String REG_TYPE_KEY = "regType";
    public static final String SUBJECT_ID_KEY = "subjectId";
    public static final String HOS_DIST_ID_KEY = "hosDistId";
    public static final String SUBJECT_NAME_KEY = "subjectName";
    public static final String SECT_ID_KEY = "sectId";
    public static final String SECT_NAME_KEY = "sectName";

    public static final String DEPT_ID_KEY = "deptId";
    public static final String DEPT_NAME_KEY = "deptName";


    public static final String DOC_ID_KEY = "docId";
    public static final String TODAY_SCH_KEY = "todaySch";
    public static final String SCH_TYPE_KEY = "schType";

    /**
     * The value is all lowercase, "searchhistory", unlike the camelCase keys around it, and any
     * reader must spell it exactly this way.
     */
    public static final String SEARCH_HISTORY_KEY = "searchhistory";


    public static final String DOC_NAME_KEY = "docName";
    public static final String IS_INTERVAL_INFO_KEY = "isIntervalInfo";
    public static final String IS_SPECIAL_SECT_KEY = "isSpecialSect";

    public static final String TYPE_KEY = "type";
    /**
     * DOC_NAME_LABEL and DOC_ID_LABEL hold the same strings as DOC_NAME_KEY and DOC_ID_KEY. A
     * value put under one field can be read under the other, and writing both leaves only the
     * second value.
     */
    public static final String DOC_NAME_LABEL = "docName";
    public static final String DOC_ID_LABEL = "docId";

    public static final String TEXT_KEY = "text";
    public static final String DEPARTMENT_KEY = "department";
    public static final String TTS_KEY = "tts";

    public static final String TITLE_KEY = "title";

    public static final String DESCRIPTION_KEY = "description";
    /**
     * This value is also all lowercase, "picurl", next to camelCase keys elsewhere in the class.
     */
    public static final String PIC_URL_KEY = "picurl";

}
