/*
 * Carries a count, num, and serializes it with the inherited orderId under a nested "data" map,
 * beside event and classType at the top level.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class GiftConversationMsgEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = -9156767246847617824L;

    private Integer num;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    @Override
    public String toJsonString() {
        ParamMap json = new ParamMap();
        json.put("event", event);
        json.put("classType", classType);
        ParamMap data = new ParamMap();
        data.put("orderId", orderId);
        // num is a boxed Integer, so an unset count is passed to putInteger as null, not 0.
        data.putInteger("num", num);
        json.put("data", data);
        return json.toString();
    }
}
