/*
 * Signals that a video connection dropped, identifying it by room number. toJsonString puts the
 * inherited event and classType at the top level and roomNo alone inside a nested "data" ParamMap,
 * then returns the outer map's toString().
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 视频断开
 */
public class VideoBreakMessageEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = -1450893865221147906L;

    /**
     * 房间号
     */
    private String roomNo;

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    /**
     * roomNo is put as given, with no check for null or blank.
     */
    @Override
    public String toJsonString() {
        ParamMap map = new ParamMap();
        map.put("event", this.event);
        map.put("classType", this.classType);

        ParamMap data = new ParamMap();
        data.put("roomNo", this.roomNo);
        map.put("data", data);
        return map.toString();
    }

}
