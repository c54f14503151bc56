/*
 * Holds three public static, non-final string fields that any code can read or reassign.
 */
package cn.zenbedex.android.http;

public class StringConstants {

    static public String primaryValue = "";

    static public String secondaryValue = "";

    static public String tertiaryValue = "";
}
