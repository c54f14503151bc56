/*
 * Nine video error kinds, each with a fixed int from 1 to 9 in declaration order, so getCode
 * always equals ordinal() plus 1.
 */
package com.wellebex.multimedia.errcode;

/** Error codes a video consultation reports through onError(int). */
public enum MultimediaVideoErrorCode {
    ERR_NETWORK_LOST(1), ERR_EMPTY_CHANNEL_NAME(2), ERR_EMPTY_VENDOR_KEY(3), ERR_INVALID_VENDOR_KEY(4),
    ERR_INVALID_CHANNEL_NAME(5), ERR_LOAD_MEDIA_ENGINE(6), ERR_LOOKUP_CHANNEL_REJECTED(7),
    ERR_OPEN_CHANNEL_REJECTED(8), ERR_START_CAMERA(9);

    private final int code;

    MultimediaVideoErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
