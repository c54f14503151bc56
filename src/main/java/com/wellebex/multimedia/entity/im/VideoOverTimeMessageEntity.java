/*
 * Signals that a video session ran over time, carrying only the media type. toJsonString nests the
 * int mediaType under "data" beside the inherited event and classType and returns the outer
 * ParamMap's toString(). A mediaType that was never set goes out as 0.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 视频IM消息
 */
public class VideoOverTimeMessageEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = -3664090330960244852L;


    /**
     * 媒体类型
     */
    private int mediaType;
    public int getMediaType() {
        return mediaType;
    }
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }



    @Override
    public String toJsonString() {
        ParamMap map = new ParamMap();
        map.put("event", this.event);
        map.put("classType", this.classType);

        ParamMap data = new ParamMap();
        data.put("mediaType", this.mediaType);
        map.put("data", data);
        return map.toString();
    }

}
