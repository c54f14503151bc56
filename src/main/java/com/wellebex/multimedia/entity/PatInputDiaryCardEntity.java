/*
 * Carries a patient record diary card (id, name, description, url, upload date) as a custom
 * message built on BaseCustomMessageEntity, reusing its inherited event and classType fields.
 * toJsonString nests the card fields under a data key.
 */
package com.wellebex.multimedia.entity;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class PatInputDiaryCardEntity extends BaseCustomMessageEntity implements Serializable {

    /**患者病历日记ID*/
    private Long jnpfId;
    /**
     * 患者病历日记名称
     */
    private String name;
    /**
     * 患者病历日记DESC
     */
    private String desc;
    /**
     * 患者病历日记URL
     */
    private String url;
    /**
     * 上传日期
     * */
    private String date;

    public PatInputDiaryCardEntity() {
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public Long getJnpfId() {
        return jnpfId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setJnpfId(Long jnpfId) {
        this.jnpfId = jnpfId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Builds an outer ParamMap with event and classType, and an inner ParamMap with name, desc,
     * url and date placed under data. It then returns the outer map's toString. jnpfId is not put
     * in either map, so it does not appear in the result.
     */
    @Override
    public String toJsonString() {
        ParamMap jsonMap = new ParamMap();
        jsonMap.put("event", this.event);
        jsonMap.put("classType", this.classType);

        ParamMap dataMap = new ParamMap();
        dataMap.put("name", this.name);
        dataMap.put("desc", this.desc);
        dataMap.put("url", this.url);
        dataMap.put("date", this.date);
        jsonMap.put("data", dataMap);

        return jsonMap.toString();
    }
}
