/*
 * Gathers String constants: key names, two standard HTTP header names and two values valid for
 * those headers. Several keys come in two spellings, a camel-case form and an underscore form,
 * such as usId and us_Id. String comparison is exact, so a value written under one form is not
 * found under the other. All fields are compile-time constants inlined into the classes that use
 * them.
 */
package com.wellebex.udb.contants;

public class RequestConstants {

    public final static String userGeoKey                                     = "user_geo";


    public final static String traceIdKey                                     = "traceId";

    public final static String encryptBizIdsKey                               = "encryptBizIds";

    public final static String wTokenKey                                      = "wToken";

    public final static String wShaKey                                        = "wSha";

    public final static String secureKey                                      = "yuntai_secure";

    public final static String phoneMsgKey                                    = "phoneMsg";

    public final static String appNativeBeginKey                              = "isAppNativeBegin";

    public final static String interceptMsgKey                                = "isInterceptMsg";

    public final static String usIdKey                                        = "usId";

    /**
     * Differs from usIdKey only by the added underscore; prdCodeAltKey and terminalTypeAltKey add
     * an underscore to their camel-case partners in the same way.
     */
    public final static String usIdAltKey                                     = "us_Id";

    public final static String phoneNoKey                                     = "phoneNo";

    public final static String terminalTypeKey                                = "terminalType";

    public final static String terminalTypeAltKey                             = "terminal_type";

    /**
     * Cache-Control and Accept are standard HTTP header names; noCacheValue is a standard
     * Cache-Control directive and jsonContentType a standard media type that an Accept header can
     * carry.
     */
    public final static String cacheControlHeader                             = "Cache-Control";

    public final static String acceptHeader                                   = "Accept";

    public final static String signatureKey                                   = "signature";

    public final static String unicodeKey                                     = "unicode";

    public final static String clientIdKey                                    = "client_id";

    public final static String prdCodeKey                                     = "prdCode";

    public final static String prdCodeAltKey                                 = "prd_code";

    public final static String accessTokenKey                                = "access_token";

    public final static String versionKey                                    = "version";

    public final static String signalKey                                    = "signal";

    public final static String yidunSlideKey                                    = "yidunSlide";

    public final static String imageAuthInfoKey                                    = "image_auth_info";

    public final static String noCacheValue                                 = "no-cache";

    public final static String jsonContentType                               = "application/json";

    /**
     * A one-character String, not an int, so with equals it matches only the text "1"; "01" or a
     * boxed number 1 does not match.
     */
    public final static String  oneValue                                           = "1";

    /**
     * Not the same key as traceIdKey: "tracer_id" differs from "traceId" in both the word and the
     * separator.
     */
    public final static String  tracerIdKey                                        = "tracer_id";

    public final static String hosIdKey                                             = "hosId";

    public final static String yunIdKey                                             = "yunId";

    public final static String userIpKey                                             = "user_ip";


}
