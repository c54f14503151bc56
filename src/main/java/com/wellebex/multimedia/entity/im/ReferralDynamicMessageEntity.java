/*
 * Carries a consultation update (title, a summary naming the receiving unit, referral direction, a
 * referral request id, a consultation request id, an explanation and a link) and serialises it for
 * a custom chat message. toJson returns the fields as one flat map with classType but without
 * event, for callers that embed the map themselves. toJsonString builds the full envelope with
 * event and classType on top and the same fields under data. The two methods list the fields
 * separately, so a field added to one must also be added to the other to keep both shapes in step.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 会诊动态消息
 */
public class ReferralDynamicMessageEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = 3697297523194692047L;

    // 标题 多学科会诊 or 院内会诊
    private String title;

    // 摘要，会诊接收单位名称
    private String abstractxt;

    // 转诊方向 1院内 2院外
    private Integer transDirection;

    // 转诊请求id
    private Long rtId;

    // 会诊请求id
    private Long rrId;

    // 会诊说明
    private String bizContent;

    // 会诊链接
    private String linkUrl;

    public String getAbstractxt() {
        return abstractxt;
    }

    public String getBizContent() {
        return bizContent;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Long getRrId() {
        return rrId;
    }

    public Long getRtId() {
        return rtId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Per the field comment, 1 means in-hospital and 2 means out-of-hospital; the value is passed
     * through without a check and stays null until setTransDirection is called.
     */
    public Integer getTransDirection() {
        return transDirection;
    }

    public void setAbstractxt(String abstractxt) {
        this.abstractxt = abstractxt;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setRrId(Long rrId) {
        this.rrId = rrId;
    }

    public void setRtId(Long rtId) {
        this.rtId = rtId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransDirection(Integer transDirection) {
        this.transDirection = transDirection;
    }

    public ParamMap toJson() {
        ParamMap json = new ParamMap();
        json.put("classType", this.classType);
        json.put("title", this.title);
        json.put("abstractxt", this.abstractxt);
        // Integer and Long values go through the typed putInteger and putLong calls, and the
        // strings go through the generic put.
        json.putInteger("transDirection", this.transDirection);
        json.putLong("rtId", this.rtId);
        json.putLong("rrId", this.rrId);
        json.put("bizContent", this.bizContent);
        json.put("linkUrl", this.linkUrl);
        return json;
    }

    @Override
    public String toJsonString() {
        // A new map is built on each call, so the result reflects whatever the setters have stored
        // so far.
        ParamMap json = new ParamMap();
        json.put("classType", this.classType);
        json.put("event", this.event);
        ParamMap data = new ParamMap();
        data.put("title", this.title);
        data.put("abstractxt", this.abstractxt);
        data.putInteger("transDirection", this.transDirection);
        data.putLong("rtId", this.rtId);
        data.putLong("rrId", this.rrId);
        data.put("bizContent", this.bizContent);
        data.put("linkUrl", this.linkUrl);
        json.put("data", data);
        return json.toString();
    }
}
