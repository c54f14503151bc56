package com.wellebex.multimedia.contants;

/**
 * 视频通话的清晰度
 */
public enum MultimediaVideoResolutionType {
    HD, SD, SSD
}
