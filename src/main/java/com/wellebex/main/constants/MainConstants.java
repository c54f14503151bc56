/*
 * Holds shared string keys for intent extras, preferences and fragments, plus an enum that maps
 * each debug environment to a fixed integer.
 */
package com.wellebex.main.constants;

public class MainConstants {
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    /**
     * intent extra中模块信息对应的key
     */
    public static final String MODULE = "module";
    /**
     * intent extra中内链信息对应的key
     */
    public static final String INNER_LINK = "innerLink";
    /**
     * intent extra中外链信息对应的key
     */
    public static final String OUT_LINK = "outLink";
    /**
     * intent extra中项目名称对应的key
     */
    public static final String DEVELOPING_MODULE_TITLE = "developingModuleTitle";
    /**
     * intent extra中包含的医院Id的key
     */
    public static final String DEVELOPING_MODULE_WHICH_HOS = "developingModuleWhichHos";
    /**
     * mSharedPreferences唯一标识签
     */
    public static final String VERSION_MASK_SHOWED_KEY_FORMAT = "%sVersionHasWellebexMaskShowed";
    /**
     * 资讯界面所使用的Fragment
     */
    public static final String ARTICLE_CONTENT = "articleContent";
    public static final String ARTICLE_FRAGMENT = "articleFragment";
    /**
     * Holds a fully qualified class name rather than a short key.
     */
    public static final String STATIF_SURI_DETAIL_FRAGMENT = "com.wellebex.main.fragment.StatifSuriDetailFragment";
    public static final String QR_CODE_INPUT_HINT = "qrCodeInputHint";
    public static final String QR_CODE_OUTPUT_RESULT = "qrCodeOutputResult";
    /**
     * 是否为特色科室
     */
    public static final String IS_SPECIAL_SECT = "isSpecialSect";

    /**
     * 是否为智能分诊
     */
    public static final String REG_TYPE = "regType";

    /**
     * 智能分诊类型“inteMedicalType”
     */
    public static final String INTE_MEDICAL_TYPE = "inteMedicalType";

    /**
     * 智能分诊科室类型 特色 二级 “sectTypeXh”
     */
    public static final String SECT_TYPE_XH = "sectTypeXh";

    /**
     * 医院院区名称"hosDistName"
     */
    public static final String HOS_DIST_NAME = "hosDistName";

    /**
     * 医院院区id"hosDistId"
     */
    public static final String HOS_DIST_ID = "hosDistId";

    /**
     * 调试环境key
     */
    public static final String DEBUG_ENV = "debugEnv";

    /**
     * Environment values are 0, 1 and 2 in declaration order and are stored explicitly, so
     * reordering the constants keeps getEnvVal unchanged.
     */
    public static enum DebugEnv {
        PRODUCT(0),
        TEST(1),
        PRE(2);

        private int envVal;

        private DebugEnv(int envVal) {
            this.envVal = envVal;
        }

        /**
         * Returns the integer fixed for this environment, e.g. TEST gives 1.
         */
        public int getEnvVal() {
            return envVal;
        }
    }
}
