/*
 * Holds response codes as five-digit Strings, each field name repeating its own value, so
 * code10001 holds "10001". Matching is by exact string equality, not by numeric value.
 */
package com.wellebex.udb.contants;

public class ResponseCodeConstants {

    public final static String  code10001                                   = "10001";

    public final static String  code10002                                   = "10002";

    public final static String  code10003                                   = "10003";

    public final static String  code10004                                   = "10004";

    public final static String  code10005                                   = "10005";

    public final static String  code10006                                   = "10006";

    public final static String  code10007                                   = "10007";

    public final static String  code10008                                   = "10008";

    public final static String  code10009                                   = "10009";

    /**
     * Declaration order is not numeric: after 10014 come 60290, 80290, 60037, 19500, 19600 and
     * finally 10020, so look a code up by its name rather than by its position in the list.
     */
    public final static String  code10014                                   = "10014";

    public final static String  code60290                                   = "60290";

    public final static String  code80290                                   = "80290";

    public final static String  code60037                                   = "60037";

    public final static String  code19500                                   = "19500";

    /**
     * 强制更新
     */
    public final static String code19600                                    = "19600";

    /**
     * 人脸识别未达到通过标准
     */
    public final static String code10020                                    = "10020";


}
