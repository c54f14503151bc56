/*
 * Event object carrying whether a share attempt succeeded and which share platform it targeted;
 * the no-argument constructor leaves isSuccess false and platform null until the setters fill
 * them.
 */
package com.wellebex.umeng.event;

import com.ali.fixHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareResultEvent {
    static {
        fixHelper.fixfunc(new int[]{1263, 1264});
    }

    private boolean isSuccess;

    private SHARE_MEDIA platform;

    public ShareResultEvent() {
    }

    public ShareResultEvent(boolean isSuccess, SHARE_MEDIA platform) {
        this.isSuccess = isSuccess;
        this.platform = platform;
    }

    /**
     * The success flag goes through native accessors, while the platform accessors below are plain
     * Java.
     */
    public native boolean isSuccess();

    public native void setSuccess(boolean isSuccess);

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }
}
