/*
 * Holds a system notice such as a registration update, with display text, links, a business type
 * and id, and flags for list display, and serialises it for a custom chat message. toJson collects
 * all the fields into one flat map that includes classType but not event. toJsonString builds the
 * envelope with event and classType on top and places the toJson map under data. Because
 * toJsonString reuses toJson, a field added to toJson reaches both outputs, and classType appears
 * at both levels of the envelope.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 系统消息，如预约挂号等消息推送
 */
public class SystemMessageEntity extends BaseCustomMessageEntity implements Serializable {
    private static final long serialVersionUID = -5177988952627421872L;
    /**
     * 配置ID
     */
    private Long docId;
    private String title;
    private String type;
    // 点击跳转链接地址
    private String url;
    // 描述
    private String summary;

    // 资源信息ID
    private Long articleId;
    // 标题 显示在聊天框内
    // 或者是系统通知中 的 通知标题
    private String abstractxt;
    // 挂号描述
    private String link;
    // 系统消息通知内容
    private String notiContent;
    // 是否放在会话列表中展示1.放
    private Integer ignore;
    // 业务类型 1-问诊挂号或预约挂号，2-转诊
    private String bizType;
    // 业务id即  挂号id 或 预约id or 转诊工单id
    private Long bizId;
    // 系统类型 1-消息
    private Integer sysType;

    // 对应业务的名称
    private String functionalName;
    // 发送到im服务器的活动话题Id

    private String imGroupId;
    // 会诊说明
    private String bizContent;
    // 描述显示title
    private String showTitle;
    private String description;
    // 自定义消息点击跳转
    private String linkUrl;

    public String getAbstractxt() {
        return abstractxt;
    }

    public Long getArticleId() {
        return articleId;
    }

    public String getBizContent() {
        return bizContent;
    }

    public Long getBizId() {
        return bizId;
    }

    /**
     * A String code: per the field comment, 1 is consultation or appointment registration and 2 is
     * referral, and bizId then holds the matching registration, appointment or referral order id.
     */
    public String getBizType() {
        return bizType;
    }

    public String getDescription() {
        return description;
    }

    public Long getDocId() {
        return docId;
    }

    public String getFunctionalName() {
        return functionalName;
    }

    /**
     * Per the field comment, 1 means the message is placed in the session list; as an Integer it
     * is null when never set.
     */
    public Integer getIgnore() {
        return ignore;
    }

    /**
     * Id of the topic on the IM server that the message is sent to, per the field comment; it is
     * carried as a string.
     */
    public String getImGroupId() {
        return imGroupId;
    }

    public String getLink() {
        return link;
    }

    /**
     * Click-through target of the custom message; it is separate from url and link, which are also
     * written to the payload.
     */
    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNotiContent() {
        return notiContent;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Per the field comment, 1 stands for a message; other values pass through unchanged.
     */
    public Integer getSysType() {
        return sysType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAbstractxt(String abstractxt) {
        this.abstractxt = abstractxt;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public void setFunctionalName(String functionalName) {
        this.functionalName = functionalName;
    }

    public void setIgnore(Integer ignore) {
        this.ignore = ignore;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNotiContent(String notiContent) {
        this.notiContent = notiContent;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSysType(Integer sysType) {
        this.sysType = sysType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns a new map on every call, so a caller may change it without touching this entity's
     * fields.
     */
    public ParamMap toJson() {
        ParamMap jsonMessage = new ParamMap();
        jsonMessage.put("title", title);
        jsonMessage.put("classType", classType);
        jsonMessage.put("type", type);
        jsonMessage.putLong("docId", docId);
        jsonMessage.putLong("articleId", articleId);
        jsonMessage.put("summary", summary);
        jsonMessage.put("url", url);
        jsonMessage.put("classType", classType);
        jsonMessage.put("title", title);
        jsonMessage.put("abstractxt", abstractxt);
        jsonMessage.put("link", link);
        jsonMessage.put("notiContent", notiContent);
        // Integer and Long fields use putInteger and putLong, and all other fields use the generic
        // put.
        jsonMessage.putInteger("ignore", ignore);
        jsonMessage.put("bizType", bizType);
        jsonMessage.putLong("bizId", bizId);
        jsonMessage.putInteger("sysType", sysType);
        jsonMessage.put("functionalName", functionalName);
        jsonMessage.put("bizContent", this.bizContent);
        jsonMessage.put("imGroupId", this.imGroupId);
        jsonMessage.put("showTitle", this.showTitle);
        jsonMessage.put("description", this.description);
        jsonMessage.put("linkUrl", linkUrl);
        return jsonMessage;
    }

    @Override
    public String toJsonString() {
        ParamMap jsonMessage = new ParamMap();
        jsonMessage.put("event", event);
        jsonMessage.put("classType", classType);
        // 数据部分由 toJson 单独生成
        jsonMessage.put("data", toJson());
        // The returned string is the envelope map's toString output, computed fresh on each call.
        return jsonMessage.toString();
    }
}
