/*
 * Plain int constants in separate ranges. They cover a zero "none" value, a 20000 to 20017 run
 * that the Chinese comment calls module flow states, and codes 600 to 605, 700 to 704 and 720.
 * They also cover codes 8 to 10, eight-digit module values and level numbers.
 */
package app.status;

/**
 * Status Code
 *
 */
public class StatusCodes {
    /**
     * 无
     */
    public static final int CODE_NONE = 0;

    // 以下是模块流转状态 20000 开头
    public static final int CODE_20000 = 20000;
    /**
     * Each name repeats its value, so callers compare against the number itself. The run is
     * continuous up to 20017.
     */
    public static final int CODE_20001 = 20001;
    public static final int CODE_20002 = 20002;
    public static final int CODE_20003 = 20003;
    public static final int CODE_20004 = 20004;
    public static final int CODE_20005 = 20005;
    public static final int CODE_20006 = 20006;
    public static final int CODE_20007 = 20007;
    public static final int CODE_20008 = 20008;
    public static final int CODE_20009 = 20009;
    public static final int CODE_20010 = 20010;
    public static final int CODE_20011 = 20011;
    public static final int CODE_20012 = 20012;
    public static final int CODE_20013 = 20013;
    public static final int CODE_20014 = 20014;
    public static final int CODE_20015 = 20015;
    public static final int CODE_20016 = 20016;
    public static final int CODE_20017 = 20017;

    public static final int CODE_600 = 600;
    public static final int CODE_601 = 601;
    public static final int CODE_602 = 602;
    public static final int CODE_603 = 603;
    public static final int CODE_604 = 604;
    public static final int CODE_605 = 605;

    public static final int CODE_700 = 700;
    public static final int CODE_701 = 701;
    public static final int CODE_702 = 702;
    public static final int CODE_703 = 703;
    public static final int CODE_704 = 704;

    public static final int CODE_720 = 720;

    /**
     * Small codes 8, 9 and 10, kept apart from the three-digit ranges above.
     */
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;

    /**
     * Eight-digit module values: one in the 750038 block and eight consecutive ones from 75003901
     * to 75003908.
     */
    public static final int MODULE_75003801 = 75003801;
    public static final int MODULE_75003901 = 75003901;
    public static final int MODULE_75003902 = 75003902;
    public static final int MODULE_75003903 = 75003903;
    public static final int MODULE_75003904 = 75003904;
    public static final int MODULE_75003905 = 75003905;
    public static final int MODULE_75003906 = 75003906;
    public static final int MODULE_75003907 = 75003907;
    public static final int MODULE_75003908 = 75003908;

    /**
     * Level values 2, 3, 4, 6 and 7. There is no LEVEL_5 constant.
     */
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_6 = 6;
    public static final int LEVEL_7 = 7;
}
