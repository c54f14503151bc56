package com.webank.faceaction.Request;

import com.webank.mbank.wehttp.WeReq;

/** Stand-in for the WeBank face service (not served): every request fails as unreachable. */
final class NotAvailable {
    static final String MSG = "WeBank face service not available";

    static void fail(WeReq.WeCallback<?> callback) {
        callback.onStart(null);
        callback.onFailed(null, -1, 0, MSG, null);
        callback.onFinish();
    }
}
