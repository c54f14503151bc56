package cn.wh.auth.bean;

/** Stand-in for the cn.wh.auth identity-check SDK (not served): the check is not available here. */
public class WParams {
    public WParams(String orgId, String appId, String bizSeq, int type, String data) {
    }
}
