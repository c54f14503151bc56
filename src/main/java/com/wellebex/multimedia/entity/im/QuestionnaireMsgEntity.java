/*
 * Carries a questionnaire invitation from a doctor as a custom chat message, with title, content,
 * link and a logo flag, all as text. toJsonString writes the inherited event and classType at the
 * top level and the four fields under a nested data map. It then returns the outer map's string
 * form.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/***
 * 医生发送问卷调查消息
 */
public class QuestionnaireMsgEntity extends BaseCustomMessageEntity implements Serializable {
    private static final long serialVersionUID = -54788719733189335L;
    // 标题
    private String wjTitle;
    // 内容
    private String wjContent;
    // 问卷链接
    private String wjUrl;
    //是否显示logo
    private String showLogo;

    public String getShowLogo() {
        return showLogo;
    }

    public String getWjContent() {
        return wjContent;
    }

    public String getWjTitle() {
        return wjTitle;
    }

    public String getWjUrl() {
        return wjUrl;
    }

    /**
     * The logo flag is a String rather than a boolean, so the caller's exact text goes into data.
     */
    public void setShowLogo(String showLogo) {
        this.showLogo = showLogo;
    }

    public void setWjContent(String wjContent) {
        this.wjContent = wjContent;
    }

    public void setWjTitle(String wjTitle) {
        this.wjTitle = wjTitle;
    }

    public void setWjUrl(String wjUrl) {
        this.wjUrl = wjUrl;
    }

    @Override
    public String toJsonString() {
        ParamMap map = new ParamMap();
        map.put("event", this.event);
        map.put("classType", this.classType);
        // Keys in data match the field names one for one, so renaming a field does not change the
        // output unless these keys change too.
        ParamMap data = new ParamMap();
        data.put("wjTitle", this.wjTitle);
        data.put("wjContent", this.wjContent);
        data.put("wjUrl", this.wjUrl);
        data.put("showLogo", this.showLogo);
        map.put("data", data);
        return map.toString();
    }
}
