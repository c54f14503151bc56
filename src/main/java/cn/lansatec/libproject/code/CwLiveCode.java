/*
 * Turns liveness result codes into fixed Chinese messages from a static table filled once when the
 * class loads.
 */
package cn.lansatec.libproject.code;

import android.util.SparseArray;

/**
 * Messages of the liveness result codes.
 */
public class CwLiveCode {
    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(-1, "活体检测服务不可用");
        MESSAGES.put(700, "没有检测到人脸");
        MESSAGES.put(701, "检测到多个人");
        MESSAGES.put(702, "检测到换人");
        MESSAGES.put(703, "检测超时");
        MESSAGES.put(704, "检测到黑白图片攻击");
        MESSAGES.put(720, "授权码不正确");
        MESSAGES.put(75003801, "加载模型失败");
        MESSAGES.put(75003902, "前端检测到hack攻击");
        MESSAGES.put(75003904, "缺少Camera权限");
        MESSAGES.put(75003906, "打开相机失败");
    }

    public static String getMessageByCode(int code) {
        // Unknown codes get a generic failure text with the code appended, e.g. 123 gives
        // 活体检测失败(123).
        return MESSAGES.get(code, "活体检测失败(" + code + ")");
    }
}
