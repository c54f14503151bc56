/*
 * Single callback receiving the request result as one string.
 */
package app.anim;

/**
 * 发起/加入音视频通话的请求结果（通话时限等提示）
 */
public interface AVChatRequestCallback {
    void onSuccess(String result);
}
