/*
 * Serializes a payment-success notice for one consultation. The single ctId goes through putLong
 * into a data map, which sits beneath event and classType in the outer map whose toString is
 * returned.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 支付成功消息实体
 *
 */
public class ConsPaySuccessMessageEntity extends BaseCustomMessageEntity implements Serializable {
    private static final long serialVersionUID = -8266845063801165084L;
    private Long ctId; // 会诊ID

    public Long getCtId() {
        return ctId;
    }

    public void setCtId(Long ctId) {
        this.ctId = ctId;
    }

    @Override
    public String toJsonString() {
        ParamMap json = new ParamMap();
        json.put("event", event);
        json.put("classType", classType);

        ParamMap jsonData = new ParamMap();
        jsonData.putLong("ctId", ctId);
        json.put("data", jsonData);

        return json.toString();
    }
}
