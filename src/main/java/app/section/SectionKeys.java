/*
 * Holds constant string keys; each value is its field name in lower camel case, for example
 * SECT_ID is "sectId".
 */
package app.section;

public class SectionKeys
{
  public static final String SECT_ID = "sectId";
  public static final String SECT_NAME = "sectName";
  public static final String IS_INTERVAL_INFO = "isIntervalInfo";
  public static final String IS_SPECIAL_SECT = "isSpecialSect";
  public static final String REG_TYPE = "regType";
  public static final String SUBJECT_ID = "subjectId";
  public static final String SUBJECT_NAME = "subjectName";
  public static final String HOS_DIST_ID = "hosDistId";
}
