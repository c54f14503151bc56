package com.alibaba.security.realidentity;

/** Stand-in for the Alibaba real-identity SDK (not served): audit outcomes. */
public enum RPResult {
    AUDIT_PASS(1, "认证通过"), AUDIT_FAIL(2, "认证不通过"), AUDIT_NOT(-1, "未认证"),
    AUDIT_IN_AUDIT(0, "认证中"), AUDIT_EXCEPTION(3, "认证服务不可用");

    public final int code;
    public final String message;

    RPResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
