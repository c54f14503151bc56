/*
 * String keys for home banner and content categories, including international variants, so every
 * caller shares one spelling.
 */
package app.banner;

public class HomeBannerTypes {
    public static final String HOME_BANNER = "homebanner";
    public static final String INTL_HOME_BANNER = "IntlHomebanner";
    public static final String INTL_WEST_HOME_BANNER = "IntlWestHomebanner";
    public static final String PHYSICAL_EXAM = "physical_exam";
    public static final String HEALTH_WIKI = "healthWiki";
    public static final String HOSPITAL_NEWS = "hospitalNews";
    public static final String INTERNET_TREATMENT_BANNER = "InternetTreatmentbanner";
}
