/*
 * Wraps the work-order id of a paid referral into a custom chat message: toJsonString emits event
 * and classType at the top level and only rtId under data.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 转诊支付成功后的支付成功消息
 */
public class ReferralPaySuccessMessageEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = 3348024620910691554L;

    // 转诊标识 转诊工单id
    private Long rtId;


    public Long getRtId() {
        return rtId;
    }

    public void setRtId(Long rtId) {
        this.rtId = rtId;
    }


    /**
     <pre>
     转为 JSON 字符串
     </pre>
     */
    @Override
    public String toJsonString() {
        ParamMap jsonMessage = new ParamMap();
        jsonMessage.put("event", this.event);
        jsonMessage.put("classType", this.classType);
        ParamMap msgData = new ParamMap();
        // rtId is the only payload field; it is added with putLong and is null if setRtId was
        // never called.
        msgData.putLong("rtId", this.rtId);
        jsonMessage.put("data", msgData);
        return jsonMessage.toString();
    }
}
