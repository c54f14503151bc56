/*
 * Holds message type codes as public static final int constants, each named "code" followed by the
 * exact number it holds, with no methods or lookups. Because every value is a compile-time
 * constant, Java copies it into each class that reads it, so a changed value only takes effect in
 * callers after they are recompiled. The declarations are interleaved rather than sorted, so
 * searching by number is more reliable than scanning by position.
 */
package com.wellebex.multimedia.contants;

/**
 * 消息类型码
 */
public class MessageCodes {
    /**
     * Declarations come in runs of three or four from different ranges, here 755, 7310 and 9040,
     * so neighbouring lines are not related by value; a new code can go anywhere as long as its
     * value equals the name's suffix, which keeps the name a true index.
     */
    public static final int code755 = 755;
    public static final int code7310 = 7310;
    public static final int code9040 = 9040;
    public static final int code756 = 756;
    public static final int code7311 = 7311;
    public static final int code9041 = 9041;
    public static final int code757 = 757;
    public static final int code7312 = 7312;
    public static final int code9042 = 9042;
    public static final int code758 = 758;
    public static final int code7313 = 7313;
    public static final int code9044 = 9044;
    public static final int code759 = 759;
    public static final int code7314 = 7314;
    public static final int code9045 = 9045;
    public static final int code760 = 760;
    public static final int code7315 = 7315;
    public static final int code9046 = 9046;
    public static final int code800 = 800;
    public static final int code7317 = 7317;
    public static final int code9047 = 9047;

    /**
     * Java forbids two fields with one name, and each name spells out its value, so no two
     * constants here share a number. An int carries no type, though, so code1000 equals the code
     * 1000 that MessageDetailType.COMMON_HIDE returns from getCode(), and the compiler will not
     * catch a mix-up between the two.
     */
    public static final int code1000 = 1000;
    public static final int code7318 = 7318;
    public static final int code9048 = 9048;
    public static final int code1001 = 1001;
    public static final int code7319 = 7319;
    public static final int code9049 = 9049;
    public static final int code1002 = 1002;
    /**
     * The values span 110 to 20009, far inside the int range.
     */
    public static final int code8001 = 8001;
    public static final int code9050 = 9050;
    public static final int code2100 = 2100;
    public static final int code8102 = 8102;
    public static final int code9051 = 9051;
    public static final int code4001 = 4001;
    public static final int code8200 = 8200;
    public static final int code9052 = 9052;
    public static final int code4002 = 4002;
    public static final int code8300 = 8300;
    public static final int code9053 = 9053;
    public static final int code4018 = 4018;
    public static final int code8302 = 8302;
    public static final int code9054 = 9054;
    public static final int code7209 = 7209;
    public static final int code8303 = 8303;
    public static final int code9055 = 9055;
    public static final int code7212 = 7212;
    public static final int code8304 = 8304;
    public static final int code9056 = 9056;
    public static final int code7309 = 7309;
    public static final int code8305 = 8305;
    public static final int code9057 = 9057;
    public static final int code5001 = 5001;
    public static final int code9201 = 9201;
    public static final int code9058 = 9058;
    public static final int code5002 = 5002;
    public static final int code8315 = 8315;
    public static final int code9059 = 9059;
    public static final int code5003 = 5003;
    public static final int code8316 = 8316;
    public static final int code9060 = 9060;
    public static final int code5005 = 5005;
    public static final int code8317 = 8317;
    public static final int code9061 = 9061;
    public static final int code5006 = 5006;
    public static final int code8318 = 8318;
    public static final int code9063 = 9063;
    public static final int code5007 = 5007;
    public static final int code8319 = 8319;
    public static final int code9065 = 9065;
    public static final int code5010 = 5010;
    public static final int code8321 = 8321;
    public static final int code9066 = 9066;
    public static final int code5011 = 5011;
    public static final int code8340 = 8340;
    public static final int code9067 = 9067;
    public static final int code5012 = 5012;
    public static final int code8400 = 8400;
    public static final int code9096 = 9096;
    /**
     * The three-digit codes, 110 to 800, are spread across the whole class rather than kept
     * together, so their order here says nothing about their size.
     */
    public static final int code110 = 110;
    public static final int code5013 = 5013;
    public static final int code8418 = 8418;
    public static final int code9097 = 9097;
    public static final int code111 = 111;
    public static final int code5014 = 5014;
    public static final int code9001 = 9001;
    public static final int code9098 = 9098;
    public static final int code112 = 112;
    public static final int code5015 = 5015;
    public static final int code9002 = 9002;
    public static final int code9099 = 9099;
    public static final int code150 = 150;
    public static final int code6001 = 6001;
    public static final int code9003 = 9003;
    public static final int code9068 = 9068;
    public static final int code170 = 170;
    public static final int code6006 = 6006;
    public static final int code9004 = 9004;
    public static final int code9070 = 9070;

