/*
 * Collects String key names plus the DebugEnv enum. The keys fall into naming families: short
 * unprefixed words such as "port" and "host", a group sharing one long prefix, and a parallel
 * group whose values end in "Server". Names that look related across families are still different
 * strings, so the code that writes an entry and the code that reads it must use the same constant.
 * DebugEnv maps an environment name to a constant by prefix and gives each constant an integer
 * code that is separate from its ordinal.
 */
package com.wellebex.udb.contants;

public class ServerConfigContants {

    public final static String PORT                                      = "port";                                     //host:port
    public final static String PATH                                      = "path";
    public final static String CHANGE_NET                                = "changeNet";                                            //换网
    /**
     * MQTT_SERVER ("mqttServer") and SERVER_MQTT further down are two distinct keys, one in each
     * naming family.
     */
    public final static String MQTT_SERVER                               = "mqttServer";
    /**
     * Three separate debug-related keys exist: this one, SERVER_DEBUG and DEBUG_ENV_FLAG. Their
     * strings differ, so each one names its own entry.
     */
    public final static String DEBUG_ENV                                 = "debugEnv";
    /**
     * Keys from here to SERVER_COMMON_WEB carry the "wellebexServer" prefix, while the group at
     * REST_SERVER uses separate names without it. For example, SERVER_REST is "wellebexServerRest"
     * but REST_SERVER is "restServer", so the two never match each other.
     */
    public final static String SERVER                                    = "wellebexServer";
    public final static String         SERVER_DEBUG                              = "wellebexServerDebug";
    /**
     * Not the same string as RequestConstants.hosIdKey ("hosId"), which carries no prefix.
     */
    public final static String         SERVER_HOS_ID                             = "wellebexServerHosId";                       //医院编号
    public final static String         SERVER_PRO_CODE                           = "wellebexServerProCode";
    public final static String         SERVER_CLIENT_ID                          = "wellebexServerClientId";
    public final static String         SERVER_CLIENT_SECRET                      = "wellebexServerClientSecret";
    public final static String         SERVER_RSA_PUBLIC_KEY                     = "wellebexServerRsaPublicKey";
    public final static String         SERVER_RSA_PRIVATE_KEY                    = "wellebexServerRsaPrivateKey";
    public final static String         SERVER_REST                               = "wellebexServerRest";
    public final static String         SERVER_REST_YUN                           = "wellebexServerRestYun";
    public final static String         SERVER_WD_REST                            = "wellebexServerWdRest";
    public final static String         SERVER_QR_REST                            = "wellebexServerQrRest";                            //扫码域名
    public final static String         SERVER_OSS_REST                           = "wellebexServerOssRest";                                //OSS 服务域名
    public final static String         SERVER_PUBLIC_REST                        = "wellebexServerPublicRest";                        //公共域名
    public final static String         SERVER_REFERRAL_REST                      = "wellebexServerReferralRest";       //转诊服务
    public final static String         SERVER_FEE_REST                           = "wellebexServerFeeRest";
    public final static String         SERVER_AUTH_UDB                           = "wellebexServerAuthUdb";
    public final static String         SERVER_UDB                                = "wellebexServerUdb";
    public final static String         SERVER_PUSH                               = "wellebexServerPush";
    public final static String         SERVER_PAY                                = "wellebexServerPay";
    public final static String         SERVER_COMMON_WEB                         = "wellebexServerCommonWeb";

    /**
     * The thirteen keys from REST_SERVER to COMMON_WEB_SERVER mirror, in the same order, the
     * thirteen from SERVER_REST to SERVER_COMMON_WEB. Word order differs in several pairs: for
     * example, SERVER_AUTH_UDB pairs with UDB_AUTH_SERVER and SERVER_FEE_REST pairs with
     * REST_FEE_SERVER.
     */
    public final static String         REST_SERVER                               = "restServer";
    public final static String         REST_YUN_SERVER                           = "restYunServer";
    public final static String         WD_REST_SERVER                            = "wdRestServer";
    public final static String         QR_REST_SERVER                            = "qrRestServer";
    public final static String         OSS_REST_SERVER                           = "ossRestServer";
    public final static String         REST_PUBLIC_SERVER                        = "restPublicServer";
    public final static String         REST_REFERRAL_SERVER                      = "restReferralServer";
    public final static String         REST_FEE_SERVER                           = "restFeeServer";
    public final static String         UDB_AUTH_SERVER                           = "udbAuthServer";
    public final static String         UDB_SERVER                                = "udbServer";
    public final static String         PUSH_SERVER                               = "pushServer";
    public final static String         PAY_SERVER                                = "payServer";
    public final static String         COMMON_WEB_SERVER                         = "commonWebServer";
    /**
     * LOG_SERVER through NET_HOS_SERVER have no partner in the block above. Their counterparts
     * come later: SERVER_LOG, SERVER_SECURITY, SERVER_BMS, SERVER_NET_HOS, MED, IM, NURSE, GCP,
     * JS_VIDEO, CREDIT_MEDICAL and HEALTH_MONITOR, and each holds a different string.
     */
    public final static String         LOG_SERVER                                = "logServer";
    public final static String         SECURITY_SERVER                           = "securityServer";
    public final static String         MED_SERVER                                = "hsytMedServer";
    public final static String         IM_SERVER                                 = "imServer";
    public final static String         NURSE_SERVER                              = "nurseServer";
    /**
     * Look this key up by its value, which shares no word with the field name; JS_VIDEO holds a
     * related but different string, with other casing and no "Server" suffix.
     */
    public final static String         JS_VIDEO_SERVER                           = "gartaBexServer";
    public final static String         GCP_SERVER                                = "gcpServer";
    public final static String         CREDIT_MEDICAL_SERVER                     = "creditMedicalServer";
    public final static String         HEALTH_MONITOR_SERVER                     = "healthMonitorServer";
    public final static String         BMS_SERVER                                = "bmsServer";
    public final static String         NET_HOS_SERVER                            = "netHosServer";
    /**
     * PROTOCAL and HOST return to the unprefixed style of PORT and PATH; each value is the
     * lowercase form of its field name.
     */
    public final static String         PROTOCAL                                  = "protocal";
    public final static String         HOST                                      = "host";

