/*
 * Supplies call server addresses, returning null for every context.
 */
package avnetwork;

import android.content.Context;

import com.netease.nimlib.sdk.avchat.model.AVChatServerAddresses;

/**
 * 音视频通话的服务器地址：未配置私有化服务器时用 SDK 默认地址（null）
 */
public class NetworkTypeHelper {

    public static AVChatServerAddresses getServerAddresses(Context context) {
        return null;
    }
}
