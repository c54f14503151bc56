// Stand-in for the NetEase NRTC/Yunxin SDK class VideoFrame: a raw video frame (no camera here).
package com.netease.nrtc.sdk.video;

public class VideoFrame {
}
