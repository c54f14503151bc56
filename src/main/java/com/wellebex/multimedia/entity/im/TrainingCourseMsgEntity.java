/*
 * Carries a training lesson card (lesson id, title, summary and image path) for a custom chat
 * message. Callers set the four fields, and then toJsonString nests them under data, beside the
 * inherited event and classType at the top level.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class TrainingCourseMsgEntity extends BaseCustomMessageEntity implements Serializable {
    private static final long serialVersionUID = -1080740784149083443L;

    /**
     * Sent with putLong; like the other fields it stays null until its setter is called.
     */
    private Long lessonId;
    private String title;
    //摘要
    private String summary;
    //图片路径
    private String showLogo;


    public Long getLessonId() {
        return lessonId;
    }

    public String getShowLogo() {
        return showLogo;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public void setShowLogo(String showLogo) {
        this.showLogo = showLogo;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toJsonString() {
        ParamMap jsonMessage = new ParamMap();
        jsonMessage.put("event", this.event);
        jsonMessage.put("classType", this.classType);
        ParamMap msgData = new ParamMap();
        msgData.putLong("lessonId", this.lessonId);
        msgData.put("title", this.title);
        msgData.put("summary", this.summary);
        // showLogo holds the image path given to setShowLogo and is passed on unchanged.
        msgData.put("showLogo", this.showLogo);
        jsonMessage.put("data", msgData);
        return jsonMessage.toString();
    }
}