    /**
     * SERVER_LOG and LOG_SERVICE hold the same string "wellebexServerLog", so both names address
     * one entry. Changing either value splits them.
     */
    public final static String         SERVER_LOG                                = "wellebexServerLog";
    /**
     * From here on most values share the prefix used in the block above. MED, USER_ID_CARD_NO,
     * PACKAGE_PREFIX, TIME_LAG and every key from UDB_CACHE onward do not, so a search by that
     * prefix misses them.
     */
    public final static String         SERVER_SECURITY                           = "wellebexServerSecurity";                   //安全
    public final static String         SERVER_BMS                                = "wellebexServerBms";
    public final static String         SERVER_NET_HOS                            = "wellebexServerNetHos";
    public final static String         SERVER_MQTT                               = "wellebexServerMqtt";
    public final static String         MED                                       = "hsytMed";
    public final static String         IM                                        = "wellebexIm";
    public final static String         JS_VIDEO                                  = "wellebexGartaBex";
    public final static String         NURSE                                     = "wellebexNurse";
    public final static String         GCP                                       = "wellebexGcp";
    public final static String         CREDIT_MEDICAL                            = "wellebexCreditMedical";
    public final static String         HEALTH_MONITOR                            = "wellebexHealthMonitor";
    public final static String         USER                                      = "wellebexUser";                             //用户信息
    /**
     * USER_TOKEN through USER_PHONE each add one word to USER's value, so USER_TOKEN is USER's
     * string followed by "Token".
     */
    public final static String         USER_TOKEN                                = "wellebexUserToken";
    public final static String         USER_ID                                   = "wellebexUserId";
    public final static String         USER_REFRESH_TOKEN                        = "wellebexUserRefreshToken";
    public final static String         USER_NICK_NAME                            = "wellebexUserNickName";
    public final static String         USER_PHOTO                                = "wellebexUserPhoto";
    public final static String         USER_PHONE                                = "wellebexUserPhone";
    public final static String         USER_ID_CARD_NO                           = "hsUserIdCardNo";
    public final static String         APP                                       = "wellebexApp";                               //来源应用
    /**
     * A dotted package prefix rather than an entry name; it matches the first two segments of this
     * class's own package.
     */
    public final static String         PACKAGE_PREFIX                            = "com.wellebex";

    public final static String         UNI_CODE                                  = "wellebexUniCode";                           //推送唯一标识

    public final static String         TIME_LAG                                  = "timelag";                                     //时间差

    public final static String         PUSH_KEY_STONE                            = "wellebexPushKeyStone";

    public final static String         MAIN_PAGE_TITLE                           = "wellebexMainPageTitle";                         //主页标题

    public final static String         LOG_SERVICE                               = "wellebexServerLog";                            //日志服务

    public final static String         DEBUG_ENV_FLAG                            = "wellebexDebugEnvFlag";                      //调试环境标识

    public final static String         UDB_CACHE                                 = "ytUdbCache";                               //缓存数据

    public final static String         UC_DATA                                   = "ucdata";

    public final static String         CONFIG_NAMESPACE                          = "com.yun.config";

    public final static String         AREA_CODE                                 = "areaCode";                //区域编码

    public final static String         CURRENT_CONFIG                            = "currentConfig";                             //当前域名配置

    public final static String         OPEN_NET_CONS                             = "openNetCons";

    public final static String         IS_SUPPORT_MC                             = "isSupportMC";

    public final static String         IS_IP_CHANGE                              = "isIpChange";

    /**
     * Declaration order (PRODUCT, DEV, TEST, PRE) differs from envVal order, so ordinal() and
     * getEnvVal() disagree. For example, DEV has ordinal 1 but envVal 3, and TEST has ordinal 2
     * but envVal 1. Store or compare envVal, not the ordinal; reordering the constants changes
     * their ordinals but leaves envVal unchanged.
     */
    public enum DebugEnv {
        PRODUCT(0),          //正式环境
        DEV(3),              //开发环境
        TEST(1),             //测试环境
        PRE(2);              //预生产环境

        /**
         * Assigned only in the constructor, though not declared final; getEnvVal is its only
         * reader in this class.
         */
        private int envVal;

        DebugEnv(int envVal) {
            this.envVal = envVal;
        }

        /**
         * Scans the constants in declaration order and returns the first whose name is a
         * case-sensitive prefix of name: "TEST_2" gives TEST and "PREVIEW" gives PRE, but "test"
         * and null both fall back to PRODUCT. No constant name is a prefix of another, so the scan
         * order never changes the result.
         */
        public static DebugEnv getDebugEnvByName(String name) {
            if (null == name) {
                return PRODUCT;
            }
            DebugEnv[] envs = DebugEnv.values();
            for (DebugEnv env : envs) {
                if (name.startsWith(env.name())) {
                    return env;
                }
            }
            // Reached for any non-null name that starts with none of the four constant names.
            return PRODUCT;
        }

        public int getEnvVal() {
            return envVal;
        }
    }
}
