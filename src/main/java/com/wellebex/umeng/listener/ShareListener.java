/*
 * Per-platform share outcome callbacks; implementers must supply onResult and onError, while
 * onStart and onCancel default to doing nothing.
 */
package com.wellebex.umeng.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果回调：ShareContentManager 把结果交给实现此接口的 Activity
 */
public interface ShareListener {
    default void onStart(SHARE_MEDIA platform) {
    }

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform);

    default void onCancel(SHARE_MEDIA platform) {
    }
}
