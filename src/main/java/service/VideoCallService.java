/*
 * Contract for a video call session: logging in, placing, answering or refusing calls, and
 * disconnecting.
 */
package service;

/**
 * 视频通话服务：登录、发起/接听/拒绝通话、断开
 */
public interface VideoCallService {
    void start(boolean needRegisterCallListener);

    void acceptCall(String deviceToken, String targetDeviceToken);

    void refuseCall(String deviceToken, String targetDeviceToken);

    void requestCall(String usType, long id);

    void disconnect();

    void loginAndRequest(String usType, long id);
}
