/*
 * Carries one follow-up plan id and serializes it with the inherited patName under a nested "data"
 * map, with event and classType at the top level.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 随访结束点击跳转消息
 *
 */
public class FollowupPlanFinishEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = -4732864439177527810L;
    private Long dvppId;

    public Long getDvppId() {
        return dvppId;
    }

    public void setDvppId(Long dvppId) {
        this.dvppId = dvppId;
    }

    @Override
    public String toJsonString() {
        ParamMap json = new ParamMap();
        json.put("event", event);
        json.put("classType", classType);
        ParamMap data = new ParamMap();
        // patName is the base-class field here, since this class declares none.
        data.put("patName", patName);
        data.putLong("dvppId", dvppId);
        json.put("data", data);
        return json.toString();
    }
}
