/*
 * Wraps one native face result, keeping only its position and size as a FaceRect.
 */
package cn.lansatec.sdk.entity.live;

import cn.lansatec.FaceResult;

/**
 * One detected face.
 */
public class FaceInfo {
    private final FaceRect rect;

    public FaceInfo(FaceResult result) {
        rect = new FaceRect(result.x, result.y, result.width, result.height);
    }

    public FaceRect getRect() {
        return rect;
    }
}
