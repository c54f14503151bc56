// Stand-in for the vendor video-call signalling library com.xikang.xksocket (not served by any
// registry). No signalling server is reachable: the device gets no token, so the code's own
// token checks stop there; a call request is answered by a hang-up; nothing is ever received.
package com.xikang.xksocket;

import android.content.Context;

import com.google.gson.JsonObject;
import com.xikang.xksocket.bean.VideoCallRequest;
import com.xikang.xksocket.bean.VideoInfoBean;

public class XKVideoServLib {

    public interface VideoCallResponseListener {
        void a(String msg);

        void b(String msg);

        void c(String msg);
    }

    public interface VideoCallListener {
        void onVideoCall(VideoCallRequest request);
    }

    public interface VideoStartListener {
        void onVideoStart(VideoInfoBean bean);
    }

    private static final XKVideoServLib INSTANCE = new XKVideoServLib();

    public static XKVideoServLib getInstance() {
        return INSTANCE;
    }

    public void initWithAppId(Context context, String appId) {
    }

    public String getDeviceToken(Context context, String appId) {
        return null;
    }

    public void loginWithSign(Context context, String sign) {
    }

    public void requestVideo(String appId, String providerName, String targetDeviceToken, String extra, VideoCallResponseListener listener) {
        listener.b("not connected");
    }

    public void acceptVideo(String targetDeviceToken, String deviceToken, String msg) {
    }

    public void refuseVideo(String targetDeviceToken, String deviceToken, String msg) {
    }

    public void sendVideoInfo(String appId, String deviceToken, String providerName, JsonObject about) {
    }

    public void setVideoCallListener(VideoCallListener listener) {
    }

    public void setVideoStartListener(VideoStartListener listener) {
    }

    public void disconnect() {
    }
}
