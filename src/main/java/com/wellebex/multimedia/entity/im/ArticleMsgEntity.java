/*
 * Describes an article shared into a private chat and turns it into a nested message string. The
 * setters fill five article fields. toJsonString wraps them in a data map beneath the inherited
 * event and classType values, which are written as they stand, null included, if the base never
 * set them.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 分享文章到私聊消息实体
 *
 */
public class ArticleMsgEntity extends BaseCustomMessageEntity implements Serializable{

    private static final long serialVersionUID = 9016939111191290177L;
    private Long articleId;
    private String headPhotoUrl;
    private String shareUrl;
    private String summary;
    private String title;

    public Long getArticleId() {
        return articleId;
    }
    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }
    public String getShareUrl() {
        return shareUrl;
    }
    public String getSummary() {
        return summary;
    }
    public String getTitle() {
        return title;
    }
    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }
    public void setHeadPhotoUrl(String headPhotoUrl) {
        this.headPhotoUrl = headPhotoUrl;
    }
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds two maps per call. The outer map holds event and classType. The inner data map holds
     * articleId, added through putLong, plus the four strings. The inner map is stored under data,
     * and the outer map's toString result is returned, giving the shape event, classType,
     * data{articleId, title, summary, headPhotoUrl, shareUrl}.
     */
    @Override
    public String toJsonString() {
        ParamMap json = new ParamMap();
        json.put("event", event);
        json.put("classType", classType);

        ParamMap jsonData = new ParamMap();
        jsonData.putLong("articleId", articleId);
        jsonData.put("title", title);
        jsonData.put("summary", summary);
        jsonData.put("headPhotoUrl", headPhotoUrl);
        jsonData.put("shareUrl", shareUrl);
        json.put("data", jsonData);
        return json.toString();
    }

}
