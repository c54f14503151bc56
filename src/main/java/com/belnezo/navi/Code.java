/*
 * Holds result codes as three-digit strings in public static fields, which initStaticFields fills
 * from the class's static initializer when the class first loads. Codes in the 100s are set for
 * the failure names, such as disConnected or WIFINotEnabled, and codes in the 200s and 300s for
 * progress and success names. Since the values are strings, callers compare them with equals, not
 * ==.
 */
package com.belnezo.navi;

public class Code{
    static{initStaticFields();}
public static String SUCCESS;

public static    String sendFail;
public static    String noLocation;
public static    String disConnected;
public static    String DOWNLOADE_FINGERPRINT_FAILED;
public static    String DOWNLOADE_MACLIST_FAILED   ;
public static    String WIFINotEnabled            ;
public static    String BLENotEnabled             ;
public static    String WIFIBLENOTEnable            ;
public static    String MSG_PED_ERROR             ;
public static    String isLocating                ;
public static    String sendOk                    ;
public static    String setOk                     ;
public static    String downloadOK                ;
public static    String MSG_DOWNLOADE_COMPLETE    ;
public static    String startTest                 ;
public static    String testComplete              ;

public static    String stepAdd                   ;
public static    String returnOk                 ;
public static    String locationEnd                 ;
/**
 * The fields have no initializers, so the values set here survive class loading; adding "= null"
 * to a declaration placed after the static block would reset that field once this method has run.
 * returnOk and locationEnd both get "300", so an equals check cannot tell them apart.
 */
static void initStaticFields() {
	SUCCESS = "220";
    sendFail                    = "101";
    noLocation                    = "102";
    disConnected                = "103";
    DOWNLOADE_FINGERPRINT_FAILED = "104";
    DOWNLOADE_MACLIST_FAILED     = "105";
    WIFINotEnabled               = "106"; 
    BLENotEnabled                = "107";
    MSG_PED_ERROR                = "108";
    WIFIBLENOTEnable             = "109";
    isLocating                   = "200";    
    sendOk                       = "201";
    setOk                        = "202";
    downloadOK                   = "203";
    MSG_DOWNLOADE_COMPLETE       = "204";
    startTest                    = "205";
    testComplete                 = "206";
    
    stepAdd                      = "223";
    returnOk                     = "300";    
    locationEnd                  = "300";
}
}