    /**
     * Blank lines only separate runs and group nothing by value: this run holds 180, 6007, 9005
     * and 9080.
     */
    public static final int code180 = 180;
    public static final int code6007 = 6007;
    public static final int code9005 = 9005;
    public static final int code9080 = 9080;

    public static final int code190 = 190;
    public static final int code7001 = 7001;
    public static final int code9011 = 9011;
    public static final int code9071 = 9071;


    public static final int code204 = 204;
    public static final int code7002 = 7002;
    public static final int code9012 = 9012;
    public static final int code9100 = 9100;

    public static final int code205 = 205;
    public static final int code7003 = 7003;
    public static final int code9020 = 9020;
    public static final int code9110 = 9110;

    public static final int code206 = 206;
    public static final int code7004 = 7004;
    public static final int code9021 = 9021;
    public static final int code9200 = 9200;

    public static final int code207 = 207;
    public static final int code7005 = 7005;
    public static final int code9022 = 9022;
    public static final int code9202 = 9202;

    public static final int code208 = 208;
    public static final int code7102 = 7102;
    public static final int code9024 = 9024;
    public static final int code9203 = 9203;

    public static final int code209 = 209;
    public static final int code7201 = 7201;
    public static final int code9025 = 9025;
    public static final int code9204 = 9204;

    public static final int code210 = 210;
    public static final int code7202 = 7202;
    public static final int code9026 = 9026;
    public static final int code9205 = 9205;

    public static final int code211 = 211;
    public static final int code7203 = 7203;
    public static final int code9027 = 9027;
    /**
     * code20001 to code20009 are the only five-digit values, and from here down they appear once
     * per run.
     */
    public static final int code20001 = 20001;

    public static final int code212 = 212;
    public static final int code7204 = 7204;
    public static final int code9028 = 9028;
    public static final int code20002 = 20002;

    public static final int code301 = 301;
    public static final int code7205 = 7205;
    public static final int code9031 = 9031;
    public static final int code20003 = 20003;

    public static final int code401 = 401;
    public static final int code7210 = 7210;
    public static final int code9032 = 9032;
    public static final int code20004 = 20004;

    public static final int code402 = 402;
    public static final int code7211 = 7211;
    public static final int code9033 = 9033;
    public static final int code20005 = 20005;

    public static final int code403 = 403;
    public static final int code7300 = 7300;
    public static final int code9034 = 9034;

    /**
     * code20007 stands alone between two runs; no constant here holds 20006.
     */
    public static final int code20007 = 20007;

    public static final int code700 = 700;
    public static final int code7303 = 7303;
    /**
     * code9043 is declared here, far from code9042 and code9044 near the top.
     */
    public static final int code9043 = 9043;
    public static final int code20008 = 20008;

    public static final int code750 = 750;
    public static final int code7304 = 7304;
    public static final int code9035 = 9035;
    public static final int code20009 = 20009;

    public static final int code751 = 751;
    public static final int code7305 = 7305;
    public static final int code9036 = 9036;
    public static final int code752 = 752;
    public static final int code7306 = 7306;
    public static final int code9037 = 9037;
    public static final int code753 = 753;
    public static final int code7307 = 7307;
    public static final int code9038 = 9038;
    public static final int code754 = 754;
    public static final int code7308 = 7308;
    /**
     * Every member is read statically, e.g. MessageCodes.code9039; the class keeps no state.
     */
    public static final int code9039 = 9039;
}
