/*
 * A mutable holder that pairs a share platform with an enabled flag, set through the constructor
 * or the setters. The no-argument constructor leaves platform null and enabled false.
 */
package app.share2;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享参数实体
 */
public class ShareParams {

    private SHARE_MEDIA  platform;
    private boolean      enabled;

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ShareParams() {
    }

    public ShareParams(boolean enabled, SHARE_MEDIA platform) {
        this.enabled = enabled;
        this.platform = platform;
    }
}
