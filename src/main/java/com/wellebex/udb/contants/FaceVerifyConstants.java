/*
 * Defines eleven String key constants, each value equal to its field name without the Key suffix,
 * so bizIdKey holds "bizId". As static final fields set from literals, they are compile-time
 * constants that javac copies into each class that reads them, so a changed value reaches those
 * classes only after they are recompiled.
 */
package com.wellebex.udb.contants;

public class FaceVerifyConstants {
    public static final String bizIdKey                                       = "bizId";
    public static final String zimIdKey                                       = "zimId";
    public static final String businessSerialNumberKey                        = "businessSerialNumber";
    public static final String photoDataKey                                   = "photoData";
    public static final String idcardAuthDataKey                              = "idcardAuthData";
    public static final String captureImgKey                                  = "captureImg";
    public static final String certImgKey                                     = "certImg";
    public static final String noticeMsgKey                                   = "noticeMsg";
    public static final String sourceKey                                      = "source";
    public static final String fileNameKey                                    = "fileName";
    public static final String certifyIdKey                                    = "certifyId";

}
