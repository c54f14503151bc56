/*
 * Holds the string keys used for intent extras that carry symptom search state: tab positions,
 * body part, sex, symptom, subject, department, section and register type.
 */
package app.symptom.keys;

/**
 * intent中的key值
 */

public class SymptomSearchKeys {
    /**
     * igultab的index
     */
    public final static String IGUIDE_TAB_POSITION = "iguideTabPosition";

    public final static String BODY_PART_ID = "bodyPartId";


    /**
     * The stored key is "mSex", which differs from the field name, so readers must use this
     * constant.
     */
    public final static String SEX="mSex";

    public final static String BODY_PART_NAME = "bodyPartName";
    /**
     * 症状tab的index
     */
    public final static String SYMP_TAB_POSITION = "sympTabPosition";

    public final static String SYMP_ID = "sympId";

    public final static String SUBJECT_ID = "subjectId";

    /**
     * This is the same string as DoctorIntentKeys.HOS_DIST_ID, so both constants address the same
     * extra.
     */
    public final static String HOS_DIST_ID = "hosDistId";

    public final static String SUBJECT_NAME = "subjectName";

    public final static String DEPT_ID = "deptId";


    public final static String DEPT_NAME = "deptName";

    public final static String SECTION_ID = "sectionId";

    public final static String SECTION_NAME = "sectionName";
    /**
     * 出诊类型
     * */
    public final static String REG_TYPE = "regType";

}
