// Stand-in for the NetEase NRTC/Yunxin SDK class StringUtils: string checks.
package com.netease.yunxin.base.utils;

public class StringUtils {
    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
