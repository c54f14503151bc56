// Stand-in for the NetEase NRTC/Yunxin SDK class VideoFilterParameter: parameters of a video frame filter (no frames here).
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
}
