/*
 * Carries a follow-up plan id, a creation time and two visit counts. toJsonString serializes them
 * under a nested "data" map below event and classType. Unlike the document, drug and goods
 * messages, it declares no patName of its own. The patName written out is therefore the inherited
 * base-class field.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 随访开始消息
 *
 */
public class FollowupPlanCreateEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = 2326965932226775238L;

    private Long dvppId;

    /**
     * createTime is a plain String and is written as given; no format is checked here.
     */
    private String createTime;

    /**
     * visitFrequency and visitNum are boxed Integers written with putInteger, so an unset value
     * reaches putInteger as null rather than 0.
     */
    private Integer visitFrequency;

    private Integer visitNum;

    public String getCreateTime() {
        return createTime;
    }

    public Long getDvppId() {
        return dvppId;
    }

    public Integer getVisitFrequency() {
        return visitFrequency;
    }

    public Integer getVisitNum() {
        return visitNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDvppId(Long dvppId) {
        this.dvppId = dvppId;
    }

    public void setVisitFrequency(Integer visitFrequency) {
        this.visitFrequency = visitFrequency;
    }

    public void setVisitNum(Integer visitNum) {
        this.visitNum = visitNum;
    }

    @Override
    public String toJsonString() {
        ParamMap json = new ParamMap();
        json.put("event", event);
        json.put("classType", classType);
        ParamMap data = new ParamMap();
        data.put("patName", patName);
        data.putLong("dvppId", dvppId);
        data.put("createTime", createTime);
        data.putInteger("visitFrequency", visitFrequency);
        data.putInteger("visitNum", visitNum);
        json.put("data", data);
        return json.toString();
    }
}
