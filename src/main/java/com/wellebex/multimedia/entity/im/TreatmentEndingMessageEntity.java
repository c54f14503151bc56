/*
 * Reports the end of a visit for a registration, with the registration order id, whether the user
 * gave a like, and an error message. It can be built empty and filled through the setters, or
 * filled in one step through the three-argument constructor. Either way, toJsonString nests the
 * three values under data beside the inherited event and classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 就诊结束消息推送
 */
public class TreatmentEndingMessageEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = 7107833813229233906L;
    /** 挂号单id */
    private Long              regId;

    /** 是否点赞 */
    private Boolean              isClickLike;

    /** 异常信息 */
    private String excMsg;

    public TreatmentEndingMessageEntity() {
        super();
    }

    public String getExcMsg() {
        return this.excMsg;
    }

    /**
     * A boxed Boolean, so besides true and false it is null when never set; toJsonString sends it
     * with putBoolean.
     */
    public Boolean getIsClickLike() {
        return this.isClickLike;
    }

    public Long getRegId() {
        return this.regId;
    }

    public void setExcMsg(String excMsg) {
        this.excMsg = excMsg;
    }

    public void setIsClickLike(Boolean isClickLike) {
        this.isClickLike = isClickLike;
    }

    public void setRegId(Long regId) {
        this.regId = regId;
    }

    @Override
    public String toJsonString() {
        ParamMap jsonMessage = new ParamMap();
        jsonMessage.put("event", this.event);
        jsonMessage.put("classType", this.classType);
        ParamMap msgData = new ParamMap();
        msgData.putLong("regId", this.regId);
        msgData.putBoolean("isClickLike", this.isClickLike);
        msgData.put("excMsg", this.excMsg);
        jsonMessage.put("data", msgData);
        return jsonMessage.toString();
    }

    /**
     * Sets all three payload fields at once after the base constructor runs; event and classType
     * still come from the base class.
     */
    public TreatmentEndingMessageEntity(Long regId, Boolean isClickLike, String excMsg) {
        super();
        this.regId = regId;
        this.isClickLike = isClickLike;
        this.excMsg = excMsg;
    }

}
