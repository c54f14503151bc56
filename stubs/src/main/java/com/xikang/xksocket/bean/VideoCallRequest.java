// Stand-in bean of the vendor library com.xikang.xksocket (see XKVideoServLib).
package com.xikang.xksocket.bean;

public class VideoCallRequest {
    private String deviceToken;
    private String targetDeviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getTargetDeviceToken() {
        return targetDeviceToken;
    }
}
