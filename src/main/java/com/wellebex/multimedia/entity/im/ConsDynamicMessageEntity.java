/*
 * Models a consultation update message with a title, abstract text, business content, a direction
 * code, two ids and a link. toJson returns a flat ParamMap with classType and the seven fields.
 * toJsonString nests the same seven fields under data, with classType and event on top, and
 * returns a string. Both methods write identical keys with the same typed puts, so a field added
 * to one must be added to the other to keep the two forms matched.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 会诊动态消息实体
 *
 */
public class ConsDynamicMessageEntity extends BaseCustomMessageEntity implements Serializable {
    private static final long serialVersionUID = 7842349575546132863L;
    private String abstractxt; // 摘要
    /**
     * Passed through as a plain string in both outputs; any structure inside it is not parsed
     * here.
     */
    private String bizContent;  // 业务数据
    private Integer consDirection;  // 会诊方向
    private Long ctId; // 会诊ID
    private Long ctrId; // 会诊角色ID
    private String linkUrl; // 链接地址
    private String title; // 标题

    public String getAbstractxt() {
        return abstractxt;
    }
    public String getBizContent() {
        return bizContent;
    }
    public Integer getConsDirection() {
        return consDirection;
    }
    public Long getCtId() {
        return ctId;
    }
    public Long getCtrId() {
        return ctrId;
    }
    public String getLinkUrl() {
        return linkUrl;
    }
    public String getTitle() {
        return title;
    }
    public void setAbstractxt(String abstractxt) {
        this.abstractxt = abstractxt;
    }
    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }
    public void setConsDirection(Integer consDirection) {
        this.consDirection = consDirection;
    }
    public void setCtId(Long ctId) {
        this.ctId = ctId;
    }
    public void setCtrId(Long ctrId) {
        this.ctrId = ctrId;
    }
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * consDirection goes in through putInteger and the two ids through putLong; the remaining four
     * values are strings. event is not included in this flat form.
     */
    public ParamMap toJson() {
        ParamMap json = new ParamMap();
        json.put("classType", classType);
        json.put("title", title);
        json.put("abstractxt", abstractxt);
        json.putInteger("consDirection", consDirection);
        json.putLong("ctId", ctId);
        json.putLong("ctrId", ctrId);
        json.put("bizContent", bizContent);
        json.put("linkUrl", linkUrl);
        return json;
    }
    
    /**
     * Same content as toJson, but wrapped: the seven fields form the data map, and the outer map
     * adds classType and event before its toString is returned.
     */
    @Override
    public String toJsonString() {
        ParamMap json = new ParamMap();
        json.put("classType", classType);
        json.put("event", event);
        
        ParamMap jsonData = new ParamMap();
        jsonData.put("title", title);
        jsonData.put("abstractxt", abstractxt);
        jsonData.putInteger("consDirection", consDirection);
        jsonData.putLong("ctId", ctId);
        jsonData.putLong("ctrId", ctrId);
        jsonData.put("bizContent", bizContent);
        jsonData.put("linkUrl", linkUrl);
        json.put("data", jsonData);
        
        return json.toString();
    }
    
}
