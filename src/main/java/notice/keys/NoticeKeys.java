/*
 * String keys naming notice, agreement, share, policy and help content, kept as constants so every
 * caller sends the same identifier. Code that compares or sends a key sees only its value, not the
 * field name. Several values differ from their names, such as protocol holding "protocal" and
 * internetNotice holding "iNotice", so values must stay character for character when fields are
 * renamed.
 */
package notice.keys;

public class NoticeKeys {


    /**
     * 预约挂号须知
     */
    public static final String notice = "notice";

    /**
     * Distinct from notice; the two values differ only by the Today suffix.
     */
    public static final String noticeToday = "noticeToday";

    public static final String function = "function";

    public static final String statement = "statement";

    public static final String bindCard = "bindCard";

    /**
     * 挂号_取消预约挂号须知
     */
    public static final String cancelRegNotice = "cancelRegNotice";

    /**
     * Separate from cancelRegNotice, which holds the longer value "cancelRegNotice".
     */
    public static final String cancel = "cancel";

    /**
     * 协议
     */
    public static final String protocol = "protocal";

    /**
     * 网络诊疗须知
     */
    public static final String onlineNotice = "onlineNotice";

    /**
     * 专家会诊须知
     */
    public static final String expertConsultation = "expertConsultation";

    /**
     * 挂号_医保须知
     */
    public static final String medicalInsuranceNotice = "medicalInsurance";

    /**
     * VIP门诊须知
     */
    public static final String vipClinicNotice = "vipClinicNotice";

    /**
     * VIP门诊须知(西院)
     */
    public static final String vipClinicWestNotice = "vipClinicNoticeWest";

    /**
     * 互联网诊疗须知
     */
    public static final String internetNotice = "iNotice";

    /**
     * 互联网诊疗须知-挂当日号
     */
    public static final String internetNoticeToday = "iNoticeToday";

    /**
     * 西院互联网诊疗须知
     */
    public static final String westNotice = "iWestNotice";

    /**
     * 西院互联网诊疗须知 - 挂当日号
     */
    public static final String westNoticeToday = "iWestNoticeToday";

    /**
     * 收费_统一收费须知
     */
    public static final String unpaidFeeNotice = "unpaidFeeNotice";

    /**
     * 就诊卡建卡须知
     */
    public static final String createPatientCard = "crtPatCard";

    public static final String expertConsultationCharge = "expertConsultationCharge";

    /**
     * The value is shortened and spelled apart from the field name, so keep it exactly as written.
     */
    public static final String expertConsultChargeAgreement = "expertConsChargeArgeeBook";

    /**
     * Held as one literal string; nothing in this class splits or parses it.
     */
    public static final String helpPage = "2_1_5_help";

    /**
     * Same value as retryNoticeAlias, so the two keys cannot be told apart by value.
     */
    public static final String retryNotice = "retrynotice";

    /**
     * Equal to retryNotice, so any value comparison treats the two as one key.
     */
    public static final String retryNoticeAlias = "retrynotice";

    /**
     * 东院统一挂号须知
     */
    public static final String eastUnifiedRegNotice = "iEastUnifiedRegNotice";

    /**
     * 西院统一挂号须知
     */
    public static final String westUnifiedRegNotice = "iWestUnifiedRegNotice";

    /**
     * The three share keys below hold values equal to their field names.
     */
    public static final String hospitalShare = "hospitalShare";

    public static final String archiveShare = "archiveShare";

    public static final String knowledgeShare = "knowledgeShare";

    /**
     * 联合门诊须知
     */
    public static final String jointOutpatientClinicNotice = "jointOutpatientClinicNotice";

    public static final String houbuRegNotice = "houbuRegNotice";

    /**
     * 统一挂号须知
     */
    public static final String unifiedRegNotice = "unifiedRegNotice";

    /**
     * 隐私政策
     */
    public static final String privacyPolicy = "privacyPolicy";

    /**
     * 医保变更须知
     */
    public static final String medicareChangeNotice = "medicareChangeNotice";

    /**
     * 食卡充值须知
     */
    public static final String foodCardRechargeNotice = "foodCardRechargeNotice";

    /**
     * 住院预交金充值须知
     */
    public static final String hospitalRechargeNotice = "hospitalRechargeNotice";

    /**
     * 挂号_其他医院网络号预约挂号须知
     */
    public static final String otherRegOnlineNotice = "notice_otherReg_online";

    /**
     * 挂号_其他医院预约挂号须知
     */
    public static final String otherRegNotice = "notice_otherReg";



}
