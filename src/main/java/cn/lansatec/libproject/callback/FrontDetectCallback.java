package cn.lansatec.libproject.callback;

import cn.lansatec.libproject.entity.ErrorInfo;
import cn.lansatec.libproject.entity.LiveInfo;

/**
 * Outcome of the liveness run on the device.
 */
public abstract class FrontDetectCallback {
    public abstract void onLivenessSuccess(LiveInfo liveInfo);

    public abstract void onLivenessFail(ErrorInfo errorInfo);

    public abstract void onLivenessCancel(int errorCode);
}
