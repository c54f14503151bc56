package com.webank.faceaction.Request;

/** Stand-in for the WeBank session parameters (not served): keeps the login token. */
public class Param {
    private static String csrfToken;
    private static String bizSeqNo;

    public static void setCsrfToken(String token) {
        csrfToken = token;
    }

    public static void setBizeSeqNo(String seqNo) {
        bizSeqNo = seqNo;
    }
}
