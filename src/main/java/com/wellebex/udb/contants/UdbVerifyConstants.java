/*
 * Holds verification constants in several groups: fifteen-digit codes and short code prefixes as
 * Strings, key and value name Strings, and eighteen consecutive int status codes from 4101 to
 * 4118. The code strings are matched as exact text. The status codes, being int compile-time
 * constants, can serve as switch case labels. Field names ending in a number repeat their value,
 * so renaming one without the other breaks that pattern.
 */
package com.wellebex.udb.contants;

/**
 * udb验证类
 */
public class UdbVerifyConstants {
    /**
     * Seventeen biz codes, each fifteen digits long. They are kept as String because fifteen
     * digits are too long for an int, and text comparison keeps the exact form.
     */
    public final static String bizCode610390030001002                        = "610390030001002";
    public final static String bizCode600390030001003                        = "600390030001003";
    public final static String bizCode600390030001004                        = "600390030001004";
    public final static String bizCode610011111100002                        = "610011111100002";
    public final static String bizCode610011111100003                        = "610011111100003";
    public final static String bizCode610011111100008                        = "610011111100008";
    public final static String bizCode611011111100011                        = "611011111100011";
    public final static String bizCode611011111100012                        = "611011111100012";
    public final static String bizCode611011111100013                        = "611011111100013";
    public final static String bizCode610011111100014                        = "610011111100014";
    public final static String bizCode610011111100015                        = "610011111100015";
    public final static String bizCode610011111100016                        = "610011111100016";
    public final static String bizCode610011111100020                        = "610011111100020";
    public final static String bizCode610011111100021                        = "610011111100021";
    public final static String bizCode610040050999999                        = "610040050999999";
    public final static String bizCode610011111100018                        = "610011111100018";
    public final static String bizCode610011111100019                        = "610011111100019";

    /**
     * Short prefix codes suit a startsWith test: "600390030001003".startsWith(typeCodeSixty) is
     * true and startsWith(typeCodeSixtyOne) is false. typeCodeSixty also accepts every code
     * beginning with 600, so the three-digit prefixes narrow what the two-digit ones allow.
     */
    public final static String typeCodeFour                                  = "4";
    public final static String typeCodeSixty                                 = "60";
    public final static String typeCodeSixtyOne                              = "61";
    public final static String typeCodePrefix600                             = "600";
    public final static String typeCodePrefix601                             = "601";
    /**
     * Declaration order mixes the 600 and 610 families and is not sorted; for example,
     * typeCode610010000100034 is followed by typeCode610010000100017, so search by value, not by
     * position.
     */
    public final static String typeCode600010000100010                       = "600010000100010";
    public final static String typeCode610010000100003                       = "610010000100003";
    public final static String typeCode610010000100004                       = "610010000100004";
    public final static String typeCode610010000100007                       = "610010000100007";
    public final static String typeCode610010000100009                       = "610010000100009";
    public final static String typeCode610010000100021                       = "610010000100021";
    public final static String typeCode610010000100024                       = "610010000100024";
    public final static String typeCode610010000100025                       = "610010000100025";
    public final static String typeCode610010000100028                       = "610010000100028";
    public final static String typeCode610010000100033                       = "610010000100033";
    public final static String typeCode610010000100034                       = "610010000100034";
    public final static String typeCode610010000100017                       = "610010000100017";
    public final static String typeCode600010000100035                       = "600010000100035";
    public final static String typeCode600010000100036                       = "600010000100036";
    public final static String typeCode610060000000004                       = "610060000000004";
    public final static String typeCode610100000000001                       = "610100000000001";
    public final static String typeCode600010000100040                       = "600010000100040";
    public final static String typeCode600010000100042                       = "600010000100042";
    public final static String typeCode600010000100045                       = "600010000100045";
    public final static String typeCode610010000400044                       = "610010000400044";
    /**
     * Differs from bizCode600390030001003 and bizCode600390030001004 only in its last digit, so a
     * prefix test on the first fourteen digits cannot tell the three apart.
     */
    public final static String typeCode600390030001001                       = "600390030001001";

    /**
     * These values start with an uppercase letter, except those of sessionCodeKey and kindKey,
     * which are lowercase words. Equality is case-sensitive, so "verifyErrorKeyUrl" would not
     * match.
     */
    public final static String verifyErrorKeyUrl = "VerifyErrorKeyUrl";
    public final static String verifySliderUrl = "VerifySliderUrl";
    public final static String sessionCodeKey = "sessionCode";
    public final static String verifyErrorBizTokenKey = "VerifyErrorBizToken";
    public final static String verifyErrorLinkKey = "VerifyErrorLink";
    public final static String kindKey = "kind";
    public final static String verifyErrorKeyType = "VerifyErrorKeyType";
    /**
     * The five verifyErrorVal strings share the prefix VerifyErrorVal and differ only in the
     * suffix: Common, Login, Biz, NEW and 91.
     */
    public final static String verifyErrorValCommon = "VerifyErrorValCommon";                   //通用验证
    public final static String verifyErrorValLogin = "VerifyErrorValLogin";                     //登录验证
    public final static String verifyErrorValBiz = "VerifyErrorValBiz";                         //业务相关
    /**
     * The value ends in uppercase NEW while the field name uses New, so a comparison against
     * "VerifyErrorValNew" does not match this constant.
     */
    public final static String verifyErrorValNew = "VerifyErrorValNEW";
    public final static String verifyErrorVal91 = "VerifyErrorVal91";

    /**
     * Int constants 4101 to 4118 with no gaps. As compile-time constants they can be used directly
     * as switch case labels and are inlined into the classes that use them.
     */
    public final static int               statusCode4101                             = 4101;
    public final static int               statusCode4102                             = 4102;
    public final static int               statusCode4103                             = 4103;
    public final static int               statusCode4104                             = 4104;
    public final static int               statusCode4105                             = 4105;
    public final static int               statusCode4106                             = 4106;
    public final static int               statusCode4107                             = 4107;
    public final static int               statusCode4108                             = 4108;
    public final static int               statusCode4109                             = 4109;
    public final static int               statusCode4110                             = 4110;
    public final static int               statusCode4111                             = 4111;
    public final static int               statusCode4112                             = 4112;
    public final static int               statusCode4113                             = 4113;
    public final static int               statusCode4114                             = 4114;

    /**
     * The blank line above does not break the numbering: 4115 follows 4114.
     */
    public final static int               statusCode4115                             = 4115;
    public final static int               statusCode4116                             = 4116;
    public final static int               statusCode4117                             = 4117;
    public final static int               statusCode4118                             = 4118;
}
