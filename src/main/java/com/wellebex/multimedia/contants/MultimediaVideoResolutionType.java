package com.wellebex.multimedia.contants;

/**
 * 视频通话的清晰度
 */
public enum MultimediaVideoResolutionType {
    HD, SD, SSD;

    /** The number a resolution is sent and compared under (nothing in the tree emits other values). */
    public int getCode() {
        return ordinal();
    }
}
