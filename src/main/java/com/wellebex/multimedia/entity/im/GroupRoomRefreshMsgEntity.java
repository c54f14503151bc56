/*
 * Adds no fields of its own. It serializes only the inherited toMe and toOther values under
 * "data", with event and classType at the top level.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.sub.OtherSubBaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 小组视频部分成员取消刷新视频页面消息
 */
public class GroupRoomRefreshMsgEntity extends OtherSubBaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = 148319756878542080L;

    @Override
    public String toJsonString() {
	    ParamMap json = new ParamMap();
	    json.put("event", event);
	    json.put("classType", classType);
	    ParamMap data = new ParamMap();
        // Both values come from inherited getters, so they are whatever the base holds when
        // toJsonString runs.
        data.put("toMe", getToMe());
        data.put("toOther", getToOther());
	    json.put("data", data);
	    return json.toString();
    }
}
