/*
 * Models an assistant notice carrying article-like content: a title, abstract text, a small
 * picture, an author, a publish time, a link and notice text. It offers two output forms.
 * toJsonString nests the seven content fields in a data map under event and classType and returns
 * a string. toJson returns a flat ParamMap holding classType and the same seven fields, with no
 * event. Both read the fields when called, so the setters must run first for any values to appear.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 小助手消息实体
 *
 */
public class AssistantMessageEntity extends BaseCustomMessageEntity implements Serializable {
    private static final long serialVersionUID = 8627057742314398757L;
    /**
     * Both output methods write this value under the literal key abstractxt. The keys are string
     * literals, not taken from field names, so renaming the field alone leaves the output
     * unchanged.
     */
    private String abstractxt;
    private String author;
    private String link;
    private String notiContent;
    private String publishTime;
    private String tinyPic;
    private String title;

    public String getAbstractxt() {
        return abstractxt;
    }
    public String getAuthor() {
        return author;
    }
    public String getLink() {
        return link;
    }
    public String getNotiContent() {
        return notiContent;
    }
    public String getPublishTime() {
        return publishTime;
    }
    public String getTinyPic() {
        return tinyPic;
    }
    public String getTitle() {
        return title;
    }
    public void setAbstractxt(String abstractxt) {
        this.abstractxt = abstractxt;
    }
    public void setAuthor(String author) {
        this.author = author;
    }
    public void setLink(String link) {
        this.link = link;
    }
    public void setNotiContent(String notiContent) {
        this.notiContent = notiContent;
    }
    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
    public void setTinyPic(String tinyPic) {
        this.tinyPic = tinyPic;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Nested form: all seven values go as plain strings into the data map. That map is put under
     * data in an outer map that also holds event and classType, and the outer map's toString is
     * returned.
     */
    @Override
    public String toJsonString() {
        ParamMap json = new ParamMap();
        json.put("event", event);
        json.put("classType", classType);

        ParamMap jsonData = new ParamMap();
        jsonData.put("title", title);
        jsonData.put("abstractxt", abstractxt);
        jsonData.put("tinyPic", tinyPic);
        jsonData.put("author", author);
        jsonData.put("publishTime", publishTime);
        jsonData.put("link", link);
        jsonData.put("notiContent", notiContent);
        json.put("data", jsonData);

        return json.toString();
    }
    /**
     * Flat form that returns the map itself rather than a string. classType sits beside the
     * content keys at the top level, and event is left out, unlike toJsonString.
     */
    public ParamMap toJson() {
        ParamMap json = new ParamMap();
        json.put("classType", classType);

        json.put("title", title);
        json.put("abstractxt", abstractxt);
        json.put("tinyPic", tinyPic);
        json.put("author", author);
        json.put("publishTime", publishTime);
        json.put("link", link);
        json.put("notiContent", notiContent);
        return json;
    }
}
