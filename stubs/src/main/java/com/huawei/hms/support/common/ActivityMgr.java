package com.huawei.hms.support.common;

import android.app.Application;

/** Stand-in for HMS's ActivityMgr (com.huawei.hms:base is not served): HMS push is not available, init does nothing. */
public enum ActivityMgr {
    INST;

    public void init(Application application) {
    }
}
