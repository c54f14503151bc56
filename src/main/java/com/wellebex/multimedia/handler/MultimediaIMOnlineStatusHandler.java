/*
 * Turns IM connection status events into calls on a VisibilityCallback. A status that will not log
 * in again automatically calls onShow, a successful login calls onHide, and every other status is
 * ignored.
 */
package com.wellebex.multimedia.handler;

import com.wellebex.multimedia.callback.VisibilityCallback;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

/**
 * IM在线状态处理
 *
 */
public class MultimediaIMOnlineStatusHandler implements Observer<StatusCode> {

    private static final long serialVersionUID = -755354018050668802L;

    /**
     * May be null; each call on it is guarded, so a null callback turns every event into a no-op.
     */
    private VisibilityCallback onlineStatusCallBack;

    public MultimediaIMOnlineStatusHandler(VisibilityCallback callback){
        this.onlineStatusCallBack = callback;
    }

    @Override
    public void onEvent(StatusCode code) {
        if (code != null) {
            if (code.wontAutoLogin()) {
                if (onlineStatusCallBack != null) {
                    onlineStatusCallBack.onShow();
                }
            } else if (code == StatusCode.LOGINED) {
                if (onlineStatusCallBack != null) {
                    onlineStatusCallBack.onHide();
                }
            }
        }
    }

}
