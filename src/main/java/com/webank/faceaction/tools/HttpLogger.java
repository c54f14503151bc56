/*
 * Sends each log message from the WeHttp client to WLogger at debug level under the "WeHttp" tag.
 */
package com.webank.faceaction.tools;

import com.webank.mbank.wehttp.WeLog;
import com.webank.normal.tools.WLogger;

/**
 * @Description: 进行网络活动log的打印
 */
class HttpLogger implements WeLog.Logger {
    final WbCloudFaceVerifySdk sdk;
    HttpLogger(WbCloudFaceVerifySdk faceVerifySdk){
        this.sdk = faceVerifySdk;
    }

    @Override
    public void log(String msg) {
        WLogger.d("WeHttp", msg);
    }
}
