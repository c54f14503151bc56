package com.wellebex.udb.contants;

/**
 * Some values repeat others in this package. wellebexUserKey equals ServerConfigContants.USER
 * ("wellebexUser"), and usIdKey and prdCodeKey equal the same-named keys in RequestConstants.
 * Changing one side means the pair no longer match.
 */
public class UserInfoConstants {
    public static final String wellebexUserKey                                 = "wellebexUser";
    public static final String usIdKey                                        = "usId";
    public static final String nickNameKey                                    = "nickName";
    public static final String photoKey                                       = "photo";
    public static final String tokenKey                                       = "token";
    public static final String refreshTokenKey                                = "refreshToken";
    public static final String productXmlKey                                  = "productXml";
    public static final String prdCodeKey                                     = "prdCode";
    public static final String prdNameKey                                     = "prdName";
    public static final String sceneKey                                       = "scene";
    public static final String srcIdKey                                       = "srcId";
    public static final String professionalHosIdKey                            = "professionalHosId";
}
