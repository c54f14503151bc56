/*
 * Holds the string codes that name tracked click points, grouped by screen area. Nothing here
 * sends them; they are plain values of the kind AnalyticsParams.setBpCode records.
 */
package com.wellebex.bridge.analytics;

/**
 * Only static final Strings. Every value is the constant's name with each underscore turned into a
 * hyphen, and no two constants share a value, so a new code should follow that pattern and be
 * checked against the existing ones.
 */
public class AnalyticsEvents {

    //消息跳转
    public static final String HOME_GJ_RREG = "HOME-GJ-RREG";
    /**
     * Its value differs from HOME_GJ_W_TYMZ below only by the W segment, as HOME_GJ_RREG does from
     * HOME_GJ_W_RREG, so keep the segment right when copying.
     */
    public static final String HOME_GJ_TYMZ = "HOME-GJ-TYMZ";


    //金刚区
    public static final String HOME_GJ_W_REG = "HOME-GJ-W-REG";
    /**
     * This run repeats suffixes of the later HOME_GJ codes (REG, TODAYREG, GOREG, JKCT, TSFW,
     * OREG), but the W segment keeps every value distinct.
     */
    public static final String HOME_GJ_W_TODAYREG = "HOME-GJ-W-TODAYREG";
    public static final String HOME_GJ_W_GOREG = "HOME-GJ-W-GOREG";
    public static final String HOME_GJ_W_JKCT = "HOME-GJ-W-JKCT";
    public static final String HOME_GJ_W_TSFW = "HOME-GJ-W-TSFW";
    public static final String HOME_GJ_W_TYMZ = "HOME-GJ-W-TYMZ";
    public static final String HOME_GJ_W_OREG = "HOME-GJ-W-OREG";
    public static final String HOME_GJ_W_RREG = "HOME-GJ-W-RREG";

    //自注册公众号导航
    public static final String NEWS_YYDT = "NEWS-YYDT";

    /**
     * These share the NEWS- prefix with the bare NEWS code below, so a prefix match on NEWS would
     * catch the tab as well as these entries.
     */
    public static final String NEWS_MINE = "NEWS-MINE";
    public static final String NEWS_ZBKP = "NEWS-ZBKP";
    /**
     * Thirteen MINE- codes follow. The bare MINE code further down is a separate single-word
     * value.
     */
    public static final String MINE_INFO = "MINE-INFO";
    public static final String MINE_PAT = "MINE-PAT";
    public static final String MINE_REGLIST = "MINE-REGLIST";
    public static final String MINE_MYDOC = "MINE-MYDOC";
    public static final String MINE_SAFETY = "MINE-SAFETY";
    public static final String MINE_SUB = "MINE-SUB";
    public static final String MINE_TJM = "MINE-TJM";
    public static final String MINE_SHARE = "MINE-SHARE";
    public static final String MINE_HELP = "MINE-HELP";
    public static final String MINE_SUGGEST = "MINE-SUGGEST";
    public static final String MINE_ABOUTUS = "MINE-ABOUTUS";
    public static final String MINE_HOTLINE = "MINE-HOTLINE";
    public static final String MINE_ZXKF = "MINE-ZXKF";

    //首次使用签约记录
    public static final String SIGN = "SIGN";


    /**
     * Like SIGN above, these are single words with no hyphen, unlike every other constant here.
     */
    public static final String HOME = "HOME";
    public static final String NEWS = "NEWS";
    public static final String MINE = "MINE";
    public static final String VOICE = "VOICE"; //智能语音入口

    //医院首页
    public static final String HOME_BANNER = "HOME-BANNER";//首页banner
    public static final String HOME_MEDIA = "HOME-MEDIA";//媒体通告

    //医院首页非自注册公众号导航
    public static final String HOME_REG = "HOME-REG"; //普通挂号
    /**
     * Its value extends HOME-REG with a -MERGE suffix, so a prefix match on HOME-REG would match
     * both.
     */
    public static final String HOME_REG_MERGE = "HOME-REG-MERGE"; //问诊挂号合并入口
    public static final String HOME_TODAYREG = "HOME-TODAYREG"; //当日号源
    public static final String HOME_OREG = "HOME-OREG"; //预约挂号
    public static final String HOME_RREG = "HOME-RREG"; //复查挂号
    public static final String HOME_HOS = "HOME-HOS"; //医院掌上通
    public static final String HOME_CZXX = "HOME-CZXX"; //就诊信息
    public static final String HOME_JGG = "HOME-JGG"; //就诊管家
    public static final String HOME_KSYS = "HOME-KSYS"; //科室医生
    public static final String HOME_DOCTOR ="HOME-DOCTOR"; //推荐医生
    //金刚位埋点
    public static final String HOME_GJ_REG = "HOME-GJ-REG"; //问诊挂号
    /**
     * These HOME_GJ codes lack the W segment. CLINICPAY, REPORT and QUEUE have no W counterpart in
     * the earlier run.
     */
    public static final String HOME_GJ_TODAYREG = "HOME-GJ-TODAYREG"; //当日号源
    public static final String HOME_GJ_GOREG = "HOME-GJ-GOREG";//预约挂号
    public static final String HOME_GJ_CLINICPAY = "HOME-GJ-CLINICPAY";//门诊缴费
    public static final String HOME_GJ_REPORT = "HOME-GJ-REPORT";//检查检验
    public static final String HOME_GJ_TSFW = "HOME-GJ-TSFW";//特色服务
    public static final String HOME_GJ_JKCT = "HOME-GJ-JKCT";//健康咨询
    public static final String HOME_GJ_QUEUE = "HOME-GJ-QUEUE";//排队信息
    public static final String HOME_GJ_OREG = "HOME-GJ-OREG";//门诊预约

}
